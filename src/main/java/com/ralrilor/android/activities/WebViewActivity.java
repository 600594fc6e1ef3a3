/*
 * Hosts a WebView that loads one page whose address arrives as an intent extra, with a text view
 * shown in its place whenever there is no network connection. onCreate checks connectivity once
 * and only then calls initWebView, which installs a WebViewClient to route links, shows the
 * loading spinner and either restores saved history or loads the page. That WebViewClient sends
 * mail links to an email app and web links to outside apps, so in-page navigation mostly leaves
 * this screen. The same extra also picks the toolbar title and the analytics screen name.
 */
package com.ralrilor.android.activities;

import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrilor.android.dagger.ApplicationComponent;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.utils.Environment;
import com.ralrilor.android.utils.NetworkUtils;

public class WebViewActivity extends BaseActivity {
  /**
   * Screen names sent to analytics; which one is used depends on isNewsScreen.
   */
  public static final String SCREEN_NAME_INFO = "Info";
  public static final String SCREEN_NAME_NEWS = "News";
  /**
   * Intent extra key for the page address; its value is a format template with a %s slot for the
   * language.
   */
  public static final String PAGE_URL = "page_url";
  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.empty_view) TextView mEmptyView;
  @BindView(R.id.web_view) WebView mWebView;

  /**
   * The address is stored raw and formatted only in initWebView, so callers pass the template, not
   * a finished address.
   */
  public static Intent getStartingIntent(Context context, String pageUrl) {
    Intent intent = new Intent(context, WebViewActivity.class);
    intent.putExtra(PAGE_URL, pageUrl);
    return intent;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_info);
    setupToolbar();

    // Checked only at creation; if offline here, initWebView never runs and the WebView stays
    // hidden and unconfigured.
    if (NetworkUtils.hasInternetConnection(getApplicationContext())) {
      setEmptyViewVisible(false);
      initWebView(savedInstanceState);
    } else {
      setEmptyViewVisible(true);
    }
  }

  @Override protected void inject(ApplicationComponent applicationComponent) {
    applicationComponent.inject(this);
  }

  private void initWebView(final Bundle savedInstanceState) {
    mWebView.setBackgroundColor(ContextCompat.getColor(this, R.color.primary_light));
    mWebView.getSettings().setJavaScriptEnabled(true);
    mWebView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Going offline mid-session hides the page behind the empty view instead of attempting the
        // load.
        if (!NetworkUtils.hasInternetConnection(getApplicationContext())) {
          setEmptyViewVisible(true);
          return true;
        }

        if (url.startsWith("mailto:")) {
          MailTo mt = MailTo.parse(url);
          Environment.sendEmail(WebViewActivity.this, mt.getTo(), mt.getSubject(), mt.getBody());
          return true;
        }

        // If no outside app takes the video link, the result falls through to super, so the
        // WebView loads it itself.
        if (url.contains("youtu.be") || url.contains("youtube.com")) {
          return Environment.startExternalApp(WebViewActivity.this, url) || super.shouldOverrideUrlLoading(view, url);
        }

        // Any other web link is opened outside even if no app handles it, and the current page
        // stays as it is.
        if (url.startsWith("http:") || url.startsWith("https:")) {
          Environment.startExternalApp(WebViewActivity.this, url);
          return true;
        } else {
          return super.shouldOverrideUrlLoading(view, url);
        }
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        // Stops the spinner started below; this is the only place it is turned off.
        mSwipeRefreshLayout.setRefreshing(false);
      }
    });

    // Pull-to-refresh is disabled; the layout only serves as a loading indicator
    mSwipeRefreshLayout.setColorSchemeResources(
        R.color.material_green_500,
        R.color.material_blue_500,
        R.color.material_red_500);
    mSwipeRefreshLayout.setEnabled(false);

    // Show the loading indicator until the page has finished loading
    mSwipeRefreshLayout.post(new Runnable() {
      @Override
      public void run() {
        mSwipeRefreshLayout.setRefreshing(true);
      }
    });

    // After recreation the saved history is restored instead of reloading the URL; with none
    // saved (the screen was opened offline) the URL loads.
    if (savedInstanceState == null || mWebView.restoreState(savedInstanceState) == null) {
      // Fills the %s slot with the language string, e.g. a template ending in %s with lang "de"
      // becomes that address ending in "de".
      final String pageUrl = String.format(getIntent().getStringExtra(PAGE_URL), getString(R.string.lang));
      mWebView.loadUrl(pageUrl);
    }
  }

  @Override protected void onStart() {
    super.onStart();
    // Runs in onStart, so each time the screen returns to the foreground a new screen view is
    // counted.
    trackScreenView();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Forwarding onResume and onPause lets the WebView resume and pause its own work along with
    // the activity.
    mWebView.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
    mWebView.onPause();
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Stores the back/forward history that initWebView later hands to restoreState.
    mWebView.saveState(outState);
  }

  @Override
  public void onBackPressed() {
    // Back first walks the page history and closes the screen only when there is no earlier page.
    if (mWebView.canGoBack()) {
      mWebView.goBack();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  private void setupToolbar() {
    setSupportActionBar(mToolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setTitle(isNewsScreen() ? R.string.nav_drawer_news : R.string.nav_drawer_info);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
  }

  /**
   * Keeps the two views mutually exclusive: exactly one of the empty view and the WebView is
   * visible.
   */
  private void setEmptyViewVisible(boolean visible) {
    mEmptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    mWebView.setVisibility(visible ? View.GONE : View.VISIBLE);
  }

  private void trackScreenView() {
    String screenName = isNewsScreen() ? SCREEN_NAME_NEWS : SCREEN_NAME_INFO;
    mAnalytics.trackScreenView(screenName, null);
  }

  private boolean isNewsScreen() {
    // Compares the unformatted extra to a fixed news template; any other value, including null,
    // counts as the info screen.
    final String pageUrl = getIntent().getStringExtra(PAGE_URL);
    return "http://app-backend.example/news/%s".equals(pageUrl);
  }
}
