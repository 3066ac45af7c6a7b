/*
 * onTryUpdate gathers every wallpaper of every loaded category and picks one at random, avoiding
 * the current artwork where it can. It publishes that wallpaper with its URL as the token and
 * schedules the next update. An empty or unloaded list throws RetryException, so nothing is
 * published and no rotation is scheduled.
 */
package com.hd.plane.muzei;

import android.net.Uri;

import com.google.android.apps.muzei.api.Artwork;
import com.google.android.apps.muzei.api.RemoteMuzeiArtSource;
import com.hd.plane.core.NodeCategory;
import com.hd.plane.core.NodeWallpaper;
import com.hd.plane.core.wallpaper.WallpaperData;

import java.util.ArrayList;
import java.util.Random;

/**
 * Muzei source: each "next artwork" command publishes another wallpaper of the manifest, and the
 * next one follows after ROTATE_TIME_MILLIS. Until the manifest has loaded, it retries later.
 */
public class ArtSource extends RemoteMuzeiArtSource {
    private static final String SOURCE_NAME = "ArtSource";
    /**
     * 3 × 60 × 60 × 1000 = 10,800,000 ms between artworks.
     */
    private static final long ROTATE_TIME_MILLIS = 3 * 60 * 60 * 1000L;
    private final Random random = new Random();

    public ArtSource() {
        super(SOURCE_NAME);
    }

    @Override
    protected void onTryUpdate(int reason) throws RetryException {
        ArrayList<NodeWallpaper> wallpapers = new ArrayList<NodeWallpaper>();
        if (WallpaperData.categories != null) {
            for (NodeCategory category : WallpaperData.categories)
                wallpapers.addAll(category.wallpaperList);
        }
        if (wallpapers.isEmpty())
            throw new RetryException();
        // The token is the URL of the wallpaper published last, as the builder below sets it.
        String currentToken = getCurrentArtwork() == null ? null : getCurrentArtwork().getToken();
        // Another wallpaper than the one shown, where there is another.
        ArrayList<NodeWallpaper> others = new ArrayList<NodeWallpaper>();
        for (NodeWallpaper candidate : wallpapers)
            if (!candidate.url.equals(currentToken))
                others.add(candidate);
        // With a single wallpaper, others is empty and that same wallpaper is published again;
        // with A, B and C and B on show, the choice is between A and C.
        if (!others.isEmpty())
            wallpapers = others;
        NodeWallpaper wallpaper = wallpapers.get(random.nextInt(wallpapers.size()));
        publishArtwork(new Artwork.Builder()
                .title(wallpaper.name)
                .byline(wallpaper.author)
                .imageUri(Uri.parse(wallpaper.url))
                .token(wallpaper.url)
                .build());
        scheduleUpdate(System.currentTimeMillis() + ROTATE_TIME_MILLIS);
    }
}
