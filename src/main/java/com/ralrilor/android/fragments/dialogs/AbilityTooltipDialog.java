/*
 * Builds a scrollable tooltip dialog for one ability. newInstance packs the ability and an
 * Octarine Core flag into fragment arguments, and onCreateDialog reads them back, inflates and
 * binds the layout through the base class, then fills each view in turn. Each optional section is
 * hidden when its source text is empty, and most sections are rendered from HTML. When the flag is
 * set, the cooldown string goes through a parse-and-scale pass. A helper assembles the Invoker
 * bonuses into a multi-line styled string.
 */
package com.ralrilor.android.fragments.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.Ability;
import com.ralrilor.android.utils.ArrayUtils;
import com.ralrilor.android.utils.ImageLoader;
import com.ralrilor.android.utils.StyledText;

import java.util.List;

public class AbilityTooltipDialog extends BaseDialog {

  public static final String TAG = AbilityTooltipDialog.class.getSimpleName();

  /**
   * These are assigned by the binding when createContentView runs and set back to null when the
   * view is destroyed, so they are only valid between those two points.
   */
  @BindView(R.id.ability_icon) ImageView mAbilityIcon;
  @BindView(R.id.ability_name) TextView mAbilityName;
  @BindView(R.id.ability_affects) TextView mAbilityAffects;
  @BindView(R.id.ability_description) TextView mAbilityDescription;
  @BindView(R.id.ability_notes) TextView mAbilityNotes;
  @BindView(R.id.ability_damage) TextView mAbilityDamage;
  @BindView(R.id.ability_effects) TextView mAbilityEffects;
  @BindView(R.id.invoker_bonuses) TextView mInvokerBonuses;
  @BindView(R.id.ability_cooldown) TextView mAbilityCooldown;
  @BindView(R.id.ability_mana_cost) TextView mAbilityManaCost;
  @BindView(R.id.ability_lore) TextView mAbilityLore;
  @BindView(R.id.ability_aghanim) TextView mAbilityAghanim;

  /**
   * The ability is stored as a Serializable argument so that the framework can recreate the dialog
   * with the same data; the Octarine flag travels the same way.
   */
  public static AbilityTooltipDialog newInstance(Ability ability, boolean hasOctarineCore) {
    AbilityTooltipDialog dialog = new AbilityTooltipDialog();
    Bundle args = new Bundle();
    args.putSerializable("ability", ability);
    args.putBoolean("hasOctarineCore", hasOctarineCore);
    dialog.setArguments(args);
    return dialog;
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    // This must run before any bound field is touched, because it is what assigns them; it returns
    // the content already wrapped in a ScrollView.
    View contentView = createContentView(R.layout.dialog_skill);

    Ability ability = (Ability) getArguments().getSerializable("ability");
    final boolean hasOctarineCore = getArguments().getBoolean("hasOctarineCore");

    mAbilityName.setText(ability.name);
    ImageLoader.loadAbilityImage(mAbilityIcon, ability.alias);

    // Each text section follows the same rule: null or empty text collapses the view with GONE so
    // it takes no space, and otherwise the text is parsed as HTML.
    if (TextUtils.isEmpty(ability.affects)) {
      mAbilityAffects.setVisibility(View.GONE);
    } else {
      mAbilityAffects.setText(Html.fromHtml(ability.affects));
    }

    if (TextUtils.isEmpty(ability.description)) {
      mAbilityDescription.setVisibility(View.GONE);
    } else {
      mAbilityDescription.setText(Html.fromHtml(ability.description));
    }

    if (TextUtils.isEmpty(ability.notes)) {
      mAbilityNotes.setVisibility(View.GONE);
    } else {
      mAbilityNotes.setText(Html.fromHtml(ability.notes));
    }

    if (TextUtils.isEmpty(ability.damage)) {
      mAbilityDamage.setVisibility(View.GONE);
    } else {
      mAbilityDamage.setText(Html.fromHtml(ability.damage));
    }

    if (TextUtils.isEmpty(ability.effectsDescription)) {
      mAbilityEffects.setVisibility(View.GONE);
    } else {
      mAbilityEffects.setText(Html.fromHtml(ability.effectsDescription));
    }

    // Unlike the text fields, the bonus list is checked with isEmpty directly, so it must not be
    // null.
    if (ability.invokerBonuses.isEmpty()) {
      mInvokerBonuses.setVisibility(View.GONE);
    } else {
      mInvokerBonuses.setText(formatInvokerBonuses(ability.invokerBonuses));
    }

    if (TextUtils.isEmpty(ability.cooldown)) {
      mAbilityCooldown.setVisibility(View.GONE);
    } else {
      // With the flag set, a value such as "10/8" is shown as the reduced per-level values 7.5 and
      // 6.0 joined by "/"; without the flag the text is shown unchanged.
      mAbilityCooldown.setText(hasOctarineCore ?
                                   updateAbilityCooldownWithOctarine(ability.cooldown) :
                                   ability.cooldown);
    }

    if (TextUtils.isEmpty(ability.manaCost)) {
      mAbilityManaCost.setVisibility(View.GONE);
    } else {
      // Mana cost is shown as plain text rather than parsed as HTML.
      mAbilityManaCost.setText(ability.manaCost);
    }

    if (TextUtils.isEmpty(ability.lore)) {
      mAbilityLore.setVisibility(View.GONE);
    } else {
      mAbilityLore.setText(Html.fromHtml(ability.lore));
    }

    if (TextUtils.isEmpty(ability.aghanim)) {
      mAbilityAghanim.setVisibility(View.GONE);
    } else {
      // Only the header label is coloured, and the HTML body starts on the next line.
      StyledText st = new StyledText();
      st.foreground("AGHANIM'S SCEPTER:",
                    ContextCompat.getColor(getContext(), android.R.color.holo_blue_light))
            .append("\n").append(Html.fromHtml(ability.aghanim));
      mAbilityAghanim.setText(st);
    }

    // The OK button has no listener, so pressing it only dismisses the dialog.
    return new AlertDialog.Builder(getActivity())
        .setView(contentView)
        .setPositiveButton(android.R.string.ok, null)
        .create();
  }

