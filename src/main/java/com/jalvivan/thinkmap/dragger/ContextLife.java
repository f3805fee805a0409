package com.jalvivan.thinkmap.dragger;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * 描述：
 * 获取Context，Application和Activity的
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ContextLife {
    /**
     * Context的生命周期，Application和Activity
     */
    String value() default "Application";
}
