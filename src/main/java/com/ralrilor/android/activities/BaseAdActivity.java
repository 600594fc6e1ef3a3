package com.ralrilor.android.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralrilor.android.fragments.BaseFragment;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.utils.NetworkUtils;
import com.ralrilor.android.utils.UnlockerUtils;
import com.ralrilor.android.utils.analytics.UserAction;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import timber.log.Timber;

/**
 * Activity with a banner area that shows either an AdMob banner or the easy-unlocker banner,
 * depending on lock state and ad loading.
 */
public abstract class BaseAdActivity extends BaseActivity {

    protected AdView mAdView;
    protected ImageView mEasyUnlockerBanner;
    private final Handler mAdReloadHandler = new Handler();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroy admob view along with the activity
        if (mAdView != null) {
            mAdView.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // stops using the last adView and drops a pending ad retry; onResume loads the ad again
        if (mAdView != null) {
            mAdView.pause();
        }
        mAdReloadHandler.removeCallbacksAndMessages(null);
    }

    protected void replaceFragment(Fragment newFragment, String tag) {
        final FragmentTransaction fragmentTransaction =
                getSupportFragmentManager().beginTransaction();

        // The animations must be set before replace() so they apply to this transaction.
        fragmentTransaction.setCustomAnimations(R.anim.fragment_fade_in, R.anim.fragment_fade_out);
        fragmentTransaction.replace(R.id.fragment_container, newFragment, tag)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before the fragment is replaced, because
        // R.id.fragment_container has to exist.
        setContentView(getContentViewId());
        prepareDataOnCreate();

        // This also runs on recreation, so any restored fragment is replaced with a fresh
        // instance.
        if (isReplaceFragment()) {
            replaceFragment(getFragmentInstance(), getFragmentTag());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both views are looked up before handleAdvert(), which uses both fields.
        initAndResumeAdView();
        initEasyUnlockerBanner();
        handleAdvert();
    }

    protected void initAndResumeAdView() {
        mAdView = (AdView) findViewById(R.id.admob_view);

        mAdView.resume();
    }

    protected void handleAdvert() {
        // The ad view stays hidden until handleAdLoaded() runs. Locked users see the unlocker
        // banner meanwhile, and unlocked users see neither.
        mAdView.setVisibility(View.GONE);
        if (UnlockerUtils.isLocked(this)) {
            mEasyUnlockerBanner.setVisibility(View.VISIBLE);
            if (NetworkUtils.hasInternetConnection(this)) {
                initAdView();
            }
        } else {
            mEasyUnlockerBanner.setVisibility(View.GONE);
        }
    }

    protected void initAdView() {
        try {
            // The listener is set only once, so repeated resumes do not stack listeners.
            if (mAdView.getAdListener() == null) {
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        BaseAdActivity.this.handleAdLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(int error) {
                        BaseAdActivity.this.handleAdFailedToLoad();
                    }
                });
            }

            mAdView.loadAd(new AdRequest.Builder().build());
        } catch (Throwable e) {
            Timber.e(e, "Cannot load banner ads.");
        }
    }

    private void handleAdLoaded() {
        mAdView.setVisibility(View.VISIBLE);
        mEasyUnlockerBanner.setVisibility(View.GONE);
    }

    private void handleAdFailedToLoad() {
        mAdView.setVisibility(View.GONE);
        mEasyUnlockerBanner.setVisibility(View.VISIBLE);
        // Failure falls back to the unlocker banner and schedules another attempt. Each new
        // failure schedules the next one, so retries repeat every 30 s while the screen is resumed,
        // loads fail and a connection exists.
        requestAdReloadAfterDelay();
    }

    protected void initEasyUnlockerBanner() {
        mEasyUnlockerBanner = (ImageView) findViewById(R.id.easy_unlocker_banner);

        final ViewGroup.LayoutParams layoutParams = mEasyUnlockerBanner.getLayoutParams();
        // The unlocker banner takes the smart-banner height, so switching between it and the ad
        // does not change the layout height.
        layoutParams.height = AdSize.SMART_BANNER.getHeightInPixels(this);
        mEasyUnlockerBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ShopAdvertActivity.getStartingIntent(BaseAdActivity.this, true));
                trackUserAction(UserAction.ENTER_BY_BANNER, "Advert screen");
            }
        });
    }

    private void requestAdReloadAfterDelay() {
        // The Handler uses the main looper; onPause drops the pending retry.
        mAdReloadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtils.hasInternetConnection(BaseAdActivity.this)) {
                    mAdView.loadAd(new AdRequest.Builder().build());
                }
            }
        }, 30 * 1000);
    }

    protected abstract BaseFragment getFragmentInstance();

    protected abstract String getFragmentTag();

    protected boolean isReplaceFragment() {
        return true;
    }

    protected int getContentViewId() {
        // Any layout returned here must contain admob_view, easy_unlocker_banner and
        // fragment_container, because onCreate and onResume look these up.
        return R.layout.activity_with_ad_view;
    }

    protected void prepareDataOnCreate() {
        // Override this where needed.
    }

    /**
     * The toolbar's up arrow closes the screen; screens that do otherwise (the drawer, the build
     * editor) override this.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
