/*
 * Sets up the app at process start and provides static helpers for its shared state. onCreate
 * starts Fabric with Crashlytics, picks a cache directory, starts the wallpaper manifest download,
 * sends a next-artwork command to ArtSource, opens the icon database and configures the shared
 * ImageLoader on that cache directory. The static context captured in onCreate is read by every
 * static helper except clearCache, so they may only run after it. The size and clear helpers walk
 * the internal cache and the wallpaper and cache folders under external storage, whose paths are
 * built from the same three string resources.
 */
package com.hd.plane;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.crashlytics.android.Crashlytics;
import com.google.android.apps.muzei.api.RemoteMuzeiArtSource;
import com.hd.plane.core.IconLoad;
import com.hd.plane.core.IconLoadHelper;
import com.hd.plane.core.wallpaper.WallpaperData;
import com.hd.plane.core.wallpaper.WallpaperListParser;
import com.hd.plane.data.model.WallpaperItem;
import com.hd.plane.muzei.ArtSource;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import cz.msebera.android.httpclient.Header;

import io.fabric.sdk.android.DefaultLogger;
import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.InitializationCallback;
import io.fabric.sdk.android.Kit;
import io.fabric.sdk.android.services.common.IdManager;
import io.fabric.sdk.android.services.concurrency.PriorityThreadPoolExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ThemeApp extends android.support.multidex.MultiDexApplication
{
    /**
     * Process-wide singleton; onCreate configures it once and clearCache empties its caches.
     */
    protected static ImageLoader imageLoader = ImageLoader.getInstance();
    private final String TAG = "ThemeApp";
    /**
     * Set in onCreate from getApplicationContext and null until then.
     */
    private static Context appContext;
    private static com.google.analytics.tracking.android.Tracker gaTracker;
    /**
     * Chosen in onCreate and handed to the image loader's disk cache; nothing else in this class
     * reads it.
     */
    private File cacheDirectory;

    public ThemeApp()
    {
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Fabric is assembled by hand. Each builder field left unset gets a default, the kit array
        // holds only Crashlytics, and the finished instance goes to Fabric.start.
        Fabric.Builder builder = new Fabric.Builder(this);
        Kit kits[] = {
            new Crashlytics()
        };
        if(builder.kits != null)
            throw new IllegalStateException("Kits already set.");
        builder.kits = kits;
        builder.debuggable = false;
        if(builder.threadPoolExecutor == null)
            builder.threadPoolExecutor = PriorityThreadPoolExecutor.create();
        if(builder.handler == null)
            builder.handler = new Handler(Looper.getMainLooper());
        // builder.debuggable was set to false above, so only the byte-argument constructor runs.
        if(builder.logger == null)
            if(builder.debuggable)
                builder.logger = new DefaultLogger();
            else
                builder.logger = new DefaultLogger((byte)0);
        if(builder.appIdentifier == null)
            builder.appIdentifier = builder.context.getPackageName();
        if(builder.initializationCallback == null)
            builder.initializationCallback = InitializationCallback.EMPTY;
        Map map;
        // builder.kits was just assigned a non-null array, so the map is always built from kits and
        // the HashMap branch never runs.
        if(builder.kits == null)
            map = new HashMap();
        else
            map = Fabric.getKitMap(Arrays.asList(builder.kits));
        // Built from the package name chosen above and from the kits of the same map that
        // Fabric.start receives.
        IdManager idManager = new IdManager(builder.context, builder.appIdentifier, builder.installerPackageName, map.values());
        Fabric.start(new Fabric(builder.context, map, builder.threadPoolExecutor, builder.handler, builder.logger, builder.debuggable, builder.initializationCallback, idManager));
        // Must come before the resource lookups and fetchWallpaperManifest below, which all read
        // appContext.
        appContext = getApplicationContext();
        // Joins three string resources into main/theme/cache. The same join appears in clearCache
        // and getCacheSize, so a change here must be repeated there.
        String cachePath = appContext.getResources().getString(R.string.main_external_storage_folder) + "/" + appContext.getResources().getString(R.string.theme_external_storage_folder) + "/" + appContext.getResources().getString(R.string.cache_external_storage_folder);
        File externalCacheDir = null;
        // External storage is considered only when it is mounted and the write permission is
        // granted; otherwise externalCacheDir stays null.
        if("mounted".equals(Environment.getExternalStorageState()) && appContext.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)
            externalCacheDir = new File(Environment.getExternalStorageDirectory(), cachePath);
        // Fall back to the internal cache when external storage is unusable
        cacheDirectory = externalCacheDir == null || !externalCacheDir.exists() && !externalCacheDir.mkdirs() ? appContext.getCacheDir() : externalCacheDir;
        Tracker.init(this);
        // Returns at once; the manifest arrives later and fills WallpaperData.
        fetchWallpaperManifest();
        Intent intent = new Intent(this, ArtSource.class);
        // ArtSource receives the next-artwork command on every app start.
        intent.setAction(RemoteMuzeiArtSource.ACTION_HANDLE_COMMAND);
        intent.putExtra(RemoteMuzeiArtSource.EXTRA_COMMAND_ID, RemoteMuzeiArtSource.BUILTIN_COMMAND_ID_NEXT_ARTWORK);
        startService(intent);
        // The result is discarded; the call only opens the icon database through IconLoadHelper
        // during start-up.
        getDatabase();
        // The whole configuration is skipped when the loader is already initialised.
        if(!imageLoader.isInited())
        {
            // These become the default options for every image: memory and disk caching, exact
            // scaling to the target size, full 32-bit colour, and the placeholder drawable for an
            // empty URI, while loading and on failure.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .resetViewBeforeLoading(false)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .showImageForEmptyUri(R.drawable.app_ic_wallpaper_placeholder)
                    .showImageOnLoading(R.drawable.app_ic_wallpaper_placeholder)
                    .showImageOnFail(R.drawable.app_ic_wallpaper_placeholder)
                    .build();
            // cacheDirectory was set above, so the disk cache stores its files there.
            ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(appContext)
                    .threadPoolSize(3)
                    .threadPriority(3)
                    .diskCache(new UnlimitedDiskCache(cacheDirectory))
                    .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                    .tasksProcessingOrder(QueueProcessingType.FIFO)
                    .writeDebugLogs()
                    .defaultDisplayImageOptions(options)
                    .build();
            // Three worker threads take requests in first-in, first-out order, and cached files
            // are named by the MD5 hash of their URI.
            imageLoader.init(configuration);
        }
        IconLoad.loadIconCategories(appContext);
    }
    
    /**
     * Asynchronous: the request runs on the client's executor and this returns at once. Only a
     * success is handled, so after a failure (no answer, or no JSON) the previous WallpaperData
     * stays in place.
     */
    public static void fetchWallpaperManifest()
    {
        // Reads appContext, so onCreate must have run first.
        String url = appContext.getResources().getString(R.string.config_wallpaper_manifest_url_xxhdpi);
        AsyncHttpClient httpClient = new AsyncHttpClient();
        httpClient.get(url, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // Both static lists are replaced rather than appended to, so each successful fetch
                // rebuilds them from scratch.
                WallpaperData.categories = WallpaperListParser.parse(response);
                WallpaperData.wallpapers = new ArrayList<WallpaperItem>();
                // Adds one entry per category, using the category name and the URL of its first
                // wallpaper. For categories A (a1, a2) and B (b1) the list becomes [A→a1, B→b1],
                // and each item's data points back at its category.
                for (int i = 0; i < WallpaperData.categories.size(); i++) {
                    WallpaperItem wallpaper = new WallpaperItem(WallpaperData.categories.get(i).name, WallpaperData.categories.get(i).wallpaperList.get(0).url);
                    WallpaperData.wallpapers.add(wallpaper);
                    wallpaper.data = WallpaperData.categories.get(i);
                }
			}

			public void citrus() {
			}
		});
    }
    
    public static SQLiteDatabase getDatabase()
    {
    	// Each call asks the IconLoadHelper singleton for a readable database; no handle is kept
    	// here.
    	return IconLoadHelper.getInstance(appContext).getReadableDatabase();
    }

    public static Context getContext()
    {
        return appContext;
    }

    /** The tracker of the older analytics SDK, which AboutFrag and ContactFrag report to. */
    public static synchronized com.google.analytics.tracking.android.Tracker getGaTracker()
    {
        // Created on first request with the package name. The method is synchronized, so
        // concurrent first calls share one instance.
        if(gaTracker == null)
            gaTracker = new com.google.analytics.tracking.android.Tracker(appContext.getPackageName());
        return gaTracker;
    }

    public static long getWallpaperFolderSize()
    {
        // Sums the lengths of the folder's direct entries only and does not descend into
        // subfolders. A missing folder makes listFiles return null, which gives 0. Files of 100
        // and 250 bytes give 350.
        long size = 0L;
        File wallpaperDir = new File(Environment.getExternalStorageDirectory(), appContext.getResources().getString(R.string.main_external_storage_folder) + "/" + appContext.getResources().getString(R.string.theme_external_storage_folder) + "/" + appContext.getResources().getString(R.string.wallpaper_external_storage_folder));
        File fileArray[] = wallpaperDir.listFiles();
        if(fileArray != null)
        {
            for(File file : fileArray)
                size += file.length();
        }
        return size;
    }

    public static void clearWallpapers()
    {
        try
        {
            File wallpaperDir = new File(Environment.getExternalStorageDirectory(), appContext.getResources().getString(R.string.main_external_storage_folder) + "/" + appContext.getResources().getString(R.string.theme_external_storage_folder) + "/" + appContext.getResources().getString(R.string.wallpaper_external_storage_folder));
            // Deletes the folder itself as well as its contents; any exception is only logged to
            // Crashlytics.
            if(wallpaperDir.isDirectory())
                deleteRecursive(wallpaperDir);
        }
        catch(Exception exception)
        {
            Crashlytics.logException(exception);
        }
    }

    public static void clearCache(Context context)
    {
        try
        {
            // Clears the internal cache directory and then the external main/theme/cache folder,
            // removing each folder itself as well. Both steps share one try block, so an exception
            // in the first skips the second.
            File cacheDir = context.getCacheDir();
            if(cacheDir != null && cacheDir.isDirectory())
                deleteRecursive(cacheDir);
            File externalCacheDir = new File(Environment.getExternalStorageDirectory(), context.getResources().getString(R.string.main_external_storage_folder) + "/" + context.getResources().getString(R.string.theme_external_storage_folder) + "/" + context.getResources().getString(R.string.cache_external_storage_folder));
            if(externalCacheDir.isDirectory())
                deleteRecursive(externalCacheDir);
        }
        catch(Exception exception)
        {
            Crashlytics.logException(exception);
        }
        // The caches are cleared only when the loader is initialised.
        if(ImageLoader.getInstance().isInited())
        {
            // These run even when the file deletion above threw, because the catch does not
            // return.
            ImageLoader.getInstance().clearMemoryCache();
            ImageLoader.getInstance().clearDiskCache();
        }
    }

    public static long getCacheSize()
    {
        // Adds up the direct entries of the internal cache directory and of the external cache
        // folder. The external part counts 0 when that folder is absent.
        long size = 0L;
        File cacheDir = appContext.getCacheDir();
        for(File f : cacheDir.listFiles())
            size += f.length();

        File externalCacheDir = new File(Environment.getExternalStorageDirectory(), appContext.getResources().getString(R.string.main_external_storage_folder) + "/" + appContext.getResources().getString(R.string.theme_external_storage_folder) + "/" + appContext.getResources().getString(R.string.cache_external_storage_folder));
        File externalFiles[] = externalCacheDir.listFiles();
        if(externalFiles != null)
        {
            for(File f : externalFiles)
                size += f.length();
        }
        return size;
    }

    private static boolean deleteRecursive(File file)
    {
        // Works depth-first, deleting children before their directory, because File.delete removes
        // only empty directories. The first child that fails to delete stops the walk and returns
        // false, leaving the remaining entries in place.
        if(file != null && file.isDirectory())
        {
            String children[] = file.list();
            for(int i = 0; i < children.length; i++)
                if(!deleteRecursive(new File(file, children[i])))
                    return false;

        }
        // Deletes a plain file, or a directory whose children are all gone. The boolean result
        // tells the recursive caller whether it may continue.
        return file.delete();
    }

	public void citrus()
	{
	}

}
