/*
 * Shows the counter-pick entries as a searchable five-column grid, loads them off the main thread
 * through a loader, and opens the draft screen from a start button. The generated view binding
 * fills mRecyclerView, and onViewCreated then gives it its grid layout. onActivityCreated starts
 * loader 111, and each finished load replaces the adapter with a new one built from the fresh
 * list. onHeroCpUpdate restarts that same loader, and the search box filters whichever adapter is
 * attached at the time.
 */
package com.ralrilor.android.fragments;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrilor.android.activities.DraftActivity;
import com.ralrilor.android.adapters.CounterPickerGridHeroCounterAdapter;
import com.ralrilor.android.controllers.HeroController;
import com.ralrilor.android.controllers.HeroCpController;
import com.ralrilor.android.dagger.ApplicationComponent;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.loaders.AbstractAsyncLoader;
import com.ralrilor.android.model.HeroCp;
import com.ralrilor.android.utils.analytics.UserAction;

import java.util.List;

public class CounterPickerFragment extends ToolbarFragment implements LoaderManager.LoaderCallbacks<List<HeroCp>> {

    public static final String TAG = CounterPickerFragment.class.getSimpleName();

    HeroCpController mHeroCpController;
    HeroController mHeroController;

    RecyclerView mRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the framework does not call onCreateOptionsMenu, so the search item
        // would never appear.
        setHasOptionsMenu(true);
    }

    @Override
    void inject(ApplicationComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_counter_picker, menu);

        final SearchView searchView = (SearchView) menu.findItem(R.id.item_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                // The adapter is null until the first load finishes, so text typed before then is
                // ignored; the cast relies on onLoadFinished being the only place that sets an
                // adapter.
                if (mRecyclerView.getAdapter() != null)
                    ((CounterPickerGridHeroCounterAdapter) mRecyclerView.getAdapter()).setSearch(s);
                // Returning true marks the change as handled by the listener.
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submission to the SearchView's default behaviour.
                return false;
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The id must match the one in onHeroCpUpdate; initLoader reuses an existing loader with
        // this id, so a recreated fragment gets its last result instead of a fresh query.
        getLoaderManager().initLoader(111, null, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_counter_picker, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    // Reloads the hero list after counter-pick data changed
    public void onHeroCpUpdate() {
        // restartLoader drops the current load and starts a new one, and onLoadFinished then swaps
        // in an adapter with the updated list.
        getLoaderManager().restartLoader(111, null, this);
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu_white_24dp);
    }

    private void setupRecyclerView() {
        // Five spans per row, so the entries wrap into rows of five.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
    }

    @Override
    protected String getTitle() {
        return getString(R.string.nav_drawer_counter_picker);
    }

    @Override
    public Loader<List<HeroCp>> onCreateLoader(int i, Bundle bundle) {
        return new AbstractAsyncLoader<HeroCp>(getActivity()) {

            @Override
            public List<HeroCp> loadInBackground() {
                // Runs on the loader's background thread, so the controller call must work off the
                // main thread.
                return mHeroCpController.getAllHeroCps();
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<List<HeroCp>> loader, List<HeroCp> heroCps) {
        // Passes the fragment and the hero controller; the last three arguments are null.
        CounterPickerGridHeroCounterAdapter adapter = new CounterPickerGridHeroCounterAdapter(this, heroCps, mHeroController, null, null, null);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoaderReset(Loader<List<HeroCp>> loader) {

    }

    public void startGame() {
        // Analytics may be absent, and the draft screen still opens without tracking.
        if (mAnalytics != null) {
            mAnalytics.trackUserAction(getContext(), UserAction.OPEN_DRAFT, getScreenName());
        }
        getActivity().startActivity(DraftActivity.getStartingIntent(getContext(), null));
    }

    @Override
    protected String getScreenName() {
        // This label goes with the open-draft event tracked in startGame.
        return "Counter picker list";
    }
}
