/*
 * Lets the user toggle three element views and shows which invokable abilities the active elements
 * allow. onCreate reads the build from the arguments and looks up its hero. onViewCreated tags
 * each element view and each triangle view with the matching Ability from the hero's ability list.
 * Element clicks toggle the view and recompute the triangle. Long clicks on elements and clicks on
 * abilities open the host's ability tooltip, passing the build's containsOctarineCore result.
 */
package com.ralrilor.android.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrilor.android.activities.BaseActivity;
import com.ralrilor.android.controllers.HeroController;
import com.ralrilor.android.dagger.ApplicationComponent;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.Ability;
import com.ralrilor.android.model.Hero;
import com.ralrilor.android.model.HeroBuild;
import com.ralrilor.android.views.InvokerAbilityView;
import com.ralrilor.android.views.InvokerElementView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Fragment to choose Invoker's abilities, to invoke and combine.
 */
public class InvokerExtraFragment extends BaseFragment {
  public static final String TAG = InvokerExtraFragment.class.getSimpleName();

  @Inject HeroController mHeroController;

  /**
   * updateInvokedTriangle reads the element views by position, treating 0, 1 and 2 as QUAS, WEX
   * and EXORT; the triangle needs one view per ability from index 4 onward.
   */
  List<InvokerElementView> mElementViews;
  List<InvokerAbilityView> mInvokedTriangle;

  private HeroBuild mHeroBuild;
  private Hero mInvoker;

  public static Fragment newInstance(HeroBuild heroBuild) {
    Bundle args = new Bundle();
    args.putSerializable("heroBuild", heroBuild);
    Fragment fragment = new InvokerExtraFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override void inject(ApplicationComponent component) {
    component.inject(this);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_invoker_extra, container, false);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mHeroBuild = (HeroBuild) getArguments().getSerializable("heroBuild");
    // The hero is looked up by the build's alias, so the build argument must be present in the
    // arguments.
    mInvoker = mHeroController.getHeroByAlias(mHeroBuild.getHeroAlias());
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The first three abilities are the elements, invokable abilities start at index 4
    for (int i = 0; i < 3; i++) {
      mElementViews.get(i).setTag(mInvoker.abilities.get(i));
    }

    // Ability 4 goes to triangle view 0, ability 5 to view 1, and so on; the triangle list must
    // hold at least size minus 4 views.
    for (int i = 4; i < mInvoker.abilities.size(); i++) {
      mInvokedTriangle.get(i - 4).setTag(mInvoker.abilities.get(i));
    }
  }

  public void onElementClick(InvokerElementView view) {
    view.toggle();
    updateInvokedTriangle();
  }

  public boolean onElementLongClick(InvokerElementView view) {
    // Returns true so the long click is consumed and no ordinary click is delivered as well.
    showAbilityTooltipDialog(getBaseActivity(), (Ability) view.getTag());
    return true;
  }

  public void onAbilityClick(InvokerAbilityView view) {
    showAbilityTooltipDialog(getBaseActivity(), (Ability) view.getTag());
  }

  private void showAbilityTooltipDialog(BaseActivity activity, Ability ability) {
    activity.showAbilityTooltipDialog(ability, mHeroBuild.containsOctarineCore());
  }

  @Override protected String getScreenName() {
    return "Invoker extra";
  }

  /**
   * An ability is activated only if every one of its bonus elements is currently active. For
   * example, with QUAS and WEX on, an ability whose bonuses are QUAS and EXORT stays inactive, and
   * an ability with no bonuses is always active.
   */
  private void updateInvokedTriangle() {
    Set<Ability.InvokerBonus.Element> availableElements = new HashSet<>();
    // NONE is always present, so bonus entries without an element never block an ability.
    availableElements.add(Ability.InvokerBonus.Element.NONE);
    if (mElementViews.get(0).isActivated()) {
      availableElements.add(Ability.InvokerBonus.Element.QUAS);
    }
    if (mElementViews.get(1).isActivated()) {
      availableElements.add(Ability.InvokerBonus.Element.WEX);
    }
    if (mElementViews.get(2).isActivated()) {
      availableElements.add(Ability.InvokerBonus.Element.EXORT);
    }

    for (InvokerAbilityView abilityView : mInvokedTriangle) {
      Ability ability = (Ability) abilityView.getTag();
      boolean available = true;
      for (Ability.InvokerBonus bonus : ability.invokerBonuses) {
        if (!availableElements.contains(bonus.element)) {
          available = false;
          break;
        }
      }
      abilityView.setActivated(available);
    }
  }
}