  /**
   * Produces one line per bonus: the target in white, a space, the coloured element tag, then ": "
   * and the values joined with "/". For a bonus with values 1, 2 and 3, the line ends with ":
   * 1/2/3". An element that matches no case gets no tag, and an empty list yields an empty styled
   * text.
   */
  private CharSequence formatInvokerBonuses(List<Ability.InvokerBonus> bonuses) {
    StyledText st = new StyledText();
    for (int i = 0; i < bonuses.size(); i++) {
      Ability.InvokerBonus bonus = bonuses.get(i);
      st.foreground(Html.fromHtml(bonus.target), Color.WHITE)
        .append(" ");
      switch (bonus.element) {
        case QUAS:
          st.foreground("(QUAS)", Color.parseColor("#7998B5"));
          break;
        case WEX:
          st.foreground("(WEX)", Color.parseColor("#D671A9"));
          break;
        case EXORT:
          st.foreground("(EXORT)", Color.parseColor("#CABE68"));
          break;
      }
      st.append(": ").append(TextUtils.join("/", bonus.values));
      // A newline goes only between entries, so the text has no trailing blank line.
      if (i < bonuses.size() - 1) {
        st.append("\n");
      }
    }
    return st;
  }

  // Cooldowns reduced to 75%, rounded to two decimals
  private String updateAbilityCooldownWithOctarine(String abilityCooldown) {
    double[] parsedCooldown = parseLevelCooldowns(abilityCooldown);
    for (int i = 0; i < parsedCooldown.length; i++) {
      // Multiplying by 75 and rounding gives whole hundredths of the reduced value. For 8.5 this
      // is 637.5, rounded to 638, then divided by 100 to give 6.38.
      parsedCooldown[i] = Math.round(parsedCooldown[i] * 75.0) / 100d;
    }
    return ArrayUtils.join(parsedCooldown, "/");
  }

  /**
   * Splits on "/" so that each level's cooldown becomes one entry. A part that is not a number,
   * such as the empty middle part of "10//8", becomes 0 rather than aborting the dialog.
   */
  private double[] parseLevelCooldowns(String cooldown) {
    String[] cooldowns = cooldown.split("/");
    double[] values = new double[cooldowns.length];
    for (int i = 0; i < cooldowns.length; i++) {
      try {
        values[i] = Double.parseDouble(cooldowns[i]);
      } catch (NumberFormatException ex) {
        values[i] = 0;
      }
    }
    return values;
  }
}
