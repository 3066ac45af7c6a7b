package com.hd.plane;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import b.a.a.a.a.b.o;
import b.a.a.a.a.c.k;
import b.a.a.a.c;
import b.a.a.a.f;
import b.a.a.a.i;

import com.b.a.a.j;
import com.d.a.b.a.d;
import com.d.a.b.a.g;
import com.d.a.b.c_2;
import com.d.a.b.d_2;
import com.d.a.b.e_2;
import com.d.a.c.d$1;
import com.d.a.c.e;
import com.hd.plane.core.icon.IconDatabase;
import com.hd.plane.core.icon.IconLoadTask;
import com.hd.plane.core.icon.Icons;
import com.hd.plane.core.wallpaper.WallpaperData;
import com.hd.plane.core.wallpaper.WallpaperListParser;
import com.hd.plane.data.model.WallpaperItem;
import com.hd.plane.muzei.ArtSource;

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
public class ThemeApp extends android.support.b.b_2
{
    protected static d_2 imageLoader = d_2.a();
    private final String TAG = "ThemeApp";
    private static Context appContext;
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
        if("mounted".equals(Environment.getExternalStorageState()) && e.a(storageContext))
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
        // The whole configuration is skipped when imageLoader.b() returns true.
        if(!imageLoader.b())
        {
            c_2.a_2 optionsBuilder = new c_2.a_2();
            optionsBuilder.g = false;
            optionsBuilder.h = true;
            optionsBuilder.i = true;
            optionsBuilder.j = d.a;
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            // config is a non-null constant, so this check never throws.
            if(config == null)
                throw new IllegalArgumentException("bitmapConfig can't be null");
            optionsBuilder.k.inPreferredConfig = config;
            optionsBuilder.b = R.drawable.app_ic_wallpaper_placeholder;
            optionsBuilder.a = R.drawable.app_ic_wallpaper_placeholder;
            optionsBuilder.c = R.drawable.app_ic_wallpaper_placeholder;
            e_2.a_2 configBuilder = new e_2.a_2(context);
            // These overlap checks only log a message; they never stop the configuration.
            if(configBuilder.c != null || configBuilder.d != null)
                com.d.a.c.c.c("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
            configBuilder.g_3 = 3;
            if(configBuilder.c != null || configBuilder.d != null)
                com.d.a.c.c.c("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
            configBuilder.h = 3;
            com.d.a.a.a.a.b_2 diskCache = new com.d.a.a.a.a.b_2(cacheDirectory);
            if(configBuilder.l > 0L || configBuilder.m > 0)
                com.d.a.c.c.c("diskCache(), diskCacheSize() and diskCacheFileCount calls overlap each other");
            if(configBuilder.p != null)
                com.d.a.c.c.c("diskCache() and diskCacheFileNameGenerator() calls overlap each other");
            configBuilder.o = diskCache;
            com.d.a.a.a.b.c fileNameGenerator = new com.d.a.a.a.b.c();
            if(configBuilder.o != null)
                com.d.a.c.c.c("diskCache() and diskCacheFileNameGenerator() calls overlap each other");
            configBuilder.p = fileNameGenerator;
            int processingType = g.a;
            if(configBuilder.c != null || configBuilder.d != null)
                com.d.a.c.c.c("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
            configBuilder.j = processingType;
            configBuilder.t = true;
            configBuilder.s = optionsBuilder.a();
            d_2 loader = d_2.a();
            // Both executors are built from the same 3, 3 and processingType values set above.
            if(configBuilder.c == null)
                configBuilder.c = com.d.a.b.a_2.a(configBuilder.g_3, configBuilder.h, configBuilder.j);
            else
                configBuilder.e = true;
            if(configBuilder.d == null)
                configBuilder.d = com.d.a.b.a_2.a(configBuilder.g_3, configBuilder.h, configBuilder.j);
            else
                configBuilder.f = true;
            // configBuilder.o was set to diskCache above, so this default disk cache branch is
            // skipped.
            if(configBuilder.o == null)
            {
                if(configBuilder.p == null)
                    configBuilder.p = new com.d.a.a.a.b.b_2();
                configBuilder.o = com.d.a.b.a_2.a(configBuilder.b, configBuilder.p, configBuilder.l, configBuilder.m);
            }
            if(configBuilder.n == null)
            {
                Context builderContext = configBuilder.b;
                int memoryCacheSize = configBuilder.k;
                // A size of zero means none was set. For example, a 64 MB memory class gives 64 *
                // 1048576 / 8 = 8388608 bytes.
                if(memoryCacheSize == 0)
                {
                    ActivityManager activityManager = (ActivityManager) builderContext.getSystemService("activity");
                    int memoryClass = activityManager.getMemoryClass();
                    // 0x100000 is the large heap flag; the memory cache takes an eighth of the heap
                    memoryCacheSize = (Build.VERSION.SDK_INT >= 11 && (builderContext.getApplicationInfo().flags & 0x100000) != 0
                            ? activityManager.getLargeMemoryClass() : memoryClass) * 1048576 / 8;
                }
                configBuilder.n = new com.d.a.a.b.a.b_2(memoryCacheSize);
            }
            if(configBuilder.i)
                configBuilder.n = new com.d.a.a.b.a.a_2(configBuilder.n, new d$1());
            if(configBuilder.q == null)
            {
                Context builderContext = configBuilder.b;
                configBuilder.q = new com.d.a.b.d.a_2(builderContext);
            }
            if(configBuilder.r == null)
            {
                boolean writeLogs = configBuilder.t;
                configBuilder.r = new com.d.a.b.b.a_2(writeLogs);
            }
            if(configBuilder.s == null)
                configBuilder.s = new c_2.a_2().a();
            loader.a(new e_2(configBuilder, (byte)0));
        }
        Context taskContext = appContext;
        (Icons.loadTask = new IconLoadTask()).context = taskContext;
        Icons.loadTask.execute(new Void[0]);
    }
    
    /**
     * Asynchronous: the request runs on the client's executor and this returns at once. The error
     * and status handlers do nothing, so after a failure the previous WallpaperData stays in
     * place.
     */
    public static void fetchWallpaperManifest()
    {
        String url = appContext.getResources().getString(R.string.config_wallpaper_manifest_url_xxhdpi);
        com.b.a.a.a_2 httpClient = new com.b.a.a.a_2();
        com.b.a.a.k responseHandler = new com.b.a.a.f(){
			@Override
			public void a(JSONObject response) {
				WallpaperListParser wallpaperListParser = new WallpaperListParser();
                WallpaperData.categories = WallpaperListParser.parse(response);
                // The list is rebuilt from scratch on each success, with one entry per category
                // taken from its first picture. A category must therefore have at least one
                // picture, or get(0) throws.
                WallpaperData.wallpapers = new ArrayList<WallpaperItem>();
                for (int i = 0; i < WallpaperData.categories.size(); i++) {
                    WallpaperItem wallpaper = new WallpaperItem(WallpaperData.categories.get(i).name, WallpaperData.categories.get(i).pictures.get(0).url);
                    WallpaperData.wallpapers.add(wallpaper);
                    WallpaperData.categories.get(i);
                    WallpaperData.categories.get(i).pictures.get(0);
                }
			}
			
			@Override
			public void a(Throwable error) {
			}
			
			@Override
			public void a(int statusCode) {
			}

			@Override
			public void citrus() {
			}
		};
        a.a.a.a.i.b.k connectionClient = httpClient.b;
        a.a.a.a.n.e httpContext = httpClient.c_3;
        a.a.a.a.b.c.i httpGet = new com.b.a.a.e(com.b.a.a.a_2.a(httpClient.e_3, url));
        if(responseHandler.a() && !responseHandler.b())
            throw new IllegalArgumentException("Synchronous ResponseHandler used in AsyncHttpClient. You should create your response handler in a looper thread or use SyncHttpClient instead.");
        responseHandler.a(httpGet.e());
        responseHandler.a(httpGet.j());
        com.b.a.a.b_2 request = new com.b.a.a.b_2(connectionClient, httpContext, httpGet, responseHandler);
        httpClient.d.submit(request);
        new j(request);
    }
    
    public static SQLiteDatabase getDatabase()
    {
    	// Reads appContext, so this is only valid after onCreate has run.
    	return IconDatabase.getInstance(appContext).getReadableDatabase();
    }

    public static Context getContext()
    {
        return appContext;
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
        // The loader's d() and f() run only when b() is true.
        if(d_2.a().b())
        {
            d_2.a().d();
            d_2.a().f();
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

	@Override
	public void citrus()
	{
	}

}
