/*
 * Hosts a plugin screen: reads the class name from the extra_class extra, loads that class through
 * PluginManager's loader and hands creation to it.
 */
package com.csdk.plugin;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class ProxyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String className = getIntent().getStringExtra("extra_class");
        try {
            // Any failure here closes the screen: a plugin not yet loaded, an unknown class, or a
            // class that is not a PluginActivity.
            ClassLoader loader = PluginManager.getInstance(this).mClassLoader;
            ((PluginActivity) loader.loadClass(className).newInstance()).onCreate(this, savedInstanceState);
        } catch (Exception e) {
            Log.e("ProxyActivity", "cannot open " + className, e);
            finish();
        }
    }
}
