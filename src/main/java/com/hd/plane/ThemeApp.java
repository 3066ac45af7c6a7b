package com.hd.plane;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import b.a.a.a.a.b.o;
import b.a.a.a.a.c.k;
import b.a.a.a.c;
import b.a.a.a.f;
import b.a.a.a.i;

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

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Application entry point. onCreate sets up, in order, the kits, cache directory, wallpaper
 * manifest fetch, Muzei source, icon database, image loader and icon loading. The static helpers
 * below depend on appContext from onCreate.
 */
public class ThemeApp extends android.support.multidex.MultiDexApplication
{
    protected static ImageLoader imageLoader = ImageLoader.getInstance();
    private final String TAG = "ThemeApp";
    private static Context appContext;
    private static com.google.analytics.tracking.android.Tracker gaTracker;
    private File cacheDirectory;

    public ThemeApp()
    {
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        c.a_2 builder = new c.a_2(this);
        i akits[] = {
            new com.a.a.a_2()
        };
        if(builder.b != null)
            throw new IllegalStateException("Kits already set.");
        builder.b = akits;
        builder.f = false;
        if(builder.c == null)
            builder.c = k.a();
        if(builder.d == null)
            builder.d = new Handler(Looper.getMainLooper());
        // builder.f was set to false above, so only the byte-argument constructor runs.
        if(builder.e == null)
            if(builder.f)
                builder.e = new b.a.a.a.b_2();
            else
                builder.e = new b.a.a.a.b_2((byte)0);
        if(builder.h == null)
            builder.h = builder.a.getPackageName();
        if(builder.i == null)
            builder.i = f.d;
        Map map;
        // builder.b was just assigned a non-null array, so the map is always built from akits and
        // the HashMap branch never runs.
        if(builder.b == null)
            map = new HashMap();
        else
            map = c.a(Arrays.asList(builder.b));
        o o1 = new o(builder.a, builder.h, builder.g, map.values());
        c c1 = new c(builder.a, map, builder.c, builder.d, builder.e, builder.f, builder.i, o1);
        c.a(c1);
        // appContext must be set before fetchWallpaperManifest and getDatabase below, because both
        // read it and would fail on null.
        appContext = getApplicationContext();
        Context storageContext = appContext;
        String cachePath = appContext.getResources().getString(R.string.main_external_storage_folder) + "/" + appContext.getResources().getString(R.string.theme_external_storage_folder) + "/" + appContext.getResources().getString(R.string.cache_external_storage_folder);
        File externalCacheDir = null;
        // cacheDirectory must be assigned before the image loader's disk cache is built below,
        // which stores its files there.
        if("mounted".equals(Environment.getExternalStorageState()) && storageContext.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)
            externalCacheDir = new File(Environment.getExternalStorageDirectory(), cachePath);
        // Fall back to the internal cache when external storage is unusable
        cacheDirectory = externalCacheDir == null || !externalCacheDir.exists() && !externalCacheDir.mkdirs() ? storageContext.getCacheDir() : externalCacheDir;
        Tracker.init(this);
        fetchWallpaperManifest();
        Intent intent = new Intent(this, ArtSource.class);
        // The action and extra names follow the Muzei API command contract. ArtSource receives
        // command 1001 on every app start.
        intent.setAction("com.google.android.apps.muzei.api.action.HANDLE_COMMAND");
        intent.putExtra("com.google.android.apps.muzei.api.extra.COMMAND_ID", 1001);
        startService(intent);
        getDatabase();
        Context context = getApplicationContext();
        // The whole configuration is skipped when the loader is already initialised.
        if(!imageLoader.isInited())
        {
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
            ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
                    .threadPoolSize(3)
                    .threadPriority(3)
                    .diskCache(new UnlimitedDiskCache(cacheDirectory))
                    .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                    .tasksProcessingOrder(QueueProcessingType.FIFO)
                    .writeDebugLogs()
                    .defaultDisplayImageOptions(options)
                    .build();
            imageLoader.init(configuration);
        }
        Context taskContext = appContext;
        IconLoad.loadIconCategories(taskContext);
    }
    
