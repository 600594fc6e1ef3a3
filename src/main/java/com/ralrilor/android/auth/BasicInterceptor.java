/*
 * Stamps every outgoing request with three fixed headers, the app's language and its version name
 * and code. It does the package lookup once, in the constructor, rather than on each call, and
 * then reuses the stored strings for every request.
 */
package com.ralrilor.android.auth;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ralrilor.android.lite.R;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import timber.log.Timber;

/**
 * Adds the "basic" headers to every request: the app's language and its version.
 * The values are read once, when the interceptor is built.
 */
public class BasicInterceptor implements Interceptor {

    private final String mLanguage;
    private final String mVersionName;
    private final String mVersionCode;

    /**
     * If the package lookup fails, the error is logged and the defaults stay: an empty version
     * name and the code "0". A null versionName also becomes an empty string, because OkHttp's
     * header() rejects null values.
     */
    public BasicInterceptor(Context context) {
        mLanguage = context.getString(R.string.lang);
        String versionName = "";
        String versionCode = "0";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName != null ? info.versionName : "";
            versionCode = String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e, "Cannot read the app version");
        }
        mVersionName = versionName;
        mVersionCode = versionCode;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any header of the same name that the request already has, so a
        // caller's own Accept-Language is overwritten rather than doubled.
        Request request = chain.request().newBuilder()
                .header("Accept-Language", mLanguage)
                .header("X-App-Version-Name", mVersionName)
                .header("X-App-Version-Code", mVersionCode)
                .build();
        return chain.proceed(request);
    }
}
