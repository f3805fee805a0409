// Stand-in for ShareSDK (cn.sharesdk.framework.Platform): only the logout and login-path members.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

/**
 * A third-party sign-in platform. The service behind it is not part of this build: showUser()
 * always answers onError on the main thread, saying the platform can't be reached, and there is
 * never a stored account (getDb() holds only nulls).
 */
public abstract class Platform {

    private static final int ACTION_SHOW_USER = 1;

    private final String mName;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final PlatformDb mDb = new PlatformDb();
    private PlatformActionListener mListener;

    protected Platform(String name) {
        mName = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /** The platform's NAME, e.g. "QQ". */
    public String getName() {
        return mName;
    }

    /** The signed-in account; empty here. */
    public PlatformDb getDb() {
        return mDb;
    }

    /** Asks for the user's profile (authorizing first): answers onError. */
    public void showUser(String account) {
        answerUnreachable(ACTION_SHOW_USER);
    }

    /** Forgets the stored account; there is none, so this does nothing. */
    public void removeAccount(boolean removeCookie) {
    }

    private void answerUnreachable(final int action) {
        final PlatformActionListener listener = mListener;
        if (listener == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(Platform.this, action, new IllegalStateException(
                        mName + " sign-in is not available: the platform can't be reached"));
            }
        });
    }
}
