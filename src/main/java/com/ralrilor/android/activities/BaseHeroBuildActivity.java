package com.ralrilor.android.activities;

import android.os.Bundle;

import com.ralrilor.android.model.HeroBuild;

public abstract class BaseHeroBuildActivity extends BaseAdActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public abstract boolean isHeroBuildEditable();

    protected HeroBuild getHeroBuild() {
        // Returns null when the intent carries no "heroBuild" extra.
        return (HeroBuild) getIntent().getSerializableExtra("heroBuild");
    }
}
