// Stand-in for PRDownloader (com.downloader) OnCancelListener.
package com.downloader;

/** Called on the main thread when a download is cancelled (this stand-in never cancels). */
public interface OnCancelListener {
    void onCancel();
}
