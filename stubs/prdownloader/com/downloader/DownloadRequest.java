// Stand-in for PRDownloader (com.downloader) DownloadRequest: only what the app calls.
package com.downloader;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One HTTP(S) GET saved to dirPath/fileName on a background thread. The body is written to
 * "fileName.part" and renamed when complete, so the target file exists only after success.
 * Every listener is called on the main thread.
 */
public class DownloadRequest {

    private static final AtomicInteger sNextId = new AtomicInteger(1);
    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final int READ_TIMEOUT_MS = 30000;
    private static final long PROGRESS_INTERVAL_MS = 100;

    private final String mUrl;
    private final String mDirPath;
    private final String mFileName;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private OnStartOrResumeListener mOnStartOrResumeListener;
    private OnPauseListener mOnPauseListener;
    private OnCancelListener mOnCancelListener;
    private OnProgressListener mOnProgressListener;
    private OnDownloadListener mOnDownloadListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        mUrl = url;
        mDirPath = dirPath;
        mFileName = fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        mOnStartOrResumeListener = listener;
        return this;
    }

    /** Kept for the caller's sake: this stand-in has no pause, so it is never called. */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        mOnPauseListener = listener;
        return this;
    }

    /** Kept for the caller's sake: this stand-in has no cancel, so it is never called. */
    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        mOnCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        mOnProgressListener = listener;
        return this;
    }

    /** Starts the download in the background and returns its id. */
    public int start(OnDownloadListener listener) {
        mOnDownloadListener = listener;
        final int id = sNextId.getAndIncrement();
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                runDownload();
            }
        }, "PRDownloader-" + id);
        worker.setDaemon(true);
        worker.start();
        return id;
    }

    private void runDownload() {
        postStart();
        File part = null;
        HttpURLConnection connection = null;
        try {
            if (mDirPath == null || mFileName == null) {
                throw new IOException("no target directory or file name");
            }
            File dir = new File(mDirPath);
            File target = new File(dir, mFileName);
            // The body is always written into this .part file from its first byte, and no Range
            // header is sent, so a download that fails starts over from zero; PRDownloader itself
            // can pause a download and later resume it from the bytes already written.
            part = new File(dir, mFileName + ".part");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create directory " + dir);
            }
            connection = (HttpURLConnection) new URL(mUrl).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            connection.setInstanceFollowRedirects(true);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + mUrl);
            }
            long total = Math.max(0L, connection.getContentLengthLong());
            long current = 0;
            long lastPost = 0;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    long now = SystemClock.uptimeMillis();
                    if (now - lastPost >= PROGRESS_INTERVAL_MS) {
                        lastPost = now;
                        postProgress(current, total);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            postProgress(current, total);
            if (target.exists() && !target.delete()) {
                throw new IOException("cannot replace " + target);
            }
            if (!part.renameTo(target)) {
                throw new IOException("cannot rename " + part + " to " + target);
            }
            postComplete();
        } catch (IOException | RuntimeException e) {
            if (part != null) {
                part.delete();
            }
            postError(new Error(e.toString()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void postStart() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnStartOrResumeListener != null) {
                    mOnStartOrResumeListener.onStartOrResume();
                }
            }
        });
    }

    private void postProgress(long current, long total) {
        final Progress progress = new Progress(current, total);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnProgressListener != null) {
                    mOnProgressListener.onProgress(progress);
                }
            }
        });
    }

    private void postComplete() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnDownloadListener != null) {
                    mOnDownloadListener.onDownloadComplete();
                }
            }
        });
    }

    private void postError(final Error error) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnDownloadListener != null) {
                    mOnDownloadListener.onError(error);
                }
            }
        });
    }
}
