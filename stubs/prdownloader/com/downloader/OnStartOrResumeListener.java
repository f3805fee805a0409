// Stand-in for PRDownloader (com.downloader) OnStartOrResumeListener.
package com.downloader;

/** Called on the main thread when the download starts. */
public interface OnStartOrResumeListener {
    void onStartOrResume();
}
