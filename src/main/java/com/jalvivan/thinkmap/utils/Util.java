/*
 * Mixed helpers: a membership gate read from the "Shared" preferences, due-date day counting, and
 * fen/yuan money conversion through BigDecimal. They also cover a blocking HTTP GET against
 * Constants.BASE_URL, WeChat and build-flavor checks, and image saving and circular loading.
 * page2To relies on timeCompare, so a due time that cannot be parsed counts as expired.
 */
package com.jalvivan.thinkmap.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalvivan.thinkmap.BuildConfig;
import com.jalvivan.thinkmap.http.RetrofitUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Util {

    /**
     * 会员判断：开通会员功能（"isOpenMember" 为 "1"）时，等级为空且不是会员，或会员已到期，返回 false
     */
    public static boolean page2To(Context context) {
        MySharedPreferences preferences = new MySharedPreferences(context, "Shared");
        // Any value other than "1" lets everyone through. With the gate on, an empty level returns
        // isHy, and a non-empty level with an empty dueTime passes. Otherwise the result is
        // whether at least one day remains, so a due time one hour ago returns false.
        if ("1".equals(preferences.getValue("isOpenMember", ""))) {
            String level = (String) preferences.getValue("level", "");
            String dueTime = (String) preferences.getValue("dueTime", "");
            if (TextUtils.isEmpty(level)) {
                return (Boolean) preferences.getValue("isHy", false);
            }
            if (!TextUtils.isEmpty(dueTime)) {
                return timeCompare(dueTime) > 0;
            }
        }
        return true;
    }

    /**
     * 到期时间（yyyy-MM-dd HH:mm:ss）距今的天数，已到期为 0 或负数
     */
    public static long timeCompare(String dueTime) {
        try {
            Date due = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(dueTime);
            long diff = due.getTime() - System.currentTimeMillis();
            if (diff <= 0) {
                return 0;
            }
            // Rounds the remaining time up to whole days: 1 ms left gives 1, exactly 24 h gives 1,
            // and 24 h plus 1 ms gives 2; past due times and parse failures give 0.
            return (diff + 24L * 60 * 60 * 1000 - 1) / (24L * 60 * 60 * 1000);
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 分转元
     */
    public static String changeF2Y(float price) {
        // Float.toString avoids the float's binary expansion, and dividing by 100 always
        // terminates, so no rounding mode is needed. 1234 gives "12.34" and 100 gives "1", while
        // toPlainString turns 1000 into "10" rather than "1E+1".
        return new BigDecimal(Float.toString(price)).divide(new BigDecimal(100)).stripTrailingZeros().toPlainString();
    }

    /**
     * 元转分
     */
    public static String changeY2F(double price) {
        // valueOf goes through Double.toString, so 12.345 becomes 1234.500 and rounds half-up to
        // "1235".
        return BigDecimal.valueOf(price).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String add(float v1, float v2) {
        // The result scale is the larger input scale, so 0.1f + 0.2f gives "0.3" and 1f + 2f gives
        // "3.0".
        return new BigDecimal(Float.toString(v1)).add(new BigDecimal(Float.toString(v2))).toString();
    }

    /**
     * 同步GET：isOrder 为 true 时查询订单 order/{orderId}，否则查询账户信息 user/me/
     */
    public static String requestGet(String orderId, boolean isOrder) {
        HttpURLConnection connection = null;
        try {
            // Blocking call that must run off the main thread, since Android throws
            // NetworkOnMainThreadException there, which this catch does not handle.
            URL url = new URL(Constants.BASE_URL + (isOrder ? "order/" + orderId : "user/me/"));
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            String token = RetrofitUtils.getToken();
            if (!TextUtils.isEmpty(token)) {
                connection.setRequestProperty("token", token);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            // Collects the whole body before decoding, so UTF-8 characters split across reads stay
            // intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            // Any IOException, including a 10 s timeout or getInputStream failing on an HTTP error
            // status, yields an empty string, so callers cannot tell a failure from an empty body.
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static boolean isWeixinAvilible(Context context) {
        List<PackageInfo> infos = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : infos) {
            if ("com.tencent.mm".equals(info.packageName)) {
                return true;
            }
        }
        return false;
    }

    public static String getChannel(Context context) {
        // Ignores the context and returns the build flavor name fixed at compile time.
        return BuildConfig.FLAVOR;
    }

    /**
     * 保存图片到相册
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        // Writes a full-quality JPEG named by the current millisecond into this app's external
        // Pictures directory, then asks the media scanner to index it; the broadcast and the
        // success toast are skipped when the write fails.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (IOException e) {
            ToastUtils.shortShowStr(context, "保存失败");
            return;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        ToastUtils.shortShowStr(context, "已保存到相册");
    }

    public static void displayCircleCropImgView(Context context, ImageView imageView, String url, int placeholder) {
        // The same placeholder resource is used while loading and on failure.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder)).into(imageView);
    }
}
