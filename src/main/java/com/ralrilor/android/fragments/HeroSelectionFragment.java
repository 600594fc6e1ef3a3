/*
 * One grid page listing the heroes of a single attribute. onCreate reads the values packed by
 * newInstance, and onActivityCreated starts loader 0, whose background load asks the injected
 * HeroController for heroes with that attribute. When the load finishes, a fresh
 * HeroSelectionGridHeroAdapter is set with the list, the display flags, the optional hero to
 * compare and the knowledge controller. The recycler view gets its grid layout in onViewCreated,
 * while its adapter arrives only with the load result.
 */
package com.ralrilor.android.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ralrilor.android.adapters.HeroSelectionGridHeroAdapter;
import com.ralrilor.android.controllers.HeroController;
import com.ralrilor.android.controllers.HeroKnowledgeController;
import com.ralrilor.android.dagger.ApplicationComponent;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.loaders.AbstractAsyncLoader;
import com.ralrilor.android.model.Attribute;
import com.ralrilor.android.model.Hero;

import java.util.List;

import javax.inject.Inject;

public class HeroSelectionFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<List<Hero>> {

    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;

    @Inject HeroController mHeroController;

    @Inject HeroKnowledgeController mHeroKnowledgeController;

    private boolean mIsHeroKnowledgeDisplay;

    private Attribute mAttribute;

    private Hero mInitialHeroToCompare;

    private boolean mIsAddBuild;

    /**
     * initialHero may be null; a null stored in the bundle comes back as null from the cast in
     * onCreate.
     */
    public static HeroSelectionFragment newInstance(Attribute attribute, boolean isHeroKnowledgeDisplay,
            boolean isAddBuild, @Nullable Hero initialHero) {
        Bundle args = new Bundle();
        args.putSerializable("attribute", attribute);
        args.putBoolean("isHeroKnowledgeDisplay", isHeroKnowledgeDisplay);
        args.putBoolean("isAddBuild", isAddBuild);
        args.putSerializable("hero", initialHero);
        HeroSelectionFragment fragment = new HeroSelectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys must match the ones written in newInstance, or the fields fall back to null
        // or false.
        mAttribute = (Attribute) getArguments().getSerializable("attribute");
        mIsAddBuild = getArguments().getBoolean("isAddBuild");
        mIsHeroKnowledgeDisplay = getArguments().getBoolean("isHeroKnowledgeDisplay");
        mInitialHeroToCompare = (Hero) getArguments().getSerializable("hero");
    }

    @Override
    void inject(ApplicationComponent applicationComponent) {
        applicationComponent.inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initLoader with a fixed id reuses an existing loader after a configuration change and
        // redelivers its last result instead of loading again.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hero_selection, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    @Override
    public Loader<List<Hero>> onCreateLoader(final int id, final Bundle args) {
        return new AbstractAsyncLoader<Hero>(getActivity()) {
            @Override
            public List<Hero> loadInBackground() {
                // Runs off the main thread and reads mAttribute, which onCreate has set before the
                // loader starts.
                return mHeroController.getHeroesWith(mAttribute);
            }
        };
    }

    @Override
    public void onLoadFinished(final Loader<List<Hero>> loader, final List<Hero> data) {
        // A new adapter is built on every finished load rather than updating the old one in place.
        mRecyclerView.setAdapter(new HeroSelectionGridHeroAdapter(getBaseActivity(), data, mInitialHeroToCompare,
                mIsHeroKnowledgeDisplay, mIsAddBuild, mHeroKnowledgeController));
    }

    @Override
    public void onLoaderReset(final Loader<List<Hero>> loader) {
    }

    private void setupRecyclerView() {
        // Column count comes from resources, so it can differ by screen configuration.
        int numColumns = getResources().getInteger(R.integer.grid_hero_num_columns);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), numColumns));
        // Changes in adapter content do not resize the recycler view itself, which lets it skip
        // relayout of its own bounds.
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    protected String getScreenName() {
        return "Hero selection";
    }
}
