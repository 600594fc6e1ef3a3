/*
 * Shows a hero's avatar, name and bio in an alert dialog, with Bio and Tips tabs that swap the
 * text in one shared text area. newInstance stores the hero in the arguments under "hero", and
 * onCreateDialog reads it back, fills the bound views and wires both tabs. Each tab click marks
 * itself selected, clears the other tab and scrolls the text back to the top.
 */
package com.ralrilor.android.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.Hero;
import com.ralrilor.android.utils.ImageLoader;
import com.ralrilor.android.utils.StyledText;

public class HeroBioDialog extends BaseDialog {

    public static final String TAG = HeroBioDialog.class.getSimpleName();

    @BindView(R.id.hero_avatar) ImageView mHeroAvatar;
    @BindView(R.id.hero_name) TextView mHeroName;
    @BindView(R.id.button_bio) TextView mButtonBio;
    @BindView(R.id.button_tips) TextView mButtonTips;
    @BindView(android.support.compat.R.id.text) TextView mTextArea;

    public static HeroBioDialog newInstance(Hero hero) {
        HeroBioDialog dialog = new HeroBioDialog();

        Bundle args = new Bundle();
        args.putSerializable("hero", hero);
        dialog.setArguments(args);

        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is created before any bound view field is touched, since every later step
        // writes to those fields.
        View content = createContentView(R.layout.dialog_hero_bio);
        final Hero hero = (Hero) getArguments().getSerializable("hero");

        // With no tips, both tab buttons are hidden, leaving only the bio shown below.
        if (TextUtils.isEmpty(hero.tips)) {
            mButtonBio.setVisibility(View.GONE);
            mButtonTips.setVisibility(View.GONE);
        }

        mButtonBio.setSelected(true);
        mButtonBio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mButtonBio.setSelected(true);
                mButtonTips.setSelected(false);
                mTextArea.setText(Html.fromHtml(hero.bio));
                mTextArea.scrollTo(0, 0);
            }
        });

        mButtonTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mButtonTips.setSelected(true);
                mButtonBio.setSelected(false);
                StyledText styledText = new StyledText();
                styledText.append(Html.fromHtml(hero.tips));
                // The tips text ends with a blank line and an italic reference note taken from
                // resources.
                styledText.append("\n\n").italic(getString(R.string.tips_reference));
                mTextArea.setText(styledText);
                mTextArea.scrollTo(0, 0);
            }
        });

        ImageLoader.loadHeroRoundedAvatar(mHeroAvatar, hero.alias);
        mHeroName.setText(hero.name);
        // The initial content matches the Bio tab, which is marked selected above.
        mTextArea.setText(Html.fromHtml(hero.bio));

        return new AlertDialog.Builder(getActivity())
                .setView(content)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
