/*
 * Shows a preference screen with a toolbar. Every preference change reloads Preferences, logs the
 * change, and refreshes the home-screen widgets when the widget background key changes. onCreate
 * injects Analytics, binds the toolbar, adds the preferences from getPreferencesResId and
 * registers the change listener; onDestroy unregisters it. The protected methods let subclasses
 * swap the preference resource, toolbar title, listener registration and screen tracking.
 */
package com.ralrilor.android.activities;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrilor.android.BuilDota2Application;
import com.ralrilor.android.dagger.ApplicationComponent;
import com.ralrilor.android.lite.BuilDota2WidgetProvider;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.utils.Preferences;
import com.ralrilor.android.utils.analytics.Analytics;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import javax.inject.Inject;

import timber.log.Timber;

public class SettingsActivity extends AppCompatPreferenceActivity
    implements SharedPreferences.OnSharedPreferenceChangeListener {

  @Inject Analytics mAnalytics;

  @BindView(R.id.toolbar)Toolbar mToolbar;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come before onStart, whose trackScreenView uses mAnalytics without a null
    // check.
    getApplicationComponent().inject(this);
    setContentView(R.layout.activity_settings);
    // Binding follows setContentView so that R.id.toolbar exists in the hierarchy.
    ButterKnife.bind(this);

    setupToolbar();

    addPreferencesFromResource(getPreferencesResId());
    // With readAgain false, the defaults from preferences_about are applied only if they have
    // never been applied before, so values the user already chose are kept.
    PreferenceManager.setDefaultValues(this, R.xml.preferences_about, false);

    setupPreferences();
  }

  @Override protected void onStart() {
    super.onStart();
    trackScreenView();
  }

  @Override protected void onDestroy() {
    getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    super.onDestroy();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }

  @Override public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
    Timber.d("Preference with key '%s' has changed", key);

    // Runs for every key, so Preferences always reflects the latest stored values.
    Preferences.load(getApplicationContext());

    if ("widget_background".equals(key)) {
      updateMyWidgets(this);
    }

    if (mAnalytics != null) {
      mAnalytics.trackSettingsAction(this, key);
    }
  }

  protected void setupToolbar() {
    setSupportActionBar(mToolbar);
    getSupportActionBar().setTitle(R.string.nav_drawer_settings);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  /**
   * This registers the activity as a listener for changes on the SharedPreferences used by this
   * screen; onDestroy unregisters it.
   */
  protected void setupPreferences() {
    getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
  }

  protected void trackScreenView() {
    mAnalytics.trackScreenView("Settings", null);
  }

  private ApplicationComponent getApplicationComponent() {
    return ((BuilDota2Application) getApplication()).getApplicationComponent();
  }

  protected int getPreferencesResId() {
    return R.xml.preferences_settings;
  }

  /**
   * Broadcasts ACTION_APPWIDGET_UPDATE to the widget provider with every current widget id under
   * "widget_ids". If no widgets exist, an empty array is still sent. Being static, it can be
   * called with any Context.
   */
  public static void updateMyWidgets(Context context) {
    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
    int[] appWidgetIds =
        appWidgetManager.getAppWidgetIds(new ComponentName(context, BuilDota2WidgetProvider.class));

    Intent dataUpdateIntent = new Intent(context, BuilDota2WidgetProvider.class);
    dataUpdateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
    dataUpdateIntent.putExtra("widget_ids", appWidgetIds);
    context.sendBroadcast(dataUpdateIntent);
  }
}
