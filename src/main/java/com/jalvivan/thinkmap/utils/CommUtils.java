/*
 * Static helpers for app-wide state and environment checks. They cover the login flag and device
 * id kept in SharedPreferences, network connectivity, this app's version name, the app stores that
 * can show this app's store page, and status-bar padding. The login flag lives in the "Shared"
 * file while the device id uses a separate "device" file, so clearing one leaves the other.
 */
package com.jalvivan.thinkmap.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

import com.jalvivan.thinkmap.bean.MarketPkgsBean;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CommUtils {

    public static boolean isLogin(Context context) {
        return (Boolean) new MySharedPreferences(context, "Shared").getValue("isLogin", false);
    }

    /**
     * 本机唯一标识：首次生成后保存在 "device" 的 "deviceId" 里（"Shared" 会在退出登录时清空）
     */
    public static String getUniqueID(Context context) {
        MySharedPreferences preferences = new MySharedPreferences(context, "device");
        // An empty default marks "never generated"; putValue writes to disk later, but the
        // in-memory value changes at once, so a second call in the same process gets the same id.
        String id = (String) preferences.getValue("deviceId", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            preferences.putValue("deviceId", id);
        }
        return id;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 已安装的应用商店
     */
    public static ArrayList<MarketPkgsBean> getInstalledMarketPkgs(Context context) {
        ArrayList<MarketPkgsBean> pkgs = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo info : infos) {
            pkgs.add(new MarketPkgsBean(info.activityInfo.packageName));
        }
        return pkgs;
    }

    /**
     * 沉浸式：标题区域下移状态栏的高度
     */
    public static void setImmerseLayout(View view, Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
        // Replaces the top padding rather than adding to it, so repeated calls do not stack and
        // any top padding from XML is lost; the height is 0 when the system dimen is missing.
        view.setPadding(view.getPaddingLeft(), statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
    }
}
