package com.ralrilor.android.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrilor.android.adapters.ChatListMessageAdapter;
import com.ralrilor.android.auth.User;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.PublicChatMessage;
import com.ralrilor.android.utils.NetworkUtils;
import com.ralrilor.android.utils.analytics.UserAction;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.util.UUID;

/**
 * Public chat backed by the Firebase Realtime Database node "public_messages", with photos stored
 * under the Storage path "public_photos".
 */
public class ChatActivity extends BaseActivity {

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.photo_picker_button) View mPhotoPickerButton;
    @BindView(R.id.message_edit_text) EditText mMessageEditText;
    @BindView(R.id.send_button) View mSendButton;
    @BindView(R.id.message_recycler_view) RecyclerView mMessageRecyclerView;

    private User mUser;

    private DatabaseReference mMessagesDatabaseReference;
    private StorageReference mChatPhotosStorageReference;

    private ChildEventListener mMessagesChildEventListener;

    public static Intent getStartingIntent(Context context, User user){
        final Intent chatIntent = new Intent(context, ChatActivity.class);
        chatIntent.putExtra("user", user);
        return chatIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This direct injection fills mAnalytics, which onStart and the click handlers use without
        // a null check.
        getApplicationComponent().inject(this);
        setContentView(R.layout.activity_chat);

        ButterKnife.bind(this);

        setupToolbar();
        setupMessageRecyclerView();
        setupPhotoPickerButton();
        setupMessageEditText();
        setupSendButton();
        setupFirebaseComponents();

        // The user is not kept in the saved state, so it is always read from the intent.
        mUser = (User) getIntent().getSerializableExtra("user");
    }

    @Override
    protected void onStart() {
        super.onStart();
        mAnalytics.trackScreenView("Chat", null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The listener is attached only while the activity is in the foreground and detached again
        // in onPause.
        attachDatabaseReadListener();
    }

    @Override
    protected void onPause() {
        super.onPause();

        detachDatabaseReadListener();
    }

    protected void setupToolbar() {
        setSupportActionBar(mToolbar);

        getSupportActionBar().setTitle(R.string.nav_drawer_chat);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    protected void setupMessageRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end anchors the list to the bottom, where the newest messages are.
        layoutManager.setStackFromEnd(true);
        mMessageRecyclerView.setLayoutManager(layoutManager);
        mMessageRecyclerView.setAdapter(new ChatListMessageAdapter(this));
    }

    protected void setupPhotoPickerButton() {
        mPhotoPickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.hasInternetConnection(ChatActivity.this)) {
                    final Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    photoPickerIntent.setType("image/jpeg");
                    // Only on-device content can be chosen, and only as image/jpeg.
                    photoPickerIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                    startActivityForResult(
                            Intent.createChooser(photoPickerIntent, getString(R.string.select_photo_using)),
                            1);
                    mAnalytics.trackUserAction(ChatActivity.this, UserAction.INIT_PHOTO_SENDING, "Chat");
                } else {
                    Toast.makeText(ChatActivity.this, R.string.no_internet_connection, Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
    }

    protected void setupMessageEditText() {
        mMessageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Send is enabled only while the text contains a non-whitespace character.
                if (s.toString().trim().length() > 0) {
                    mSendButton.setEnabled(true);
                } else {
                    mSendButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        // Limits input to 512 characters, typed or pasted.
        mMessageEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(512)});
    }

    protected void setupSendButton() {
        mSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.hasInternetConnection(ChatActivity.this)) {
                    if (mMessageEditText.getText().toString().trim().isEmpty()) {
                        // Do nothing.
                    } else {
                        final PublicChatMessage publicChatMessage =
                                prepareMessage(mMessageEditText.getText().toString(), false);
                        // push() generates a unique key for each message, so messages never
                        // overwrite each other.
                        mMessagesDatabaseReference.push().setValue(publicChatMessage);
                        // Clear input box.
                        mMessageEditText.setText("");
                        mAnalytics.trackUserAction(ChatActivity.this, UserAction.SEND_MESSAGE, "Chat");
                    }
                } else {
                    Toast.makeText(ChatActivity.this, R.string.no_internet_connection, Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
    }

    protected void setupFirebaseComponents() {
        setupMessagesDatabaseReference();
        setupPhotosStorageReference();
    }

    protected void setupMessagesDatabaseReference() {
        final FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        mMessagesDatabaseReference = firebaseDatabase.getReference().child("public_messages");
    }

    protected void setupPhotosStorageReference() {
        final FirebaseStorage firebaseStorage = FirebaseStorage.getInstance();
        mChatPhotosStorageReference = firebaseStorage.getReference().child("public_photos");
    }

    protected void attachDatabaseReadListener() {
        mMessagesChildEventListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                // A new message has been added.
                final PublicChatMessage chatMessage = dataSnapshot.getValue(PublicChatMessage.class);
                final ChatListMessageAdapter recyclerAdapter = (ChatListMessageAdapter)
                        mMessageRecyclerView.getAdapter();
                recyclerAdapter.addMessage(chatMessage);
                // Auto scroll to the latest message.
                mMessageRecyclerView.scrollToPosition(recyclerAdapter.getItemCount() - 1);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) { }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) { }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) { }

            @Override
            public void onCancelled(DatabaseError databaseError) { }
        };

        // The listener first receives at most the 7 newest messages as onChildAdded calls, then
        // each message added afterwards.
        mMessagesDatabaseReference
                .limitToLast(7)
                .addChildEventListener(mMessagesChildEventListener);
    }

    protected void detachDatabaseReadListener() {
        // Nulling the field makes repeated pauses harmless: only an attached listener gets
        // removed.
        if (mMessagesChildEventListener != null) {
            mMessagesDatabaseReference.removeEventListener(mMessagesChildEventListener);
            mMessagesChildEventListener = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            final Uri selectedImageUri = data.getData();
            StorageReference photoStorageFile = null;
            // The uploaded file is named after a random UUID and the last path segment of the
            // picked URI, so uploads with the same segment never overwrite each other.
            if (selectedImageUri != null) {
                photoStorageFile = mChatPhotosStorageReference.child(
                        UUID.randomUUID() + "_" + selectedImageUri.getLastPathSegment());
            }

            if (photoStorageFile != null) {
                photoStorageFile.putFile(selectedImageUri)
                        .addOnSuccessListener(this, new OnSuccessListener<UploadTask.TaskSnapshot>() {
                            @Override
                            public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                                // When the image has successfully uploaded,
                                // we get its download URL
                                final Uri downloadUri = taskSnapshot.getDownloadUrl();

                                // No chat message is posted when the upload gives no download URL.
                                if (downloadUri != null) {
                                    final PublicChatMessage chatMessage =
                                            prepareMessage(downloadUri.toString(), true);
                                    mMessagesDatabaseReference
                                            .push()
                                            .setValue(chatMessage);
                                    mAnalytics.trackUserAction(ChatActivity.this, UserAction.SEND_PHOTO, "Chat");
                                }
                            }
                        })
                        .addOnFailureListener(this, new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                Toast.makeText(ChatActivity.this, R.string.toast_image_upload_error,
                                        Toast.LENGTH_SHORT).show();
                                mAnalytics.trackUserAction(ChatActivity.this, UserAction.FAIL_PHOTO_SENDING, "Chat");
                            }
                        });
            }
        }
    }

    /**
     * For photo messages, text holds the download URL and image is true. The timestamp is device
     * time in milliseconds since the epoch.
     */
    protected PublicChatMessage prepareMessage(String text, boolean image) {
        return new PublicChatMessage(
                text,
                image,
                mUser.getName(),
                mUser.getUserKnowledge().getUserLevel(),
                mUser.getPhoto(),
                System.currentTimeMillis());
    }
}
