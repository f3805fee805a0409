// Stand-in for PRDownloader (com.downloader) Error.
package com.downloader;

/** Why a download failed; toString() gives the reason. */
public class Error {

    private final String mReason;

    Error(String reason) {
        mReason = reason;
    }

    @Override
    public String toString() {
        return "Download error: " + mReason;
    }
}
