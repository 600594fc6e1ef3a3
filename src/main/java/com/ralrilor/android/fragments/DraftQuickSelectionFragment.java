/*
 * Shows a grid of the heroes that have one Attribute, loaded off the main thread. newInstance
 * stores the attribute in the arguments and onCreate reads it back. onViewCreated binds the
 * RecyclerView and gives it a grid layout. onActivityCreated starts loader 0, which asks
 * mHeroController for matching heroes in the background. onLoadFinished then places the result in
 * a fresh DraftQuickSelectionHeroAdapter.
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

import butterknife.ButterKnife;

import com.ralrilor.android.adapters.DraftQuickSelectionHeroAdapter;
import com.ralrilor.android.controllers.HeroController;
import com.ralrilor.android.controllers.HeroKnowledgeController;
import com.ralrilor.android.dagger.ApplicationComponent;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.loaders.AbstractAsyncLoader;
import com.ralrilor.android.model.Attribute;
import com.ralrilor.android.model.Hero;

import java.util.List;

public class DraftQuickSelectionFragment extends BaseFragment
        implements LoaderManager.LoaderCallbacks<List<Hero>> {

    /**
     * Read from the arguments in onCreate; the background load passes it to getHeroesWith, so the
     * fragment must be built through newInstance to have it set.
     */
    private Attribute mAttribute;
    /**
     * Package-private rather than private so the binding and injector classes in this package can
     * assign these fields directly.
     */
    RecyclerView mRecyclerView;
    HeroController mHeroController;
    HeroKnowledgeController mHeroKnowledgeController;

    public static DraftQuickSelectionFragment newInstance(Attribute attribute) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("attribute", attribute);
        DraftQuickSelectionFragment fragment = new DraftQuickSelectionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAttribute = (Attribute) getArguments().getSerializable("attribute");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With a fixed id, LoaderManager reuses an existing loader for this fragment after a
        // configuration change and redelivers its last result instead of querying again.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hero_selection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);
        setupRecyclerView();
    }


    /**
     * Hands this fragment to the Dagger component, which fills mHeroController and
     * mHeroKnowledgeController.
     */
    @Override void inject(ApplicationComponent component) {
        component.inject(this);
    }

    @Override
    public Loader<List<Hero>> onCreateLoader(final int id, final Bundle args) {
        // The anonymous loader reads mHeroController and mAttribute from the fragment when
        // loadInBackground runs, so both must already be set by then.
        return new AbstractAsyncLoader<Hero>(getActivity()) {

            @Override
            public List<Hero> loadInBackground() {
                return mHeroController.getHeroesWith(mAttribute);
            }

        };
    }

    @Override public void onLoadFinished(Loader<List<Hero>> loader, List<Hero> heroes) {
        // A new adapter is built for every delivered result, replacing whatever list was shown
        // before.
        DraftQuickSelectionHeroAdapter adapter = new DraftQuickSelectionHeroAdapter(getBaseActivity(), heroes);
        mRecyclerView.setAdapter(adapter);
    }

    @Override public void onLoaderReset(Loader<List<Hero>> loader) {
    }

    private void setupRecyclerView() {
        // The column count comes from an integer resource, so it can differ by screen size or
        // orientation without code changes.
        int numberOfColumns = getResources().getInteger(R.integer.grid_draft_hero_num_columns);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), numberOfColumns));
        // Tells RecyclerView that adapter changes never alter its own size, which lets it skip
        // relayout of the whole view on item updates.
        mRecyclerView.setHasFixedSize(true);
    }

}
