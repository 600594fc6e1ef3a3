/*
 * Shows public chat messages in a RecyclerView and lets the user save a photo message to the
 * device. addMessage appends messages and skips ones already present. Each row shows the sender's
 * photo, level badge, name and send time, plus either text or an image loaded by Picasso. Tapping
 * an image opens a small popup with a download button, which runs saveImage: it checks storage
 * permissions, writes the bitmap as a JPEG into the public DCIM folder and asks the media scanner
 * to index it.
 */
package com.ralrilor.android.adapters;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ralrilor.android.activities.BaseActivity;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.PublicChatMessage;
import com.ralrilor.android.utils.IOUtils;
import com.ralrilor.android.utils.ImageLoader;
import com.ralrilor.android.utils.analytics.UserAction;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class ChatListMessageAdapter extends RecyclerView.Adapter<ChatListMessageAdapter.ViewHolder> {

	/**
	 * Shared by all rows; formats times on a 24-hour clock as hours, minutes and seconds, for
	 * example 13:05:09, in the device's default time zone.
	 */
	private static final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.US);

	private final BaseActivity mActivity;
	/**
	 * Grows only through addMessage, in arrival order.
	 */
	private final List<PublicChatMessage> mMessages;

	public ChatListMessageAdapter(final BaseActivity activity) {
		mMessages = new ArrayList<>();
		mActivity = activity;
	}

	@Override
	public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		return new ViewHolder(layoutInflater.inflate(R.layout.chat_list_item_message, parent, false));
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		final PublicChatMessage message = mMessages.get(position);

		// With no photo URL the placeholder avatar is set explicitly, so a recycled row does not
		// keep an earlier sender's photo.
		if (message.userPhoto == null || TextUtils.isEmpty(message.userPhoto)) {
			holder.userPhoto.setImageResource(R.drawable.avatar_placeholder);
		} else {
			ImageLoader.loadUserPhotoImage(holder.userPhoto, message.userPhoto);
		}
		ImageLoader.loadUserLevelImage(holder.userLevel, message.userLevel);
		holder.userName.setText(message.userName);
		// sendTimeMillis holds epoch milliseconds, and Timestamp is a Date, so the static
		// formatter accepts it.
		Timestamp timestamp = new Timestamp(message.sendTimeMillis);
		holder.sendTime.setText(sdf.format(timestamp));

		// Photo messages hide the text view and use content as the image location; text messages
		// do the reverse. Both branches set both visibilities because rows are recycled.
		if (message.isPhoto) {
			holder.textMessage.setVisibility(View.GONE);
			ImageView photoMessage = holder.photoMessage;
			photoMessage.setVisibility(View.VISIBLE);
			Picasso.get()
					.load(message.content)
					.into(photoMessage);
			photoMessage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					displaySaveImagePopup(photoMessage);
				}
			});
		} else {
			holder.textMessage.setVisibility(View.VISIBLE);
			holder.photoMessage.setVisibility(View.GONE);
			holder.textMessage.setText(message.content);
		}
	}

	@Override
	public int getItemCount() {
		return mMessages.size();
	}

	public void addMessage(final PublicChatMessage message) {
		// contains uses equals, so a message already in the list is ignored; otherwise it goes to
		// the end and every row is rebound.
		if (!mMessages.contains(message)) {
			mMessages.add(message);
			notifyDataSetChanged();
		}
	}

	/**
	 * The popup holds one download button sized to derivative_item_size. The negative vertical
	 * offset of that same size lifts the popup by its height from the photo's bottom edge, so it
	 * sits over the photo.
	 */
	private void displaySaveImagePopup(final ImageView photoMessage) {
		PopupWindow popupWindowSaveImage = createSaveImagePopup();
		LayoutInflater layoutInflater = LayoutInflater.from(mActivity);
		ViewGroup popupContentView = (ViewGroup) layoutInflater.inflate(R.layout.hero_build_popup_item_group, null);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				mActivity.getResources().getDimensionPixelOffset(R.dimen.derivative_item_size),
				LinearLayout.LayoutParams.MATCH_PARENT
		);
		ImageButton saveItemButton = createSelectedItemButton(
				layoutParams,
				R.drawable.ic_file_download_white_24dp,
				new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						// The popup is dismissed first, and then saveImage reads whatever bitmap
						// the photo view shows at tap time.
						popupWindowSaveImage.dismiss();
						saveImage(photoMessage);
					}
				}
		);
		popupContentView.addView(saveItemButton);
		popupWindowSaveImage.setContentView(popupContentView);
		popupWindowSaveImage.showAsDropDown(
				photoMessage, 0,
				(int) -mActivity.getResources().getDimension(R.dimen.derivative_item_size)
		);
	}

	/**
	 * The window sizes to its content, has a secondary_dark background and is set to be
	 * outside-touchable.
	 */
	private PopupWindow createSaveImagePopup() {
		PopupWindow popupWindow = new PopupWindow(
				RecyclerView.LayoutParams.WRAP_CONTENT,
				RecyclerView.LayoutParams.WRAP_CONTENT
		);
		popupWindow.setBackgroundDrawable(new ColorDrawable(
				ContextCompat.getColor(mActivity, R.color.secondary_dark))
		);
		popupWindow.setOutsideTouchable(true);
		return popupWindow;
	}

	private ImageButton createSelectedItemButton(
			final LinearLayout.LayoutParams layoutParams,
			final int drawableResId,
			final View.OnClickListener onClickListener) {
		ImageButton imageButton = new ImageButton(mActivity);
		imageButton.setAdjustViewBounds(true);
		imageButton.setLayoutParams(layoutParams);
		imageButton.setImageResource(drawableResId);
		imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		imageButton.setOnClickListener(onClickListener);
		return imageButton;
	}

	/**
	 * Does nothing when a permission is missing. The check has then just asked for it, and a later
	 * tap saves once it is granted.
	 */
	private void saveImage(final ImageView photoMessage) {
		int quality = 100;

		File dcimFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		if (isStoragePermissionGranted()) {
			// The current time in milliseconds names the file, for example 1234567890123.jpg.
			String fileName = String.format(Locale.US, "%d.jpg", System.currentTimeMillis());
			final File destinationFile = new File(dcimFolder, fileName);

			FileOutputStream fos = null;
			try {
				// A photo still loading or failed to load has no BitmapDrawable, and fails here.
				Bitmap bitmap = ((BitmapDrawable) photoMessage.getDrawable()).getBitmap();
				fos = new FileOutputStream(destinationFile);
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
				fos.flush();
				fos.close();
			} catch (Exception e) {
				Toast.makeText(mActivity, R.string.toast_image_upload_error, Toast.LENGTH_SHORT).show();
				trackUserAction(UserAction.FAIL_PHOTO_SAVING, "Chat");
				Timber.e(e, "Cannot save a photo message");
				return;
			} finally {
				// Runs on success and failure alike, so the stream is handed to closeSilently even
				// after the explicit close.
				IOUtils.closeSilently(fos);
			}

			Toast.makeText(mActivity, R.string.toast_image_save_success, Toast.LENGTH_SHORT).show();
			trackUserAction(UserAction.SAVE_PHOTO_SUCCESS, "Chat");
			// Asks the media scanner to index the new file so gallery apps can list it.
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			intent.setData(Uri.fromFile(destinationFile));
			mActivity.sendBroadcast(intent);
		}
	}

	/**
	 * Below API 23 permissions are granted at install time, so this returns true. From API 23 on,
	 * each missing write or read permission is requested with request code 1 and makes the result
	 * false.
	 */
	private boolean isStoragePermissionGranted() {
		boolean result = true;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (mActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
					!= PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(mActivity,
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
				result = false;
			}
			if (mActivity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
					!= PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(mActivity,
						new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
				result = false;
			}
		}
		return result;
	}

	private void trackUserAction(final UserAction userAction, final String label) {
		// Tracking is skipped when the activity or its analytics object is null.
		if (mActivity != null && mActivity.mAnalytics != null) {
			mActivity.mAnalytics.trackUserAction(mActivity, userAction, label);
		}
	}

	/**
	 * Row views, filled by ButterKnife.bind through the generated binding class.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {

		ImageView userPhoto;
		ImageView userLevel;
		TextView userName;
		TextView textMessage;
		ImageView photoMessage;
		TextView sendTime;

		public ViewHolder(final View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
