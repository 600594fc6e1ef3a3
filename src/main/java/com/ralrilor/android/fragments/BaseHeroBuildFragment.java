/*
 * Hosts the hero build editing screen: it loads a serialized HeroBuild from the fragment
 * arguments, looks up its hero, and builds the skill, selected item, skill build and pager
 * adapters once in onCreate, which survive view recreation because the instance is retained.
 * initStaticUi wires those adapters and the click handlers to the bound views, while subclasses
 * supply the layout, the item build list listeners and the pager adapter. Changes flow back
 * through the selected item adapter's observer, which writes the items into mHeroBuild and
 * recomputes mechanics, and updateUi then renders attack, armor, cost and item build text from the
 * result.
 */
package com.ralrilor.android.fragments;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import javax.inject.Inject;

import butterknife.BindView;

import com.ralrilor.android.activities.BaseHeroBuildActivity;
import com.ralrilor.android.adapters.BaseHeroBuildPagerAdapter;
import com.ralrilor.android.adapters.HeroBuildGridSelectedItemAdapter;
import com.ralrilor.android.adapters.HeroBuildGridSkillAdapter;
import com.ralrilor.android.adapters.HeroBuildGridSkillAdapterInvoker;
import com.ralrilor.android.adapters.HeroBuildGridSkillBuildAdapter;
import com.ralrilor.android.adapters.HeroBuildListItemBuildAdapter;
import com.ralrilor.android.controllers.HeroBuildController;
import com.ralrilor.android.controllers.ItemController;
import com.ralrilor.android.dagger.ApplicationComponent;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.Ability;
import com.ralrilor.android.model.HeroBuild;
import com.ralrilor.android.model.ItemBuild;
import com.ralrilor.android.model.Mechanics;
import com.ralrilor.android.utils.AdMobInterstitial;
import com.ralrilor.android.utils.StyledText;
import com.ralrilor.android.utils.UnlockerUtils;
import com.ralrilor.android.views.ViewPagerNoAutofill;

