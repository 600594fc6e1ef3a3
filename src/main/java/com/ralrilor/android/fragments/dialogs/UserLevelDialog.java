/*
 * Shows the user's knowledge level in an alert dialog as an icon and three lines of text: the
 * level, the total points and the points to the next level. It also plays a level-up sound.
 * newInstance stores a UserKnowledge in the arguments, and onCreateDialog reads it back to fill
 * the bound views.
 */
package com.ralrilor.android.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrilor.android.dagger.ApplicationComponent;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.UserKnowledge;
import com.ralrilor.android.utils.ImageLoader;

public class UserLevelDialog extends BaseDialog {
  public static final String TAG = UserLevelDialog.class.getSimpleName();

  @Override void inject(ApplicationComponent applicationComponent) {
    applicationComponent.inject(this);
  }

  @BindView(R.id.image_user_level) ImageView mUserLevelIcon;
  @BindView(R.id.user_level) TextView mUserLevel;
  @BindView(R.id.total_knowledge_points) TextView mTotalKnowledgePoints;
  @BindView(R.id.points_to_next_level) TextView mPointsToNextLevel;

  public static UserLevelDialog newInstance(UserKnowledge userKnowledge) {
    UserLevelDialog dialog = new UserLevelDialog();
    Bundle args = new Bundle();
    // The value is stored as a Serializable so it returns with the arguments. It must be non-null,
    // because onCreateDialog calls its getters without a check.
    args.putSerializable("user_knowledge", userKnowledge);
    dialog.setArguments(args);

    return dialog;
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    final View view = createContentView(R.layout.dialog_user_level);
    UserKnowledge userKnowledge =
        (UserKnowledge) getArguments().getSerializable("user_knowledge");

    int userLevel = userKnowledge.getUserLevel();

    // The same level number picks the icon and fills the formatted level text.
    ImageLoader.loadUserLevelImage(mUserLevelIcon, userLevel);
    mUserLevel.setText(getString(R.string.user_knowledge_level, userLevel));
    mTotalKnowledgePoints
        .setText(getString(R.string.total_knowledge_points, userKnowledge.getTotalKnowledgePoints
            ()));
    mPointsToNextLevel
        .setText(getString(R.string.points_to_next_level, userKnowledge.getPointsToNextLevel()));

    // The sound plays each time onCreateDialog runs.
    mMediaPlayerManager.playLevelUpSound();

    return new AlertDialog.Builder(getActivity())
        .setView(view)
        .setPositiveButton(android.R.string.ok, null)
        .create();
  }
}
