/*
 * Builds a scrollable tooltip that explains a hero's three attributes. The hero arrives as a
 * Serializable fragment argument. onCreateDialog binds the layout, then fills a header view and a
 * content view for strength, agility and intelligence in turn, each built from string resources.
 * The attribute equal to the hero's main attribute gets a main-attribute label in its header and
 * an extra damage-bonus line at the top of its content. Every attribute's content ends with a line
 * showing the hero's per-level bonus for it.
 */
package com.ralrilor.android.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.Attribute;
import com.ralrilor.android.model.Hero;
import com.ralrilor.android.utils.StyledText;

public class AttributesTooltipDialog extends BaseDialog {

  public static final String TAG = AttributesTooltipDialog.class.getSimpleName();

  @BindView(R.id.tv_strength_header) TextView mStrengthHeader;
  @BindView(R.id.tv_strength_content) TextView mStrengthContent;
  @BindView(R.id.tv_agility_header) TextView mAgilityHeader;
  @BindView(R.id.tv_agility_content) TextView mAgilityContent;
  @BindView(R.id.tv_intelligence_header) TextView mIntelligenceHeader;
  @BindView(R.id.tv_intelligence_content) TextView mIntelligenceContent;

  public static AttributesTooltipDialog newInstance(Hero hero) {
    AttributesTooltipDialog dialog = new AttributesTooltipDialog();
    Bundle args = new Bundle();
    args.putSerializable("hero", hero);
    dialog.setArguments(args);
    return dialog;
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The bound fields are assigned inside this call, so it must come before any of the setText
    // calls below.
    View contentView = createContentView(R.layout.dialog_attributes);
    Hero hero = (Hero) getArguments().getSerializable("hero");

    StyledText strengthHeader = new StyledText();
    StyledText strengthContent = new StyledText();
    strengthHeader.foreground(getString(Attribute.STRENGTH.textResId),
                              ContextCompat.getColor(getContext(), R.color.tooltip_header_color));
    // mainAttribute must be non-null, since equals is called on it. For a hero whose main
    // attribute is strength, the header becomes the coloured name followed by ": " and the
    // main-attribute label.
    if (hero.mainAttribute.equals(Attribute.STRENGTH)) {
      strengthHeader.append(": ").append(getString(R.string.tooltip_main_attribute));
      // The damage line is appended before the shared lines, so it always appears first in the
      // content.
      strengthContent.append(getString(R.string.tooltip_damage_bonus)).append("\n");
    }
    mStrengthHeader.setText(strengthHeader);
    // The level bonus is substituted into a formatted string resource. That last line has no
    // trailing newline, so it ends the block.
    strengthContent
        .append(getString(R.string.tooltip_strength_health_bonus)).append("\n")
        .append(getString(R.string.tooltip_strength_health_regen_bonus)).append("\n")
        .append(getString(R.string.tooltip_attribute_level_bonus, hero.strengthLevelBonus));
    mStrengthContent.setText(strengthContent);

    StyledText agilityHeader = new StyledText();
    StyledText agilityContent = new StyledText();
    agilityHeader.foreground(getString(Attribute.AGILITY.textResId),
                             ContextCompat.getColor(getContext(), R.color.tooltip_header_color));
    // Agility follows the same main-attribute rule as strength.
    if (hero.mainAttribute.equals(Attribute.AGILITY)) {
      agilityHeader.append(": ").append(getString(R.string.tooltip_main_attribute));
      agilityContent.append(getString(R.string.tooltip_damage_bonus)).append("\n");
    }
    mAgilityHeader.setText(agilityHeader);
    agilityContent
        .append(getString(R.string.tooltip_agility_armor_bonus)).append("\n")
        .append(getString(R.string.tooltip_agility_attack_speed_bonus)).append("\n")
        .append(getString(R.string.tooltip_attribute_level_bonus, hero.agilityLevelBonus));
    mAgilityContent.setText(agilityContent);

    StyledText intelligenceHeader = new StyledText();
    StyledText intelligenceContent = new StyledText();
    intelligenceHeader.foreground(getString(Attribute.INTELLIGENCE.textResId),
                                  ContextCompat.getColor(getContext(), R.color.tooltip_header_color));
    if (hero.mainAttribute.equals(Attribute.INTELLIGENCE)) {
      intelligenceHeader.append(": ").append(getString(R.string.tooltip_main_attribute));
      intelligenceContent.append(getString(R.string.tooltip_damage_bonus)).append("\n");
    }
    mIntelligenceHeader.setText(intelligenceHeader);
    // Intelligence has one more shared line than the other two attributes: the spell damage bonus.
    intelligenceContent
        .append(getString(R.string.tooltip_intelligence_mana_bonus)).append("\n")
        .append(getString(R.string.tooltip_intelligence_mana_regen_bonus)).append("\n")
        .append(getString(R.string.tooltip_intelligence_spell_damage_bonus)).append("\n")
        .append(getString(R.string.tooltip_attribute_level_bonus, hero.intelligenceLevelBonus));
    mIntelligenceContent.setText(intelligenceContent);

    return new AlertDialog.Builder(getActivity())
        .setView(contentView)
        .setPositiveButton(android.R.string.ok, null)
        .create();
  }
}
