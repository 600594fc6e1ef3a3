/*
 * Lists the relations a hero can have to a draft slot, each tied to the drawable resource that
 * shows it; HeroDraftTrainer weights COMBO, COUNTER and VICTIM when scoring.
 */
package com.ralrilor.android.model;

import com.ralrilor.android.lite.R;

public enum RelationDraftTrainer {

    COMBO(R.drawable.relation_draft_trainer_combo),
    COUNTER(R.drawable.relation_draft_trainer_counter),
    ITSELF(R.drawable.relation_draft_trainer_itself),
    NEUTRAL(R.drawable.relation_draft_trainer_neutral),
    VICTIM(R.drawable.relation_draft_trainer_victim);

    public int drawable;

    RelationDraftTrainer(int drawable) {
        this.drawable = drawable;
    }

}
