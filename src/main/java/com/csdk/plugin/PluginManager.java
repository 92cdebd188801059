/*
 * Copies a plugin file out of the app's assets into private storage and builds a DexClassLoader
 * over it, then sends plugin launches through ProxyActivity. The single process-wide instance
 * publishes that loader in a volatile field, which ProxyActivity reads from the main thread.
 * loadAssetsPlugin must therefore finish before a proxy starts; otherwise loading the plugin class
 * fails.
 */
package com.csdk.plugin;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import dalvik.system.DexClassLoader;

public class PluginManager {

    private static PluginManager sInstance;

    private final Context mContext;

    volatile ClassLoader mClassLoader;

    private PluginManager(Context context) {
        // The application context keeps the singleton from holding on to whichever Activity called
        // getInstance first.
        mContext = context.getApplicationContext();
    }

    public static synchronized PluginManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PluginManager(context);
        }
        return sInstance;
    }

    public void loadAssetsPlugin(String assetName) {
        File file = new File(mContext.getFilesDir(), assetName);
        // A copy left by an earlier run was made read-only below, so it is removed first;
        // otherwise opening it for writing would fail.
        file.delete();
        try (InputStream in = mContext.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int count; (count = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            Log.e("PluginManager", "cannot load " + assetName, e);
            // If the copy fails, any loader from an earlier call stays in use.
            return;
        }
        // Recent Android releases refuse to load writable files through DexClassLoader.
        file.setReadOnly();
        // Lookups go to the app's loader first, so PluginActivity resolves to the same type in the
        // host and in the plugin.
        mClassLoader = new DexClassLoader(file.getPath(), mContext.getCodeCacheDir().getPath(), null,
                mContext.getClassLoader());
    }

    public void startActivity(Context context, Intent intent) {
        // Only the target class changes, so the caller's extras reach ProxyActivity, which looks
        // for extra_class.
        intent.setClass(context, ProxyActivity.class);
        context.startActivity(intent);
    }
}
