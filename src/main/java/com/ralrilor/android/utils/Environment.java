package com.ralrilor.android.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

/**
 * Starts other apps: the family's apps or their store pages, links and e-mail.
 */
public class Environment {

    public static boolean isAppInstalled(Context context, AgatApps app) {
        try {
            context.getPackageManager().getPackageInfo(app.appPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Launches the app when it is installed, otherwise opens its store page
    public static void openAgatApp(Context context, AgatApps app) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(app.appPackage);
        if (intent == null || !startActivity(context, intent)) {
            startPlayStore(context, app);
        }
    }

    // The store app when there is one, else the store's web page
    public static void startPlayStore(Context context, AgatApps app) {
        if (!startExternalApp(context, "market://details?id=" + app.appPackage)) {
            startExternalApp(context, "https://play.google.com/store/apps/details?id=" + app.appPackage);
        }
    }

    // Returns false when no app can view the url
    public static boolean startExternalApp(Context context, String url) {
        return startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void sendEmail(Context context, String to, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", to == null ? "" : to, null));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        startActivity(context, Intent.createChooser(intent, null));
    }

    // Device and app details for a support e-mail, one per line
    public static String getInfo(Context context) {
        String appVersion = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = info.versionName + " (" + info.versionCode + ")";
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "Device: " + Build.MANUFACTURER + " " + Build.MODEL + "\n"
                + "Android: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")\n"
                + "App version: " + appVersion + "\n";
    }

    private static boolean startActivity(Context context, Intent intent) {
        // Callers may pass the application context, which needs a new task
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
