// Stand-in for PRDownloader (com.downloader) PRDownloader: only what the app calls.
package com.downloader;

import android.content.Context;

/**
 * Entry point: {@code download(url, dir, name).build().setOn...Listener(...).start(listener)}.
 */
public final class PRDownloader {

    private static Context sContext;

    private PRDownloader() {
    }

    /** Keeps the application context. Downloads work without it. */
    public static void initialize(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    /** Describes a download of url into the file dirPath/fileName. */
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
