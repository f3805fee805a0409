/*
 * Application entry that gives the SharePreUtil singleton the application context before any
 * activity runs.
 */
package com.jalvivan.thinkmap.mindmap;

import android.app.Application;

import com.jalvivan.thinkmap.mindmap.util.SharePreUtil;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SharePreUtil.getInstance().init(getApplicationContext());
    }
}
