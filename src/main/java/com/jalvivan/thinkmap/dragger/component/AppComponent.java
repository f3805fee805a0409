/*
 * Application-wide singleton component built from AppModule; its one method exposes the
 * MyApplication instance, qualified as the Application context.
 */
package com.jalvivan.thinkmap.dragger.component;

import com.jalvivan.thinkmap.MyApplication;
import com.jalvivan.thinkmap.dragger.ContextLife;
import com.jalvivan.thinkmap.dragger.module.AppModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * 描述：
 * 实现此接口，获取Application全局方法
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    @ContextLife("Application")
    MyApplication getContext();  // 提供App的Context
}
