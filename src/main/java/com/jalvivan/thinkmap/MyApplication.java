/*
 * Sets up process-wide state: onCreate stores this instance for the static getInstance accessor
 * and builds the app-level injection component from an AppModule holding this Application. It then
 * initializes the preferences helper with the application context, the downloader and the update
 * utility. Activities and fragments read getAppComponent to build their own components, so it is
 * null until onCreate has run.
 */
package com.jalvivan.thinkmap;

import android.app.Application;

import com.downloader.PRDownloader;
import com.jalvivan.thinkmap.dragger.component.AppComponent;
import com.jalvivan.thinkmap.dragger.component.DaggerAppComponent;
import com.jalvivan.thinkmap.dragger.module.AppModule;
import com.jalvivan.thinkmap.mindmap.util.SharePreUtil;

import java.util.List;

import update.UpdateAppUtils;

public class MyApplication extends Application {

    /**
     * 广告位配置（location 位置，isShow 为 1 时显示）
     */
    public static List<AdConfig> adConfigList;

    private static MyApplication sInstance;

    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        mAppComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        SharePreUtil.getInstance().init(getApplicationContext());
        PRDownloader.initialize(this);
        UpdateAppUtils.init(this);
    }

    public static MyApplication getInstance() {
        return sInstance;
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    public static class AdConfig {
        public String location;
        public int isShow;
    }
}
