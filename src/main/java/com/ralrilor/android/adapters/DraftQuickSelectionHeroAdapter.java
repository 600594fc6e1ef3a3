/*
 * Builds the quick draft selection grid of heroes on top of the shared hero selection adapter,
 * using its own grid item layout. After the base binding runs, each holder also handles its
 * avatar. Tapping a cell passes the alias of the hero bound to that holder to the activity's draft
 * selection callback.
 */
package com.ralrilor.android.adapters;

import android.view.View;

import com.ralrilor.android.activities.BaseActivity;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.Hero;

import java.util.List;

public class DraftQuickSelectionHeroAdapter extends BaseHeroSelectionAdapter {

    public DraftQuickSelectionHeroAdapter(BaseActivity activity, List<Hero> heroes) {
        super(activity, heroes);
    }

    @Override
    public void onBindViewHolder(BaseHeroSelectionAdapter.ViewHolder vh, int position) {
        super.onBindViewHolder(vh, position);
        vh.handleHeroAvatar();
    }

    @Override
    protected BaseHeroSelectionAdapter.ViewHolder getConcreteViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected View.OnClickListener getItemViewListener(final BaseHeroSelectionAdapter.ViewHolder holder) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hero is read from the holder when the tap happens, so a recycled holder
                // reports the hero it currently shows, not the one it had when the listener was
                // made.
                mBaseActivity.onDraftHeroSelected(holder.mHero.alias);
            }
        };
    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.draft_quick_selection_grid_item_hero;
    }

    public static class ViewHolder extends BaseHeroSelectionAdapter.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
