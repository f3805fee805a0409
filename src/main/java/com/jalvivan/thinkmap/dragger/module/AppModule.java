/*
 * Dagger module that supplies the application object passed to its constructor under the
 * ContextLife("Application") annotation. Because the provider is Singleton-scoped, a Singleton
 * component reuses that one instance.
 */
package com.jalvivan.thinkmap.dragger.module;

import com.jalvivan.thinkmap.MyApplication;
import com.jalvivan.thinkmap.dragger.ContextLife;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    private final MyApplication application;

    public AppModule(MyApplication application) {
        this.application = application;
    }

    @ContextLife("Application")
    @Singleton
    @Provides
    MyApplication provideApplicationContext() {
        return this.application;
    }
}
