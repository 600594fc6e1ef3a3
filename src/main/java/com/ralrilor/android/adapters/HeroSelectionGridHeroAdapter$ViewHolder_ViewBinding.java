/*
 * Extends the base holder binding with six knowledge icons. The super constructor binds the base
 * fields first, then each icon is looked up by id. Because findOptionalViewAsType is used, a field
 * is left null when the layout lacks that view. unbind clears these fields and then lets the base
 * class clear its own.
 */
package com.ralrilor.android.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;

public class HeroSelectionGridHeroAdapter$ViewHolder_ViewBinding extends BaseHeroSelectionAdapter$ViewHolder_ViewBinding {
  private HeroSelectionGridHeroAdapter.ViewHolder target;

  public HeroSelectionGridHeroAdapter$ViewHolder_ViewBinding(HeroSelectionGridHeroAdapter.ViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.mKnowledgeIconBiography = Utils.findOptionalViewAsType(source, R.id.knowledge_icon_biography, "field 'mKnowledgeIconBiography'", ImageView.class);
    target.mKnowledgeIconSkills = Utils.findOptionalViewAsType(source, R.id.knowledge_icon_skills, "field 'mKnowledgeIconSkills'", ImageView.class);
    target.mKnowledgeIconCompare = Utils.findOptionalViewAsType(source, R.id.knowledge_icon_compare, "field 'mKnowledgeIconCompare'", ImageView.class);
    target.mKnowledgeIconRecommended = Utils.findOptionalViewAsType(source, R.id.knowledge_icon_recommended, "field 'mKnowledgeIconRecommended'", ImageView.class);
    target.mKnowledgeIconAddBuild = Utils.findOptionalViewAsType(source, R.id.knowledge_icon_add_build, "field 'mKnowledgeIconAddBuild'", ImageView.class);
    target.mKnowledgeIconStartDraft = Utils.findOptionalViewAsType(source, R.id.knowledge_icon_start_draft, "field 'mKnowledgeIconStartDraft'", ImageView.class);
  }

  @Override
  public void unbind() {
    HeroSelectionGridHeroAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKnowledgeIconBiography = null;
    target.mKnowledgeIconSkills = null;
    target.mKnowledgeIconCompare = null;
    target.mKnowledgeIconRecommended = null;
    target.mKnowledgeIconAddBuild = null;
    target.mKnowledgeIconStartDraft = null;

    // The base fields are cleared last, after this class's own fields.
    super.unbind();
  }
}
