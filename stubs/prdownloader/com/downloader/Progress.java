// Stand-in for PRDownloader (com.downloader) Progress.
package com.downloader;

/** Bytes written so far and the expected size (0 when the server does not say). */
public class Progress {

    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