public abstract class BaseHeroBuildFragment extends BaseHeroCalculationFragment
        implements TextureView.SurfaceTextureListener {

    /**
     * A separate HeroBuild built from the loaded one right after the adapters are created, kept
     * alongside the build that the screen edits.
     */
    protected HeroBuild mHeroBuildOriginal;
    @Inject
    ItemController mItemController;

    @BindView(R.id.button_edit_hero_build)
    ImageButton mButtonEditHeroBuild;

    @BindView(R.id.view_flipper)
    ViewFlipper mViewFlipper;

    @BindView(R.id.attributes_group)
    View mAttributesGroup;
    @BindView(R.id.attack_content)
    TextView mAttackContent;
    @BindView(R.id.armor_content)
    TextView mArmorContent;
    @BindView(R.id.total_cost)
    TextView mTotalCost;

    @BindView(R.id.item_build_name)
    TextView mItemBuildName;
    @BindView(R.id.item_builds_list)
    ListView mItemBuildsList;

    @BindView(R.id.selected_items_grid)
    GridView mSelectedItemsGrid;
    @BindView(R.id.abilities_grid)
    GridView mAbilityGrid;
    @BindView(R.id.skill_build_grid)
    GridView mSkillBuildGrid;

    @BindView(R.id.pager)
    ViewPagerNoAutofill mPager;
    @BindView(R.id.tabs)
    TabLayout mTabs;

    protected BaseHeroBuildPagerAdapter mPagerAdapter;

    protected HeroBuildGridSelectedItemAdapter mHeroBuildGridSelectedItemAdapter;
    protected HeroBuildListItemBuildAdapter mHeroBuildListItemBuildAdapter;
    protected HeroBuildGridSkillAdapter mHeroBuildGridSkillAdapter;
    protected HeroBuildGridSkillBuildAdapter mHeroBuildGridSkillBuildAdapter;

    /**
     * Set in onAttach and cleared in onDetach, so it is null while the retained instance has no
     * host activity.
     */
    protected BaseHeroBuildActivity mBaseHeroBuildActivity;

    @Inject
    HeroBuildController mHeroBuildController;
    @Inject
    AdMobInterstitial mAdMobInterstitial;

    @Override
    void inject(ApplicationComponent component) {
        component.inject(this);
    }

    @Override
    String getTitle() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails with a NullPointerException when the arguments lack a "heroBuild" entry, since the
        // hero lookup below dereferences it.
        mHeroBuild = (HeroBuild) getArguments().getSerializable("heroBuild");
        mHero = mHeroController.getHeroByAlias(mHeroBuild.getHeroAlias());

        // This one hero gets its own skill adapter subclass; every other hero uses the plain grid
        // adapter.
        if (mHero.alias.equals("invoker")) {
            mHeroBuildGridSkillAdapter = new HeroBuildGridSkillAdapterInvoker(
                    getActivity(), mHero.abilities, mHeroBuild);
        } else {
            mHeroBuildGridSkillAdapter = new HeroBuildGridSkillAdapter(
                    getActivity(), mHero.abilities, mHeroBuild);
        }
        mHeroBuildGridSelectedItemAdapter = createSelectedItemAdapter();
        mHeroBuildGridSkillBuildAdapter = new HeroBuildGridSkillBuildAdapter(getActivity(), mHeroBuild);
        // Called before any view exists, so a subclass's pager adapter must not depend on bound
        // views.
        mPagerAdapter = getHeroBuildPagerAdapter();

        mHeroBuildOriginal = new HeroBuild(mHeroBuild);

        // Retaining keeps this instance and its adapters across configuration changes, so onCreate
        // runs once while views are rebuilt.
        setRetainInstance(true);

        // The interstitial is requested only when isLocked reports false for this context.
        if (!UnlockerUtils.isLocked(getContext())) {
            mAdMobInterstitial.show(false);
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not a BaseHeroBuildActivity.
        mBaseHeroBuildActivity = (BaseHeroBuildActivity) context;
    }

    @CallSuper
    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the retained fragment from holding a destroyed activity.
        mBaseHeroBuildActivity = null;
    }

    @CallSuper
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getHeroBuildLayout(), container, false);

    }

    @CallSuper
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTabs();
    }

    protected void setupTabs() {
        // TabLayout is linked to the pager at once if already laid out; otherwise the link waits
        // for the first layout pass.
        if (ViewCompat.isLaidOut(mTabs)) {
            mTabs.setupWithViewPager(mPager);
        } else {
            mTabs.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    mTabs.setupWithViewPager(mPager);
                    // Removing the listener after the first call keeps setupWithViewPager from
                    // running on every later layout change.
                    mTabs.removeOnLayoutChangeListener(this);
                }
            });
        }
    }

    protected HeroBuildGridSelectedItemAdapter createSelectedItemAdapter() {
        HeroBuildGridSelectedItemAdapter adapter = new HeroBuildGridSelectedItemAdapter(
                getActivity(), mItemController.getItems(mHeroBuild.getItemAliases()));
        // Any change in the adapter's data first writes the items back into mHeroBuild and only
        // then recalculates, so mechanics see the new items.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                updateHeroItems();
                calculateMechanicsAndUpdateUi();
            }
        });
        return adapter;
    }

    protected void updateHeroItems() {
        // Position i in the adapter is written to item slot i, so the adapter order defines the
        // slot order in the build.
        for (int i = 0; i < mHeroBuildGridSelectedItemAdapter.getCount(); i++) {
            mHeroBuild.setItem(i, mHeroBuildGridSelectedItemAdapter.getItem(i).alias);
        }
    }

    @CallSuper
    @Override
    protected void initStaticUi() {
        super.initStaticUi();
        mAttributesGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewFlipper.showNext();
            }
        });
        // Returning true consumes the long press, so the click listener does not also flip the
        // view.
        mAttributesGroup.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mAttributesGroup.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                showAttributesTooltipDialog();
                return true;
            }
        });

        // mHeroBuildListItemBuildAdapter is not assigned in this class; it must be set before
        // initStaticUi, since this call and the row search below read it.
        mItemBuildsList.setAdapter(mHeroBuildListItemBuildAdapter);
        mSelectedItemsGrid.setAdapter(mHeroBuildGridSelectedItemAdapter);
        mAbilityGrid.setAdapter(mHeroBuildGridSkillAdapter);

        // The active item build is both checked and scrolled into view, by its row: the list may
        // show only the non-empty item builds.
        ItemBuild activeItemBuild = mHeroBuild.getItemBuilds()[mHeroBuild.getActiveItemBuild()];
        int activeRow = 0;
        // Rows are matched by reference, so the adapter must hold the same ItemBuild objects as
        // mHeroBuild; with three rows and no match, activeRow ends at 3.
        while (activeRow < mHeroBuildListItemBuildAdapter.getCount()
                && mHeroBuildListItemBuildAdapter.getItem(activeRow) != activeItemBuild) {
            activeRow++;
        }
        mItemBuildsList.setItemChecked(activeRow, true);
        mItemBuildsList.setSelection(activeRow);
        mItemBuildsList.setOnItemClickListener(getItemBuildsListOnClickListener());

        mAbilityGrid.setHapticFeedbackEnabled(true);
        mAbilityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                Ability item = mHeroBuildGridSkillAdapter.getItem(position);
                // A null item at a grid position is taken as the talent tree cell rather than an
                // ability.
                if (item != null) {
                    // The octarine core flag is passed so the ability tooltip can reflect that
                    // item being in the build.
                    mBaseHeroBuildActivity.showAbilityTooltipDialog(item, mHeroBuild.containsOctarineCore());

                } else {
                    mBaseHeroBuildActivity.showTalentTreeTooltipDialog(mHero.alias, mHeroBuild);
                }
            }
        });

        mSelectedItemsGrid.setOnItemClickListener(getSelectedItemsGridOnClickListener());

        // The skill build grid is only wired when the view field is non-null.
        if (mSkillBuildGrid != null) {
            mSkillBuildGrid.setAdapter(mHeroBuildGridSkillBuildAdapter);
        }

        mPager.setAdapter(mPagerAdapter);
        // The pages are static children, sized only if instantiated before the pager's measure.
        mPager.setOffscreenPageLimit(2);
    }

    /**
     * Layout resource inflated in onCreateView; it must contain every view id bound to this
     * fragment.
     */
    protected abstract int getHeroBuildLayout();

    protected abstract AdapterView.OnItemClickListener getItemBuildsListOnClickListener();

    /**
     * Result is stored directly as the active item build index, so it must be an index into
     * getItemBuilds, not a list row.
     */
    protected abstract int getItemBuildsListCheckedPosition();

    protected abstract AdapterView.OnItemClickListener getSelectedItemsGridOnClickListener();

    protected void onItemBuildSelected() {
        // The active build must change before the adapter is rebuilt, because
        // createSelectedItemAdapter reads the build's item aliases.
        mHeroBuild.setActiveItemBuild(getItemBuildsListCheckedPosition());
        mHeroBuildGridSelectedItemAdapter = createSelectedItemAdapter();
        // The new adapter replaces the old one on the grid; the old adapter's observer stays
        // attached only to that old adapter.
        mSelectedItemsGrid.setAdapter(mHeroBuildGridSelectedItemAdapter);
        calculateMechanicsAndUpdateUi();
    }

    protected abstract BaseHeroBuildPagerAdapter getHeroBuildPagerAdapter();

    @CallSuper
    @Override
    protected void updateUi(final Mechanics mechanics) {
        super.updateUi(mechanics);

        StyledText text = new StyledText();
        text.append(getString(R.string.tooltip_attack_speed_time, mechanics.attackSpeed, mechanics.attackTime))
                .append("\n")
                .append(getString(R.string.tooltip_attack_damage, mechanics.damageMin, mechanics.damageMax));
        // The item bonus is appended in its own colour only when positive, so a zero bonus shows
        // just the min and max damage.
        if (mechanics.damageItemBonus > 0) {
            text.foreground(" + " + mechanics.damageItemBonus,
                    ContextCompat.getColor(getContext(), R.color.attribute_item_bonus));
        }

        text.append("\n")
                .append(getString(R.string.tooltip_attack_range, mechanics.attackRange))
                .append("\n")
                .append(getString(R.string.tooltip_spell_amp, mechanics.spellAmplification));

        mAttackContent.setText(text);

        text = new StyledText();
        text.append(getString(R.string.tooltip_physical_armor, mechanics.totalArmor))
                .append("\n")
                .append(getString(R.string.tooltip_resistance))
                .append("\n")
                .append(getString(R.string.tooltip_physical_damage_resistance, mechanics.physicalRes))
                .append("\n")
                .append(getString(R.string.tooltip_magical_damage_resistance, mechanics.magicRes));
        mArmorContent.setText(text);

        // totalCosts holds one cost per item build; with active build 1 the label shows
        // totalCosts[1], while the list adapter below gets the whole array.
        text = new StyledText()
                .append(getString(R.string.label_total_cost))
                .append(" ")
                .foreground(String.valueOf(mechanics.totalCosts[mHeroBuild.getActiveItemBuild()]),
                        ContextCompat.getColor(getContext(), R.color.material_amber_500));
        mTotalCost.setText(text);

        ItemBuild[] itemBuilds = mHeroBuild.getItemBuilds();

        mItemBuildName.setText(itemBuilds[mHeroBuild.getActiveItemBuild()].name);

        mHeroBuildListItemBuildAdapter.setTotalCosts(mechanics.totalCosts);
        mHeroBuildListItemBuildAdapter.notifyDataSetChanged();

        // The hero level is pushed into the skill adapter so its cells can reflect the current
        // level.
        mHeroBuildGridSkillAdapter.setHeroLevel(mHeroBuild.getHeroLevel());
        mHeroBuildGridSkillBuildAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the current activity on each call instead of the field cached in onAttach.
     */
    BaseHeroBuildActivity getBaseHeroBuildActivity() {
        return (BaseHeroBuildActivity) getActivity();
    }
}
