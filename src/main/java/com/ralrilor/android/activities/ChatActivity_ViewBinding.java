package com.ralrilor.android.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;

/**
 * Binds the chat screen's views. Each required lookup throws if the id is missing or has another
 * type.
 */
public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPhotoPickerButton = Utils.findRequiredView(source, R.id.photo_picker_button, "field 'mPhotoPickerButton'");
    target.mMessageEditText = Utils.findRequiredViewAsType(source, R.id.message_edit_text, "field 'mMessageEditText'", EditText.class);
    target.mSendButton = Utils.findRequiredView(source, R.id.send_button, "field 'mSendButton'");
    target.mMessageRecyclerView = Utils.findRequiredViewAsType(source, R.id.message_recycler_view, "field 'mMessageRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPhotoPickerButton = null;
    target.mMessageEditText = null;
    target.mSendButton = null;
    target.mMessageRecyclerView = null;
  }
}
