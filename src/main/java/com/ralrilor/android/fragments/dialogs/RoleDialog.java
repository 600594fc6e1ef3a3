/*
 * Shows a hero role's name, icon and description in an alert dialog. newInstance passes the role
 * through the arguments under "role", and onCreateDialog builds the description text and fills the
 * two bound views.
 */
package com.ralrilor.android.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.Hero;
import com.ralrilor.android.utils.StyledText;

public class RoleDialog extends BaseDialog {

    public static final String TAG = RoleDialog.class.getSimpleName();

    @BindView(R.id.role_name) TextView mRoleName;
    @BindView(R.id.role_description) TextView mRoleDescription;

    public static RoleDialog newInstance(Hero.Role role) {
        RoleDialog dialog = new RoleDialog();

        Bundle args = new Bundle();
        args.putSerializable("role", role);
        dialog.setArguments(args);

        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View content = createContentView(R.layout.dialog_role);
        Hero.Role role = (Hero.Role) getArguments().getSerializable("role");

        StyledText descriptionSpannable = new StyledText();
        // A noteResId of 0 means there is no note; otherwise the note goes first in italics,
        // followed by a blank line.
        if (role.noteResId != 0) {
            descriptionSpannable.italic(getString(role.noteResId)).append("\n\n");
        }
        // The description always ends with a blank line and the italic reference note, the same
        // closing used for hero tips.
        descriptionSpannable
                .append(getString(role.descrResId)).append("\n\n")
                .italic(getString(R.string.tips_reference));

        mRoleName.setText(role.nameResId);
        // The role icon is drawn to the left of the name, with no top, right or bottom drawable.
        mRoleName.setCompoundDrawablesWithIntrinsicBounds(role.iconResId, 0, 0, 0);
        mRoleDescription.setText(descriptionSpannable);

        return new AlertDialog.Builder(getActivity())
                .setView(content)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
