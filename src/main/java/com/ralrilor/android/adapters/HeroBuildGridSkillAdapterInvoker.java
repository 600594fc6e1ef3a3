package com.ralrilor.android.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.ralrilor.android.activities.InvokerExtraActivity;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.Ability;
import com.ralrilor.android.model.HeroBuild;

import java.util.List;

/**
 * Variant of the skill grid in which the position 3 ultimate cell is never levelled and instead
 * shows an extra button. That button opens InvokerExtraActivity with the build. Basic abilities
 * here can go up to level 7, so the constructor replaces the parent's level image arrays after
 * super, and the base bindView then uses the longer arrays. The talent cell keeps the standard
 * five-step images through its own arrays, which bindView applies after the base binding.
 */
public class HeroBuildGridSkillAdapterInvoker extends HeroBuildGridSkillAdapter {
  /**
   * These hold the standard level images for the talent cell, because the inherited ability arrays
   * are replaced with eight-step ones.
   */
  int[] mTalentLevelDrawables = {R.drawable.ability_level_0, R.drawable.ability_level_1,
      R.drawable.ability_level_2, R.drawable.ability_level_3, R.drawable.ability_level_4};

  int[] mTalentLevelAllowedDrawables = {R.drawable.ability_level_allowed_0,
      R.drawable.ability_level_allowed_1,
      R.drawable.ability_level_allowed_2, R.drawable.ability_level_allowed_3};

  public HeroBuildGridSkillAdapterInvoker(Context context, List<Ability> abilities,
      HeroBuild heroBuild) {
    super(context, abilities, heroBuild);

    // Eight images for levels 0 to 7. The allowed array has seven, for 0 to 6, because a point is
    // allowed only below 7.
    mAbilityLevelDrawables = new int[] {R.drawable.i_ability_level_0, R.drawable.i_ability_level_1,
        R.drawable.i_ability_level_2, R.drawable.i_ability_level_3, R.drawable.i_ability_level_4,
        R.drawable.i_ability_level_5, R.drawable.i_ability_level_6,
        R.drawable.i_ability_level_7};

    mAbilityLevelAllowedDrawables =
        new int[] {R.drawable.i_ability_level_allowed_0, R.drawable.i_ability_level_allowed_1,
            R.drawable.i_ability_level_allowed_2, R.drawable.i_ability_level_allowed_3,
            R.drawable.i_ability_level_allowed_4, R.drawable.i_ability_level_allowed_5,
                R.drawable.i_ability_level_allowed_6};

    // Only index 0 exists, so the ultimate's level in the build must stay 0 when it is bound. No
    // update check here ever allows raising it.
    mUltLevelDrawables = new int[] {R.drawable.i_ult,};
  }

  @Override
  protected void bindView(int i, View view) {
    super.bindView(i, view);

    View invokerExtraView = view.findViewById(R.id.iv_invoker_ult_extra);
    // A listener is set on every cell, but the button is visible only on the ultimate.
    invokerExtraView.setVisibility(isUlt(i) ? View.VISIBLE : View.GONE);
    invokerExtraView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startInvokerExtraActivity(mHeroBuild);
      }
    });

    int viewType = getItemViewType(i);
    // Redraws the talent cell's level image with the talent arrays, replacing what the base drew
    // from the eight-step ability arrays.
    if (viewType != 0) {
      ImageView abilityLevel = (ImageView) view.findViewById(R.id.iv_ability_level);
      int[] talentLevelDrawables =
          isUpdateAllowed(i, mHeroLevel) ? mTalentLevelAllowedDrawables : mTalentLevelDrawables;
      abilityLevel.setImageResource(talentLevelDrawables[mHeroBuild.getAbilityLevel(i)]);
    }
  }

  @Override
  public boolean isAbilityUpdateAllowed(int ability, int heroLevel) {
    int abilityLevel = mHeroBuild.getAbilityLevel(ability);
    // For example, at hero level 13 the cap is 14 / 2 = 7, so an ability at level 6 may reach 7.
    // The ultimate is always excluded.
    return !isUlt(ability) && mHeroBuild.hasFreePoints() && abilityLevel < 7
        && abilityLevel < (heroLevel + 1) / 2;
  }

  private void startInvokerExtraActivity(HeroBuild invokerHeroBuild) {
    Intent intent = new Intent(mContext, InvokerExtraActivity.class);
    intent.putExtra("heroBuild", invokerHeroBuild);
    mContext.startActivity(intent);
  }

  @Override
  public boolean isUltUpdateAllowed(int abilityLevel, int heroLevel) {
    return false;
  }
}
