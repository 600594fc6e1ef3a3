/*
 * Builds a row of tappable ability icons for one hero. It clears the container and looks the hero
 * up through HeroController, then inflates one framed icon per non-null ability. Each icon gets a
 * border picked by whether the ability is active, an image loaded by the ability alias, and a tap
 * that opens the activity's tooltip dialog.
 */
package com.ralrilor.android.controllers;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralrilor.android.activities.BaseActivity;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.Ability;
import com.ralrilor.android.utils.ImageLoader;

import java.util.List;

public class AbilityController {

    public void setupAbilities(String pickedHero, LinearLayout abilityContainer, final BaseActivity activity, HeroController heroController) {
        LayoutInflater inflater;
        FrameLayout abilityLayout;
        ImageView abilityBorder;
        ImageView abilityImage;

        // The container is cleared before the hero lookup, so an unknown alias, which makes
        // getHeroByAlias throw IllegalArgumentException, leaves the container empty rather than
        // showing stale icons.
        abilityContainer.removeAllViews();

        List<Ability> pickedHeroAbilities = heroController.getHeroByAlias(pickedHero).abilities;

        for (int i = 0; i < pickedHeroAbilities.size(); i++) {
            // Declared final so each anonymous click listener captures its own ability rather than
            // the loop variable.
            final Ability childAbility = pickedHeroAbilities.get(i);
            // Null entries are skipped entirely, so the row can hold fewer icons than the list has
            // entries.
            if (childAbility != null) {
                inflater = LayoutInflater.from(activity);
                // Inflated with attachToRoot false so the container's layout params apply while
                // the view is added explicitly at the end of the iteration.
                abilityLayout = (FrameLayout) inflater.inflate(R.layout.counter_picker_list_item_skill, abilityContainer, false);
                abilityBorder = (ImageView) abilityLayout.findViewById(R.id.ability_border);
                abilityImage = (ImageView) abilityLayout.findViewById(R.id.ability_image);

                abilityBorder.setImageResource(childAbility.active ?
                        R.drawable.ability_border_active :
                        R.drawable.ability_border_passive);
                ImageLoader.loadAbilityImage(abilityImage, childAbility.alias);

                abilityImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.showAbilityTooltipDialog(childAbility, false);
                    }
                });

                abilityContainer.addView(abilityLayout);
            }
        }
    }
}
