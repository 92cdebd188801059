/*
 * ProxyActivity loads the implementing class by name and passes its own onCreate here, with itself
 * as proxy.
 */
package com.csdk.plugin;

import android.app.Activity;
import android.os.Bundle;

/**
 * A plugin screen, shown in the ProxyActivity that creates it.
 */
public interface PluginActivity {
    void onCreate(Activity proxy, Bundle savedInstanceState);
}
