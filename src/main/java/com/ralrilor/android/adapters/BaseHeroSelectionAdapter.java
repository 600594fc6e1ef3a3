/*
 * Base RecyclerView adapter for lists of heroes, where subclasses choose the item layout, the
 * holder type and the click behaviour. onCreateViewHolder inflates the subclass layout, gives it
 * the theme's selectable background and asks the subclass for a holder; onBindViewHolder attaches
 * the subclass click listener and stores the hero on the holder.
 */
package com.ralrilor.android.adapters;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.R;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrilor.android.activities.BaseActivity;
import com.ralrilor.android.model.Hero;
import com.ralrilor.android.model.HeroKnowledge;
import com.ralrilor.android.utils.ImageLoader;

import java.util.List;

public abstract class BaseHeroSelectionAdapter extends RecyclerView.Adapter<BaseHeroSelectionAdapter.ViewHolder> {
  final BaseActivity mBaseActivity;
  /**
   * Held by reference; its size is read on each getItemCount call.
   */
  private final List<Hero> mHeroes;

  BaseHeroSelectionAdapter(BaseActivity activity, List<Hero> heroList) {
    mBaseActivity = activity;
    mHeroes = heroList;
  }

  @Override
  public int getItemCount() {
    return mHeroes.size();
  }

  protected abstract int getLayoutViewId();

  protected abstract ViewHolder getConcreteViewHolder(View itemView);

  @Override
  public BaseHeroSelectionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    final Context context = parent.getContext();
    final View view = LayoutInflater.from(context)
        .inflate(getLayoutViewId(), parent, false);

    TypedValue mTypedValue = new TypedValue();
    // Resolves the theme's selectable background so every item shows touch feedback.
    mBaseActivity.getTheme().resolveAttribute(R.attr.selectableItemBackground, mTypedValue, true);
    view.setBackgroundResource(mTypedValue.resourceId);

    return getConcreteViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {

    // The listener is created before mHero is updated, so it sees the new hero only if it reads it
    // from the holder.
    holder.mItemView.setOnClickListener(getItemViewListener(holder));
    holder.mHero = mHeroes.get(position);
  }

  protected abstract View.OnClickListener getItemViewListener(ViewHolder holder);

  public abstract static class ViewHolder extends RecyclerView.ViewHolder {

    final View mItemView;
    @BindView(com.ralrilor.android.lite.R.id.hero_avatar) ImageView mHeroAvatar;
    /**
     * Nullable because some item layouts lack a name view.
     */
    @BindView(com.ralrilor.android.lite.R.id.hero_name) @Nullable TextView mHeroName;
    public Hero mHero;

    public ViewHolder(View itemView) {
      super(itemView);
      mItemView = itemView;
      ButterKnife.bind(this, itemView);
    }

    void handleHeroAvatar() {
      // A saturation of 1.0f draws the avatar in full colour.
      ImageLoader.loadHeroAvatarWithSaturation(mHeroAvatar, mHero.alias, 1.0f);
    }

    /**
     * Does nothing by default; subclasses override it to reflect the hero's knowledge state.
     */
    public void handleHeroKnowledgeState(BaseActivity baseActivity, HeroKnowledge heroKnowledge) {

    }
  }
}
