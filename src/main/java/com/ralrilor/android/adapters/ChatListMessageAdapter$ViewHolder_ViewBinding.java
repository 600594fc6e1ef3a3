/*
 * Connects a chat-row holder to the six views of its inflated layout and clears them on unbind.
 * Each view is found by id and type with findRequiredViewAsType, which throws, naming the field,
 * when the id is absent or the type differs. unbind works once; a later call throws because the
 * target reference is already null.
 */
package com.ralrilor.android.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;

public class ChatListMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatListMessageAdapter.ViewHolder target;

  public ChatListMessageAdapter$ViewHolder_ViewBinding(ChatListMessageAdapter.ViewHolder target,
      View view) {
    this.target = target;

    target.userPhoto = Utils.findRequiredViewAsType(view, R.id.user_photo, "field 'userPhoto'", ImageView.class);
    target.userLevel = Utils.findRequiredViewAsType(view, R.id.user_level, "field 'userLevel'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(view, R.id.user_name, "field 'userName'", TextView.class);
    target.textMessage = Utils.findRequiredViewAsType(view, R.id.text_message, "field 'textMessage'", TextView.class);
    target.photoMessage = Utils.findRequiredViewAsType(view, R.id.photo_message, "field 'photoMessage'", ImageView.class);
    target.sendTime = Utils.findRequiredViewAsType(view, R.id.send_time, "field 'sendTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatListMessageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind fail rather than touch the holder again.
    this.target = null;

    target.userPhoto = null;
    target.userLevel = null;
    target.userName = null;
    target.textMessage = null;
    target.photoMessage = null;
    target.sendTime = null;
  }
}
