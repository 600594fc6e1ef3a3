/*
 * Application subclass that sets up process-wide services once, in onCreate. These are the
 * dependency graph, default font injection, the Facebook SDK, saved preferences, the mobile ads
 * SDK and crash reporting. It keeps the component it builds in a field and hands it out through
 * getApplicationComponent, so callers get a non-null graph only after onCreate has run.
 */
package com.ralrilor.android;

import android.support.multidex.MultiDexApplication;

import com.ralrilor.android.dagger.ApplicationComponent;
import com.ralrilor.android.dagger.ApplicationModule;
import com.ralrilor.android.dagger.DaggerApplicationComponent;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.utils.Preferences;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.facebook.FacebookSdk;
import com.google.android.gms.ads.MobileAds;

import io.fabric.sdk.android.Fabric;
import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

/** Entry point to the Build Dota 2 application. Holds the Shared Graph of Objects. */
public class BuilDota2Application extends MultiDexApplication {

    private ApplicationComponent mApplicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first, so the component exists before any later step needs it.
        initDagger();
        initCalligraphy();
        initFacebook();
        Preferences.load(this);
        MobileAds.initialize(this, getResources().getString(R.string.admob_id));
        Fabric.with(this, new Crashlytics(), new Answers());
    }

    private void initDagger() {
        mApplicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(getApplicationContext()))
                .build();
    }

    private void initCalligraphy() {
        // Every inflated view passes through the Calligraphy interceptor, which applies the
        // default font unless the view sets the fontPath attribute.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/RobotoSlab-Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
    }

    private void initFacebook() {
        // The second argument sets the offset from which the SDK numbers its activity request
        // codes.
        FacebookSdk.sdkInitialize(getApplicationContext(), 200);
    }

    /**
     * Returns null if called before onCreate has run initDagger.
     */
    public ApplicationComponent getApplicationComponent() {
        return mApplicationComponent;
    }
}
