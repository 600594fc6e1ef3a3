/*
 * Shows one list of hero builds (recommended, the user's own, or favorites), chosen by the
 * BuildsScreenType passed to newInstance. onActivityCreated starts loader 0. Its background task
 * asks HeroBuildController for the list that matches the screen type, and onLoadFinished hands the
 * result to the adapter and switches between progress, empty and list views. While started, the
 * fragment listens on LocalBroadcastManager for sync-finished and build-change broadcasts and
 * restarts that same loader to reload. The adapter calls back here for favorite, copy and delete
 * actions, and the search view filters the adapter as the query text changes.
 */
package com.ralrilor.android.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrilor.android.activities.AddBuildActivity;
import com.ralrilor.android.adapters.BuildsListHeroBuildAdapter;
import com.ralrilor.android.auth.UserSession;
import com.ralrilor.android.auth.UserSessionStorage;
import com.ralrilor.android.controllers.HeroBuildController;
import com.ralrilor.android.controllers.HeroController;
import com.ralrilor.android.core.MechanicsEngine;
import com.ralrilor.android.dagger.ApplicationComponent;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.loaders.AbstractAsyncLoader;
import com.ralrilor.android.model.BuildsScreenType;
import com.ralrilor.android.model.HeroBuild;
import com.ralrilor.android.sync.SyncAdapter;
import com.ralrilor.android.sync.SyncStatus;
import com.ralrilor.android.utils.KeyboardUtils;
import com.ralrilor.android.utils.NetworkUtils;
import com.ralrilor.android.utils.SpacingItemDecoration;
import com.ralrilor.android.utils.analytics.UserAction;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BuildsFragment extends ToolbarFragment implements LoaderManager.LoaderCallbacks<List<HeroBuild>>, BuildsListHeroBuildAdapter.Listener {
    public static final String TAG = BuildsFragment.class.getSimpleName();

    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;

    @BindView(R.id.progress_bar) ProgressBar mProgressBar;

    @BindView(R.id.text_empty) TextView mEmptyText;


    @Inject MechanicsEngine mMechanicsEngine;
    @Inject HeroController mHeroController;
    @Inject HeroBuildController mHeroBuildController;
    @Inject UserSessionStorage mUserSessionStorage;
    @Inject LocalBroadcastManager mLocalBroadcastManager;

    /**
     * Created in onCreate, before the view exists, so loader results and search filtering have a
     * target; setupRecyclerView attaches it to the list later.
     */
    private BuildsListHeroBuildAdapter mAdapter;
    private BuildsScreenType mBuildsScreenType;
    /**
     * Null until onCreateOptionsMenu runs, which is why onLoadFinished checks it before reapplying
     * the hero filter.
     */
    private SearchView mSearchView;
    /**
     * Optional hero name used to prefill the search query; null or empty means no prefilter.
     */
    private String mHeroName;
    /**
     * When false the fragment is embedded, as in the pager, and setupToolbar hides its own
     * toolbar.
     */
    private boolean mIsSeparateScreen;

    /**
     * Reads the stored sync status rather than the intent's extras. Only the success case reloads
     * the list; the other known cases just show a toast. The swipe spinner is turned off for every
     * status, including values not listed.
     */
    private final BroadcastReceiver mSyncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (SyncStatus.getSyncStatus(getContext())) {
                case 2: // no internet connection
                    Toast.makeText(getContext(), R.string.toast_no_internet_connection, Toast.LENGTH_SHORT).show();
                    break;
                case 3: // sync error
                    Toast.makeText(getContext(), R.string.toast_sync_error, Toast.LENGTH_SHORT).show();
                    break;
                case 1: // not authorized
                    Toast.makeText(getContext(), R.string.toast_sync_not_authorized, Toast.LENGTH_SHORT).show();
                    break;
                case 4: // finished successfully
                    // Passes false so this reload does not switch to the progress view.
                    refreshHeroBuilds(false);
                    break;
            }
            mSwipeRefreshLayout.setRefreshing(false);
        }
    };
    /**
     * Registered only for the favorites screen. A build update, deletion or new favorite reloads
     * the whole list by restarting loader 0 with no arguments, so no progress view is shown.
     */
    private final BroadcastReceiver mFavoriteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getLoaderManager().restartLoader(0, null, BuildsFragment.this);
        }
    };
    /**
     * Registered only for the my-builds screen. Edits, copies and removals from favorites reload
     * the list the same way.
     */
    private final BroadcastReceiver mMyBuildsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getLoaderManager().restartLoader(0, null, BuildsFragment.this);
        }
    };

    /**
     * Packs the three options into the fragment arguments so they survive recreation; onCreate
     * reads them back under the same keys. A null heroName disables the search prefill.
     */
    public static BuildsFragment newInstance(BuildsScreenType buildsScreenType, @Nullable String heroName, boolean isSeparateScreen) {
        Bundle args = new Bundle();
        args.putSerializable("buildsScreenType", buildsScreenType);
        args.putSerializable("heroName", heroName);
        args.putBoolean("isSeparateScreen", isSeparateScreen);

        BuildsFragment fragment = new BuildsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this, onCreateOptionsMenu is not called and mSearchView stays null.
        setHasOptionsMenu(true);

        mBuildsScreenType = (BuildsScreenType) getArguments().getSerializable("buildsScreenType");
        mAdapter = new BuildsListHeroBuildAdapter(getActivity(), mHeroController, mMechanicsEngine, this, mBuildsScreenType);
        mHeroName = getArguments().getString("heroName");
        mIsSeparateScreen = getArguments().getBoolean("isSeparateScreen");

        // On the my-builds screen, a sync is requested at once when online. Its completion arrives
        // through mSyncReceiver, which then reloads the list.
        if (mBuildsScreenType.isMyBuilds() && NetworkUtils.hasInternetConnection(getContext())) {
            SyncAdapter.requestImmediateSync(getContext());
        }
    }

    @Override
    void inject(ApplicationComponent component) {
        component.inject(this);
    }

    @CallSuper
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Passes a null bundle, so onCreateLoader finds no show_progress flag and does not show
        // the progress view for this first load.
        getLoaderManager().initLoader(0, null, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_builds, viewGroup, false);
    }

    @CallSuper
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.fragment_my_builds, menu);
        MenuItem searchItem = menu.findItem(R.id.item_search);
        // The search item's action view is kept so the query can be set from code in
        // provideHeroFilterFromHeropedia.
        mSearchView = (SearchView) searchItem.getActionView();

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView default; filtering
                // already happens on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Trims the text so leading or trailing spaces don't change the match. Filtering
                // runs in the adapter's Filter.
                mAdapter.getFilter().filter(newText.trim());
                return true;
            }
        });

        provideHeroFilterFromHeropedia();
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupRecyclerView();

        // Pull-to-refresh is turned off; the spinner is only turned off again in mSyncReceiver.
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.setNestedScrollingEnabled(false);

        mEmptyText.setText(mBuildsScreenType.isMyBuilds() ? R.string.my_builds_empty : R.string.favorite_builds_empty);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the loader with show_progress set. For screen types other than my builds,
        // refreshHeroBuilds does nothing and the loader started in onActivityCreated supplies the
        // data.
        refreshHeroBuilds(true);

        mLocalBroadcastManager.registerReceiver(mSyncReceiver, new IntentFilter("com.ralrilor.android.lite.ACTION_SYNC_FINISHED"));

        // Each receiver registered here is unregistered in onStop under the same screen-type
        // check, so the two blocks must change together.
        if (mBuildsScreenType.isFavoriteBuilds()) {
            IntentFilter favoriteIntentFilter = new IntentFilter();
            favoriteIntentFilter.addAction("com.ralrilor.android.lite.ACTION_BUILD_UPDATED");
            favoriteIntentFilter.addAction("com.ralrilor.android.lite.ACTION_BUILD_DELETED");
            favoriteIntentFilter.addAction("com.ralrilor.android.lite.ACTION_BUILD_ADDED_TO_FAVORITE");
            mLocalBroadcastManager.registerReceiver(mFavoriteReceiver, favoriteIntentFilter);
        }

        if (mBuildsScreenType.isMyBuilds()) {
            IntentFilter myBuildsIntentFilter = new IntentFilter();
            myBuildsIntentFilter.addAction("com.ralrilor.android.lite.ACTION_BUILD_UPDATED");
            myBuildsIntentFilter.addAction("com.ralrilor.android.lite.ACTION_BUILD_COPIED");
            myBuildsIntentFilter.addAction("com.ralrilor.android.lite.ACTION_BUILD_REMOVED_FROM_FAVORITE");
            mLocalBroadcastManager.registerReceiver(mMyBuildsReceiver, myBuildsIntentFilter);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the soft keyboard the search field may have opened before the fragment stops.
        KeyboardUtils.hideKeyboard(getContext(), getActivity().getCurrentFocus());

        mLocalBroadcastManager.unregisterReceiver(mSyncReceiver);

        if (mBuildsScreenType.isFavoriteBuilds()) {
            mLocalBroadcastManager.unregisterReceiver(mFavoriteReceiver);
        }
        if (mBuildsScreenType.isMyBuilds()) {
            mLocalBroadcastManager.unregisterReceiver(mMyBuildsReceiver);
        }
    }

    @Override
    public void onHeroBuildAddToFavorite(int position) {
        // Only records the favorite and confirms it; this list is not changed here.
        mHeroBuildController.addHeroBuildToFavorite(mAdapter.getItem(position));
        Toast.makeText(getContext(), R.string.toast_build_added_to_favorite, Toast.LENGTH_SHORT).show();
        mAnalytics.trackUserAction(getContext(), UserAction.ADD_HEROBUILD_TO_FAVORITE, getScreenName());
    }

    @Override
    public void onHeroBuildRemoveFromFavorite(int position) {
        // Removes the row locally right away instead of waiting for a reload, and shows the empty
        // view when it was the last one.
        mHeroBuildController.removeHeroBuildFromFavorite(mAdapter.getItem(position));
        mAdapter.removeItem(position);
        Toast.makeText(getContext(), R.string.toast_build_removed_from_favorite, Toast.LENGTH_SHORT).show();

        if (mAdapter.getItemCount() == 0) {
            showEmptyView();
        }
        mAnalytics.trackUserAction(getContext(), UserAction.REMOVE_HEROBUILD_FROM_FAVORITE, getScreenName());
    }

    @Override
    public void onHeroBuildCopy(int position) {
        mHeroBuildController.copyHeroBuild(mAdapter.getItem(position));
        Toast.makeText(getContext(), R.string.toast_build_copy_to_my_builds, Toast.LENGTH_SHORT).show();
        mAnalytics.trackUserAction(getContext(), UserAction.COPY_HEROBUILD, getScreenName());
    }

    @Override
    public void onHeroBuildDelete(int position) {
        // Deletion waits for the user's confirmation in showDeleteDialog.
        showDeleteDialog(position);
    }

    @Override
    protected String getScreenName() {
        return "Builds";
    }

    @Override
    protected String getTitle() {
        return getString(mBuildsScreenType.textResId);
    }

    @Override
    protected void setupToolbar() {
        // A separate screen gets the normal toolbar; an embedded page hides it, so the host's
        // toolbar is the only one shown.
        if (mIsSeparateScreen) {
            super.setupToolbar();
        } else {
            mToolbar.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.button_add_build)
    public void addBuild() {
        getActivity().startActivity(new Intent(getContext(), AddBuildActivity.class));
        mAnalytics.trackUserAction(getContext(), UserAction.OPEN_COMMON_HEROBUILD_CREATION, getScreenName());
    }

    @Override
    public Loader<List<HeroBuild>> onCreateLoader(int id, Bundle args) {
        // args is null for the first load and for broadcast-driven reloads, so showProgress is
        // false there; only refreshHeroBuilds sets the flag.
        boolean showProgress = args != null && args.getBoolean("show_progress");
        // Example: onStart on my builds while online gives true, true and true, so progress shows
        // until the load finishes. When offline, the view state is left to onLoadFinished.
        if (mBuildsScreenType.isMyBuilds() && showProgress && NetworkUtils.hasInternetConnection(getContext())) {
            showProgressView();
        }

        // Runs off the main thread and reads the screen type and controller from the fragment. A
        // screen type that matches none of the three checks yields an empty list.
        return new AbstractAsyncLoader<HeroBuild>(getContext()) {
            @Override
            public List<HeroBuild> loadInBackground() {
                List<HeroBuild> data = new ArrayList<>();
                if (mBuildsScreenType.isFavoriteBuilds()) {
                    data.addAll(mHeroBuildController.getFavoriteHeroBuilds());
                } else if (mBuildsScreenType.isMyBuilds()) {
                    data.addAll(mHeroBuildController.getHeroBuilds());
                } else if (mBuildsScreenType.isRecommendedBuilds()) {
                    data.addAll(mHeroBuildController.getRecommendedHeroBuilds());
                }
                return data;
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<List<HeroBuild>> loader, List<HeroBuild> data) {
        // Results that arrive after the fragment is detached are ignored, so views aren't touched
        // then.
        if (!isAdded()) return;
        mAdapter.replaceWith(data);
        if (data.isEmpty()) {
            showEmptyView();
            // An empty my-builds list may only mean the first sync hasn't finished. So with a
            // valid session and a stored status other than the finished one (4), the progress view
            // replaces the empty view.
            if (mBuildsScreenType.isMyBuilds()) {
                UserSession userSession = mUserSessionStorage.getUserSession();

                int syncStatus = SyncStatus.getSyncStatus(getContext());
                if (userSession.isValid() && syncStatus != 4) {
                    // Do not show synchronization progress if user is not logged in or synchronization has been already performed.
                    showProgressView();
                }
            }
        } else {
            showRecyclerView();
        }
        // Reapplies the hero prefill after each load once the menu exists.
        if (mSearchView != null) {
            provideHeroFilterFromHeropedia();
        }
    }

    @Override
    public void onLoaderReset(Loader<List<HeroBuild>> loader) {
    }


    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        int pad = getResources().getDimensionPixelSize(R.dimen.margin_default);
        // Spacing from margin_default separates the rows.
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(pad));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Reloads only the my-builds list and does nothing when detached or on other screen types. The
     * flag reaches onCreateLoader through the loader args.
     */
    private void refreshHeroBuilds(boolean showProgress) {
        if (isAdded() && mBuildsScreenType.isMyBuilds()) {
            Bundle args = new Bundle();
            args.putBoolean("show_progress", showProgress);

            getLoaderManager().<List<HeroBuild>>restartLoader(0, args, this);
        }
    }

    /**
     * Each of these three helpers leaves exactly one of progress bar, empty text and list visible.
     */
    private void showProgressView() {
        mRecyclerView.setVisibility(View.GONE);
        mEmptyText.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private void showEmptyView() {
        mProgressBar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mEmptyText.setVisibility(View.VISIBLE);
    }

    private void showRecyclerView() {
        mProgressBar.setVisibility(View.GONE);
        mEmptyText.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    private void showDeleteDialog(final int position) {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.title_delete_build_confirmation)
                .setPositiveButton(R.string.button_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A position of -1 names no row, so nothing is deleted.
                        if (position == -1) {
                            return;
                        }

                        HeroBuild heroBuild = mAdapter.getItem(position);
                        mHeroBuildController.deleteHeroBuild(heroBuild);
                        // As with removing a favorite, the row disappears without a reload, and
                        // the empty view appears after the last one is deleted.
                        mAdapter.removeItem(position);

                        Toast.makeText(getContext(), R.string.toast_build_deleted, Toast.LENGTH_SHORT).show();

                        if (mAdapter.getItemCount() == 0) {
                            showEmptyView();
                        }
                        mAnalytics.trackUserAction(getContext(), UserAction.DELETE_HEROBUILD, getScreenName());
                    }
                })
                .setNegativeButton(R.string.button_cancel, null)
                .show();
    }

    private void provideHeroFilterFromHeropedia() {
        // Needs mSearchView to be set; it is only called from onCreateOptionsMenu and, after a
        // null check, from onLoadFinished.
        if (mHeroName != null && !mHeroName.isEmpty()) {
            // Clear and resubmit the query, then expand the search view.
            mSearchView.setQuery("", false);
            mSearchView.setQuery(mHeroName, true);
            mSearchView.setIconified(false);
            // Removes the focus that expanding gives the field, while the field stays open with
            // the hero name.
            mSearchView.clearFocus();
        }
    }
}
