// Stand-in for PRDownloader (com.downloader) DownloadRequestBuilder: only what the app calls.
package com.downloader;

/** Holds where to download from and to, until {@link #build()}. */
public class DownloadRequestBuilder {

    private final String mUrl;
    private final String mDirPath;
    private final String mFileName;

    DownloadRequestBuilder(String url, String dirPath, String fileName) {
        mUrl = url;
        mDirPath = dirPath;
        mFileName = fileName;
    }

    public DownloadRequest build() {
        return new DownloadRequest(mUrl, mDirPath, mFileName);
    }
}
