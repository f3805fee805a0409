package com.jalvivan.thinkmap.ui;

import com.umeng.analytics.MobclickAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-only: the served Umeng jar carries class files (version 51) without stack map frames, which a
 * desktop JVM refuses to load (VerifyError); on a device dex does not verify them so. The calls the
 * mine and settings screens make are analytics only, so here they do nothing.
 */
@Implements(MobclickAgent.class)
public class ShadowMobclickAgent {

    @Implementation
    protected static void onPageStart(String page) {
    }

    @Implementation
    protected static void onPageEnd(String page) {
    }

    @Implementation
    protected static void onProfileSignOff() {
    }
}
