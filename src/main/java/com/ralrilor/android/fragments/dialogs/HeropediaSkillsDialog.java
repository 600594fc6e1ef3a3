/*
 * Shows a hero's abilities as a vertical list in an alert dialog, headed by the avatar, a
 * localized title plus the hero name, and a talent-tree icon. onAttach keeps the host as a
 * HeropediaActivity, and newInstance passes the hero through the arguments. onCreateDialog
 * inflates and binds the layout, reads the hero into mHero, then fills the header and the list.
 * Tapping the talent icon asks the activity to show the talent tree tooltip for this hero's alias.
 */
package com.ralrilor.android.fragments.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrilor.android.activities.HeropediaActivity;
import com.ralrilor.android.adapters.HeropediaListSkillAdapter;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.Hero;
import com.ralrilor.android.utils.ImageLoader;
import com.ralrilor.android.utils.SpacingItemDecoration;

import java.util.Locale;

public class HeropediaSkillsDialog extends BaseDialog {

    public static final String TAG = HeropediaSkillsDialog.class.getSimpleName();

    private HeropediaActivity mHeropediaActivity;
    private Hero mHero;

    @BindView(R.id.hero_avatar) ImageView mHeroAvatar;
    @BindView(R.id.hero_name) TextView mHeroName;
    @BindView(R.id.hero_talents) ImageView mHeroTalents;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;

    public static HeropediaSkillsDialog newInstance(Hero hero) {
        Bundle args = new Bundle();
        args.putSerializable("hero", hero);

        HeropediaSkillsDialog fragment = new HeropediaSkillsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a HeropediaActivity; any other context makes this cast throw
        // ClassCastException.
        mHeropediaActivity = (HeropediaActivity) context;
    }

    @Override
    public View createContentView(@LayoutRes int layoutResId) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View view = layoutInflater.inflate(layoutResId, null);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View content = createContentView(R.layout.dialog_heropedia_skills);
        // mHero must be set before setupRecyclerView, which hands mHero.abilities to the adapter.
        mHero = (Hero) getArguments().getSerializable("hero");

        // Joins the localized title and the hero name with a single space; Locale.US keeps the
        // format independent of the device locale.
        mHeroName.setText(String.format(Locale.US, "%s %s", getString(R.string.title_heropedia_skills), mHero.name));
        ImageLoader.loadHeroRoundedAvatar(mHeroAvatar, mHero.alias);
        ImageLoader.loadHeropediaRoundedIcon(mHeroTalents, R.drawable.talent_tree_icon);

        mHeroTalents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHeropediaActivity.showTalentTreeTooltipDialog(mHero.alias, null);
            }
        });

        setupRecyclerView();

        return new AlertDialog.Builder(getActivity())
                .setView(content)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    private void setupRecyclerView() {
        // Item spacing uses the default margin dimension, converted to whole pixels.
        final int space = getResources().getDimensionPixelSize(R.dimen.margin_default);
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(space));
        mRecyclerView.setAdapter(
                new HeropediaListSkillAdapter(getBaseActivity(), mHero.abilities));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }
}
