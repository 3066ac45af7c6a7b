/*
 * Handles only the next-artwork command and ignores every other intent. A failed update retries
 * after a fixed 30 s.
 */
package com.google.android.apps.muzei.api;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the Muzei API's art source service (its host app, Muzei, is absent here). It
 * handles the "next artwork" command intent, keeps the published artwork and the time of the
 * next update in this process, where a caller can read them, and schedules a retry after a
 * RetryException.
 */
public abstract class RemoteMuzeiArtSource extends IntentService {
    public static final String ACTION_HANDLE_COMMAND = "com.google.android.apps.muzei.api.action.HANDLE_COMMAND";
    public static final String EXTRA_COMMAND_ID = "com.google.android.apps.muzei.api.extra.COMMAND_ID";
    public static final int BUILTIN_COMMAND_ID_NEXT_ARTWORK = 1001;
    public static final int UPDATE_REASON_USER_NEXT = 2;
    private static final long RETRY_DELAY_MILLIS = 30 * 1000L;

    /**
     * Static: publishing and scheduling only store here, shared by every instance in the process.
     */
    private static Artwork currentArtwork;
    private static long nextUpdateMillis;

    protected RemoteMuzeiArtSource(String name) {
        super(name);
    }

    protected abstract void onTryUpdate(int reason) throws RetryException;

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || !ACTION_HANDLE_COMMAND.equals(intent.getAction())
                || intent.getIntExtra(EXTRA_COMMAND_ID, 0) != BUILTIN_COMMAND_ID_NEXT_ARTWORK)
            return;
        try {
            onTryUpdate(UPDATE_REASON_USER_NEXT);
        } catch (RetryException e) {
            scheduleUpdate(System.currentTimeMillis() + RETRY_DELAY_MILLIS);
        }
    }

    protected final void publishArtwork(Artwork artwork) {
        Log.i("Muzei", "Published " + artwork.getTitle() + " " + artwork.getImageUri());
        currentArtwork = artwork;
    }

    protected final void scheduleUpdate(long timeMillis) {
        nextUpdateMillis = timeMillis;
    }

    public final Artwork getCurrentArtwork() {
        return currentArtwork;
    }

    public final long getNextUpdateMillis() {
        return nextUpdateMillis;
    }

    public static class RetryException extends Exception {
    }
}
