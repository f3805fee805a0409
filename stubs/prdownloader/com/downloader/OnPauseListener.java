// Stand-in for PRDownloader (com.downloader) OnPauseListener.
package com.downloader;

/** Called on the main thread when a download is paused (this stand-in never pauses). */
public interface OnPauseListener {
    void onPause();
}
