// Stand-in for UpdateAppUtils 2.x (update.UpdateAppUtils): only what the app calls, plus init(Context).
package update;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;

import java.lang.ref.WeakReference;

import model.UiConfig;
import model.UpdateConfig;

/**
 * Offers an app update in a dialog over the foreground activity. "Sure" opens the apk url with
 * ACTION_VIEW; "cancel" closes the dialog. A forced update hides "cancel" and cannot be dismissed.
 * With a custom layout, the buttons are the views with ids named btn_update_sure and
 * btn_update_cancel, if the layout has them. {@link #init(Context)} must be called (from the
 * Application) so the foreground activity is known; without one, update() shows nothing.
 */
public class UpdateAppUtils {

    private static final String TAG = "UpdateAppUtils";

    private static UpdateAppUtils sInstance;
    private static WeakReference<Activity> sForeground = new WeakReference<>(null);
    /** The application followed (a test host makes a new one per test in the same class loader). */
    private static Application sInitialized;

    private String mApkUrl;
    private UiConfig mUiConfig = new UiConfig();
    private UpdateConfig mUpdateConfig = new UpdateConfig();

    public static synchronized UpdateAppUtils getInstance() {
        if (sInstance == null) {
            sInstance = new UpdateAppUtils();
        }
        return sInstance;
    }

    /** Starts following which activity is in front; call once from Application.onCreate. */
    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        if (!(app instanceof Application)) {
            app = context;
        }
        if (!(app instanceof Application)) {
            Log.w(TAG, "init needs an Application context");
            return;
        }
        if (sInitialized == app) {
            return;
        }
        sInitialized = (Application) app;
        ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sForeground = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                sForeground = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (sForeground.get() == activity) {
                    sForeground = new WeakReference<>(null);
                }
            }
        });
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        mApkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        mUiConfig = uiConfig == null ? new UiConfig() : uiConfig;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        mUpdateConfig = updateConfig == null ? new UpdateConfig() : updateConfig;
        return this;
    }

    /** Shows the update dialog over the foreground activity (on the main thread). */
    public void update() {
        final String apkUrl = mApkUrl;
        final UiConfig uiConfig = mUiConfig;
        final boolean force = mUpdateConfig.isForce();
        Runnable show = new Runnable() {
            @Override
            public void run() {
                showDialog(apkUrl, uiConfig, force);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    private static void showDialog(final String apkUrl, UiConfig uiConfig, final boolean force) {
        final Activity activity = sForeground.get();
        if (activity == null || activity.isFinishing()) {
            Log.w(TAG, "no foreground activity to show the update dialog on");
            return;
        }
        // The app always asks for its own layout (ui type "CUSTOM").
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(uiConfig.getCustomLayoutId());
        View sure = findNamed(dialog, activity, "btn_update_sure");
        View cancel = findNamed(dialog, activity, "btn_update_cancel");
        dialog.setCancelable(!force);
        dialog.setCanceledOnTouchOutside(!force);
        if (sure != null) {
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openApkUrl(activity, apkUrl);
                    if (!force) {
                        dialog.dismiss();
                    }
                }
            });
        }
        if (cancel != null) {
            if (force) {
                cancel.setVisibility(View.GONE);
            } else {
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }
        dialog.show();
    }

    /** The dialog's view whose id has the given resource name, or null. */
    private static View findNamed(Dialog dialog, Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? null : dialog.findViewById(id);
    }

    private static void openApkUrl(Activity activity, String apkUrl) {
        if (apkUrl == null || apkUrl.isEmpty()) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)));
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "nothing can open " + apkUrl, e);
        }
    }
}
