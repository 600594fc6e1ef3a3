/*
 * Shows a promotional dialog. Each time the dialog is built, it picks one advert at random from a
 * fixed set and shows that advert's image. Tapping the image or the view button opens the advert's
 * address in another app. The image and the link live in two fields that selectAdvert sets and
 * openAdvertLink reads, so selection must run before either is used.
 */
package com.ralrilor.android.fragments.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ralrilor.android.activities.BaseActivity;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.utils.analytics.UserAction;

import java.util.Random;

public class AdsExtraDialog extends DialogFragment {
  private int imageResId;
  private String link;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // This runs on every creation, so a dialog rebuilt after a configuration change may show a
    // different advert.
    selectAdvert();

    Activity activity = getActivity();
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);

    LayoutInflater inflater = activity.getLayoutInflater();
    View content = inflater.inflate(R.layout.fragment_ads_extra_dialog, null);
    ImageView ivImage = (ImageView)content.findViewById(android.support.design.R.id.image);
    ivImage.setImageResource(imageResId);
    ivImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The image is not a dialog button and would not close anything on its own, so this
        // listener dismisses the dialog explicitly after opening the link.
        openAdvertLink();
        dismiss();
      }
    });

    builder.setView(content);
    builder.setPositiveButton(getResources().getString(R.string.button_view), new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
        openAdvertLink();
        ((BaseActivity) getActivity()).trackUserAction(UserAction.ADVERT_EXTRA_CLICK, "Advert screen");
      }
    });
    // Close adds no behaviour; the button press alone dismisses the dialog.
    builder.setNegativeButton(getResources().getString(R.string.button_close), new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
      }
    });

    return builder.create();
  }

  // Picks one of three adverts with equal probability
  private void selectAdvert() {
    // nextInt(300) yields 0 to 299, split into three ranges of 100; for example, 150 falls in the
    // second range.
    int choice = new Random().nextInt(300);

    if (choice < 100) {
      imageResId = R.drawable.ads_extra_banderlogi;
      link = "https://play.google.com/store/apps/details?id=com.example.sampleapp";
    } else if (choice < 200) {
      imageResId = R.drawable.ads_extra_freegame;
      link = "https://play.google.com/store/apps/details?id=com.example.otherapp";
    } else {
      imageResId = R.drawable.ads_extra_walkman;
      link = "https://www.youtube.com/user/samplechannel";
    }
  }

  private void openAdvertLink() {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setData(Uri.parse(link));
    startActivity(intent);
  }
}
