// Stand-in for the plugin csdk_plugin.apk: it signs nobody in and takes no payment.
package com.jy.core.route;

import android.app.Activity;
import android.os.Bundle;

import com.csdk.plugin.PluginActivity;

import org.greenrobot.eventbus.EventBus;

public class RouteActivity implements PluginActivity {

    @Override
    public void onCreate(Activity proxy, Bundle savedInstanceState) {
        if (!proxy.getIntent().hasExtra("business")) {
            EventBus.getDefault().post("LoginFailed");
        }
        proxy.finish();
    }
}
