// Stand-in for PRDownloader (com.downloader) OnDownloadListener.
package com.downloader;

/** End of a download, called on the main thread: exactly one of the two methods is called. */
public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
