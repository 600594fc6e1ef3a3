/*
 * Binds the eleven views that HeropediaFragment declares with @BindView, after the parent binding
 * has set up the views it handles, and clears them again on unbind. The constructor looks up each
 * id in the source view, and ButterKnife throws if a view is missing or has the wrong type. unbind
 * nulls these fields and then lets the parent clear its own views.
 */
package com.ralrilor.android.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;

public class HeropediaFragment_ViewBinding extends BaseHeroCalculationFragment_ViewBinding {
  /**
   * Kept until unbind; a null value marks the bindings as already cleared.
   */
  private HeropediaFragment target;

  @UiThread
  public HeropediaFragment_ViewBinding(HeropediaFragment target, View source) {
    // The parent binding runs first, so the parent's fields are set before this fragment's own
    // views are looked up.
    super(target, source);

    this.target = target;

    target.mHeropediaTopStub = Utils.findRequiredViewAsType(source, R.id.heropedia_top_stub, "field 'mHeropediaTopStub'", FrameLayout.class);
    target.mHeropediaActionsArea = Utils.findRequiredViewAsType(source, R.id.heropedia_actions_area, "field 'mHeropediaActionsArea'", FrameLayout.class);
    target.mBiography = Utils.findRequiredViewAsType(source, R.id.biography, "field 'mBiography'", LinearLayout.class);
    target.mCompare = Utils.findRequiredViewAsType(source, R.id.compare, "field 'mCompare'", LinearLayout.class);
    target.mAddBuild = Utils.findRequiredViewAsType(source, R.id.add_build, "field 'mAddBuild'", LinearLayout.class);
    target.mHeroTalents = Utils.findRequiredViewAsType(source, R.id.hero_talents, "field 'mHeroTalents'", ImageView.class);
    target.mStartDraft = Utils.findRequiredViewAsType(source, R.id.start_draft, "field 'mStartDraft'", ImageView.class);
    target.mRecommendedBuild = Utils.findRequiredViewAsType(source, R.id.recommended_build, "field 'mRecommendedBuild'", ImageView.class);
    target.mSkills = Utils.findRequiredViewAsType(source, R.id.skills, "field 'mSkills'", LinearLayout.class);
    target.mCounterPicker = Utils.findRequiredViewAsType(source, R.id.counter_picker, "field 'mCounterPicker'", LinearLayout.class);
    target.mMyBuilds = Utils.findRequiredViewAsType(source, R.id.my_builds, "field 'mMyBuilds'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HeropediaFragment target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeropediaTopStub = null;
    target.mHeropediaActionsArea = null;
    target.mBiography = null;
    target.mCompare = null;
    target.mAddBuild = null;
    target.mHeroTalents = null;
    target.mStartDraft = null;
    target.mRecommendedBuild = null;
    target.mSkills = null;
    target.mCounterPicker = null;
    target.mMyBuilds = null;

    // The parent is cleared last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
