/*
 * Fills a grid of counter-picker heroes and decides what tapping one does. Items come from
 * mHeroCps, or from mHeroSearch once setSearch has built a filtered list; getItemCount,
 * onBindViewHolder and the click listeners all index whichever list is active. With no team pick
 * map, a tap opens a hero description dialog, and every fourth such tap while the app is locked
 * starts the shop advert screen. With a team pick map, heroes already in it are grayed and only
 * show a toast, while any other hero dismisses the pick dialog and goes to the draft fragment, or
 * to the relation fragment if there is no draft fragment.
 */
package com.ralrilor.android.adapters;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrilor.android.BuilDota2Application;
import com.ralrilor.android.activities.BaseActivity;
import com.ralrilor.android.activities.ShopAdvertActivity;
import com.ralrilor.android.controllers.HeroController;
import com.ralrilor.android.dagger.ApplicationComponent;
import com.ralrilor.android.fragments.CounterPickerRelationFragment;
import com.ralrilor.android.fragments.DraftFragment;
import com.ralrilor.android.fragments.dialogs.CounterPickerHeroDescDialog;
import com.ralrilor.android.fragments.dialogs.CounterPickerHeroPickDialog;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.HeroCp;
import com.ralrilor.android.utils.ImageLoader;
import com.ralrilor.android.utils.StringUtils;
import com.ralrilor.android.utils.UnlockerUtils;
import com.ralrilor.android.utils.analytics.Analytics;
import com.ralrilor.android.utils.analytics.UserAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CounterPickerGridHeroCounterAdapter extends RecyclerView.Adapter<CounterPickerGridHeroCounterAdapter.ViewHolder> {

    private final HeroController mHeroController;
    private final List<HeroCp> mHeroCps;
    private final Fragment mFragment;
    private final CounterPickerRelationFragment mRelationFragment;
    /**
     * Set only when the hosting fragment is the hero pick dialog; otherwise null.
     */
    private final CounterPickerHeroPickDialog mHeroPickDialog;
    private final DraftFragment mDraftFragment;
    /**
     * Null means no filter is active; otherwise it holds the matching heroes in mHeroCps order.
     */
    private List<HeroCp> mHeroSearch;
    private HashMap<Integer, HeroCp> mTeamPick;

    /**
     * Shared between binds: setLockedHeroes rewrites it for each position, and without a team pick
     * map it keeps its initial false.
     */
    private boolean mIsLockedHero;
    /**
     * Counts description taps for this adapter instance only; it starts at zero with each new
     * adapter.
     */
    private int actionsCount;

    public CounterPickerGridHeroCounterAdapter(Fragment fragment, List<HeroCp> heroCps,
                                               HeroController heroController, DraftFragment draftFragment,
                                               CounterPickerRelationFragment relationFragment,
                                               HashMap<Integer, HeroCp> teamPick) {
        mFragment = fragment;
        mHeroController = heroController;
        mHeroCps = heroCps;
        mHeroPickDialog = (fragment instanceof CounterPickerHeroPickDialog) ?
                (CounterPickerHeroPickDialog) fragment : null;
        mDraftFragment = draftFragment;
        mRelationFragment = relationFragment;
        mTeamPick = teamPick;
        // Needs the fragment to be attached, since the application is reached through its context.
        getApplicationComponent().inject(this);
    }

    private ApplicationComponent getApplicationComponent() {
        return ((BuilDota2Application) mFragment.getContext().getApplicationContext()).getApplicationComponent();
    }

    private static void setGrayscaleAvatarsForPickedHeroes(ImageView heroAvatar, boolean isLockedHero) {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 turns the avatar gray and 1 leaves its colours unchanged. The filter is set
        // on every bind, so a recycled view loses an earlier gray.
        matrix.setSaturation(isLockedHero ? 0 : 1);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        heroAvatar.setColorFilter(filter);
    }


    public void setSearch(String query) {
        // A null or empty query drops the filter and shows the full list again.
        if (TextUtils.isEmpty(query)) {
            mHeroSearch = null;
            notifyDataSetChanged();
            return;
        }

        mHeroSearch = new ArrayList<>();
        // The query and the hero's name, found by alias, are both lowercased with the default
        // locale before matching.
        for (HeroCp hero : mHeroCps) {
            //noinspection StringToUpperCaseOrToLowerCaseWithoutLocale
            if (StringUtils.checkSuperMatches(query.toLowerCase(), mHeroController.getHeroByAlias(hero.getAlias())
                    .name.toLowerCase()))
                mHeroSearch.add(hero);
        }

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.counter_picker_grid_item_hero, parent, false);

        return new ViewHolder(rootView);
    }

    /**
     * It is used to init the view object layout, it based on a {@link HeroCp} reference
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HeroCp heroCp = (mHeroSearch == null) ?
                mHeroCps.get(position) : mHeroSearch.get(position);
        holder.mHeroName.setText(mHeroController.getHeroNameByAlias(heroCp.getAlias()));
        ImageLoader.loadHeroCpAvatar(mFragment.getActivity(), holder.mHeroAvatar, heroCp.getAlias(), heroCp.isCustom());

        // Locked state is recomputed only in team pick mode.
        if (mTeamPick != null) {
            setLockedHeroes(position);
        }

        setGrayscaleAvatarsForPickedHeroes(holder.mHeroAvatar, mIsLockedHero);
        holder.mHeroName.setTextColor(ContextCompat.getColor(mFragment.getActivity(),
                mIsLockedHero ? R.color.trans_gray_text : R.color.white));
        // There are three outcomes: a description dialog when there is no team pick map, a toast
        // for a hero already picked, or a pick that goes to the draft or relation fragment.
        holder.mItemView.setOnClickListener(mTeamPick != null ?
                (mIsLockedHero ?
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The message reads already_exists when a relation fragment is
                                // present, otherwise already_picked.
                                Toast.makeText(mFragment.getActivity(),
                                        mRelationFragment != null ?
                                                R.string.already_exists : R.string.already_picked,
                                        Toast.LENGTH_LONG).show();
                            }
                        } : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The pick dialog is closed before the hero is handed on.
                        mHeroPickDialog.dismiss();
                        // The draft fragment takes precedence over the relation fragment.
                        if (mDraftFragment != null) {
                            mDraftFragment.addHeroToTeam(heroCp);
                            trackUserAction(UserAction.ADD_HERO_TO_TEAM, "Counter picker draft");
                        } else if(mRelationFragment != null){
                            mRelationFragment.onAddRelationHeroSelected(heroCp);
                        }
                    }
                })
                : getHeroDescriptionListener(position));
    }


    /**
     * The position is captured at bind time and resolved against the active list only when
     * clicked; for example, position 2 during a search yields the third matching hero.
     */
    private View.OnClickListener getHeroDescriptionListener(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHeroPickDialog != null) {
                    mHeroPickDialog.hideKeyBoard();
                }

                // Advert counting applies only while UnlockerUtils reports the app locked.
                if (UnlockerUtils.isLocked(mFragment.getContext())) {
                    handleActionsCount();
                }

                HeroCp heroCp = ((mHeroSearch == null) ? mHeroCps : mHeroSearch).get(position);
                CounterPickerHeroDescDialog dialog = new CounterPickerHeroDescDialog();
                // Passes no previous description dialog and sets both flags to false; the team
                // pick map and pick dialog are passed through.
                dialog.setParams(heroCp, mHeroPickDialog, null, mTeamPick, false, false,
                        false);
                dialog.show(mFragment.getFragmentManager(), "");
                trackUserAction(UserAction.DISPLAY_COUNTER_DESC_DIALOG, "Counter picker list");
            }
        };
    }

    private void handleActionsCount() {
        actionsCount++;
        // Fires on the 4th, 8th, 12th tap and so on. The count still advances when the fragment
        // has no activity, so that tap's advert is skipped.
        if (actionsCount % 4 == 0 && mFragment.getActivity() != null) {
            BaseActivity baseActivity = (BaseActivity) mFragment.getActivity();
            baseActivity.startActivity(ShopAdvertActivity.getStartingIntent(baseActivity, false));
            baseActivity.trackUserAction(UserAction.ENTER_BY_COUNTERS, "Advert screen");
        }
    }

    private void setLockedHeroes(int position) {
        // A hero counts as locked when it is among the team pick values, compared with HeroCp
        // equality, taken from whichever list is active.
        mIsLockedHero = (mHeroSearch != null && mTeamPick.values().contains(mHeroSearch.get(position))) ||
                (mHeroSearch == null && mTeamPick.values().contains(mHeroCps.get(position)));
    }

    private void trackUserAction(UserAction action, String screenName) {
        // Tracking is skipped when the activity has no analytics instance.
        Analytics analytics = ((BaseActivity) mFragment.getActivity()).mAnalytics;
        if(analytics != null) {
            analytics.trackUserAction(mFragment.getContext(), action, screenName);
        }
    }


    /**
     * Returns the size of the adapter which base on HeroCp instance
     */
    @Override
    public int getItemCount() {
        // Example: ten heroes with a search matching three gives a count of three.
        return (mHeroSearch == null) ? mHeroCps.size() : mHeroSearch.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.hero_avatar)
        ImageView mHeroAvatar;
        @BindView(R.id.hero_name)
        TextView mHeroName;

        final View mItemView;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