    /**
     * Asynchronous: the request runs on the client's executor and this returns at once. Only a
     * success is handled, so after a failure (no answer, or no JSON) the previous WallpaperData
     * stays in place.
     */
    public static void fetchWallpaperManifest()
    {
        String url = appContext.getResources().getString(R.string.config_wallpaper_manifest_url_xxhdpi);
        AsyncHttpClient httpClient = new AsyncHttpClient();
        httpClient.get(url, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				WallpaperListParser wallpaperListParser = new WallpaperListParser();
                WallpaperData.categories = WallpaperListParser.parse(response);
                // The list is rebuilt from scratch on each success, with one entry per category
                // taken from its first picture. A category must therefore have at least one
                // picture, or get(0) throws.
                WallpaperData.wallpapers = new ArrayList<WallpaperItem>();
                for (int i = 0; i < WallpaperData.categories.size(); i++) {
                    WallpaperItem wallpaper = new WallpaperItem(WallpaperData.categories.get(i).name, WallpaperData.categories.get(i).wallpaperList.get(0).url);
                    WallpaperData.wallpapers.add(wallpaper);
                    wallpaper.data = WallpaperData.categories.get(i);
                    WallpaperData.categories.get(i).wallpaperList.get(0);
                }
			}

			public void citrus() {
			}
		});
    }
    
    public static SQLiteDatabase getDatabase()
    {
    	// Reads appContext, so this is only valid after onCreate has run.
    	return IconLoadHelper.getInstance(appContext).getReadableDatabase();
    }

    public static Context getContext()
    {
        return appContext;
    }

    /** The tracker of the older analytics SDK, which AboutFrag and ContactFrag report to. */
    public static synchronized com.google.analytics.tracking.android.Tracker getGaTracker()
    {
        if(gaTracker == null)
            gaTracker = new com.google.analytics.tracking.android.Tracker(appContext.getPackageName());
        return gaTracker;
    }

    public static long getWallpaperFolderSize()
    {
        long size = 0L;
        File wallpaperDir = new File(Environment.getExternalStorageDirectory(), appContext.getResources().getString(R.string.main_external_storage_folder) + "/" + appContext.getResources().getString(R.string.theme_external_storage_folder) + "/" + appContext.getResources().getString(R.string.wallpaper_external_storage_folder));
        // listFiles returns null when the directory is missing or unreadable, and the size is then
        // 0. Only top-level files are counted.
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
            if(wallpaperDir.isDirectory())
                deleteRecursive(wallpaperDir);
        }
        catch(Exception exception)
        {
            com.a.a.a_2.a(exception);
        }
    }

    public static void clearCache(Context context)
    {
        try
        {
            File cacheDir = context.getCacheDir();
            if(cacheDir != null && cacheDir.isDirectory())
                deleteRecursive(cacheDir);
            File cacheDirForEMMC = new File(Environment.getExternalStorageDirectory(), context.getResources().getString(R.string.main_external_storage_folder) + "/" + context.getResources().getString(R.string.theme_external_storage_folder) + "/" + context.getResources().getString(R.string.cache_external_storage_folder));
            if(cacheDirForEMMC.isDirectory())
                deleteRecursive(cacheDirForEMMC);
        }
        catch(Exception exception)
        {
            com.a.a.a_2.a(exception);
        }
        // The caches are cleared only when the loader is initialised.
        if(ImageLoader.getInstance().isInited())
        {
            ImageLoader.getInstance().clearMemoryCache();
            ImageLoader.getInstance().clearDiskCache();
        }
    }

    public static long getCacheSize()
    {
        long size = 0L;
        File cacheDir = appContext.getCacheDir();
        File filesCache[] = cacheDir.listFiles();
        File fileArray[];
        int j = (fileArray = filesCache).length;
        for(int i = 0; i < j; i++)
        {
            File f = fileArray[i];
            size += f.length();
        }

        // External cache files are counted only when the listing succeeds.
        File cacheDirForInternal = new File(Environment.getExternalStorageDirectory(), appContext.getResources().getString(R.string.main_external_storage_folder) + "/" + appContext.getResources().getString(R.string.theme_external_storage_folder) + "/" + appContext.getResources().getString(R.string.cache_external_storage_folder));
        File fileArray2[] = cacheDirForInternal.listFiles();
        if(fileArray2 != null)
        {
            File afile1[];
            int k = (afile1 = fileArray2).length;
            for(int l = 0; l < k; l++)
            {
                File f = afile1[l];
                size += f.length();
            }

        }
        return size;
    }

    /**
     * Deletes depth-first and stops at the first child that fails, leaving the remaining entries
     * in place. A directory is deleted last because File.delete fails on a non-empty directory.
     */
    private static boolean deleteRecursive(File file)
    {
        if(file != null && file.isDirectory())
        {
            String children[] = file.list();
            for(int i = 0; i < children.length; i++)
                if(!deleteRecursive(new File(file, children[i])))
                    return false;

        }
        return file.delete();
    }

	public void citrus()
	{
	}

}
