/*
 * Binds the views of one skill row to the holder's fields when constructed and clears them again
 * on unbind. The constructor looks up each view by id in the source view and checks it against the
 * expected widget type. unbind may run only once; a second call finds the target already cleared
 * and throws.
 */
package com.ralrilor.android.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;

public class HeropediaListSkillAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HeropediaListSkillAdapter.ViewHolder target;

  public HeropediaListSkillAdapter$ViewHolder_ViewBinding(HeropediaListSkillAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is missing or the view has
    // another type, so a layout that drops one of these ids breaks here.
    target.skillName = Utils.findRequiredViewAsType(source, R.id.skill_name, "field 'skillName'", TextView.class);
    target.skillImage = Utils.findRequiredViewAsType(source, R.id.skill_image, "field 'skillImage'", ImageView.class);
    target.skillImageBorder = Utils.findRequiredViewAsType(source, R.id.skill_image_border, "field 'skillImageBorder'", ImageView.class);
    target.skillCooldown = Utils.findRequiredViewAsType(source, R.id.skill_cooldown, "field 'skillCooldown'", TextView.class);
    target.skillManaCost = Utils.findRequiredViewAsType(source, R.id.skill_mana_cost, "field 'skillManaCost'", TextView.class);
  }

  @Override
  public void unbind() {
    HeropediaListSkillAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before nulling the fields makes any later unbind call fail the check
    // above.
    this.target = null;

    target.skillName = null;
    target.skillImage = null;
    target.skillImageBorder = null;
    target.skillCooldown = null;
    target.skillManaCost = null;
  }
}
