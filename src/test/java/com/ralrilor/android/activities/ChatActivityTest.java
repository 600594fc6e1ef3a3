/*
 * Drives the public chat screen against the realtime database's "public_messages" node and local
 * files. One test logs in through stored session data, sends a text and a picked photo, then
 * checks the stored messages, the new list rows and saving the photo to DCIM once storage
 * permissions are granted. The others cover refusal with no sign-in or no network, the
 * 512-character limit, unreadable photos, two photos sharing a file name, and saving a photo that
 * never loaded. Helpers write the login data, drop the network, make a small JPEG, tap save in the
 * photo's popup and record every message added to the node.
 */
package com.ralrilor.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.ralrilor.android.BuilDota2Application;
import com.ralrilor.android.Screens;
import com.ralrilor.android.auth.User;
import com.ralrilor.android.auth.UserSession;
import com.ralrilor.android.db.DatabaseHelper;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.HeroKnowledge;
import com.ralrilor.android.model.PublicChatMessage;
import com.ralrilor.android.model.UserKnowledge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * Shared by the shadows, the database helper, the string lookups and the toast checks.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    public void sentTextAndPhotoShowInOrderWithTheUsersNameAndLevelAndThePhotoSaves() throws Exception {
        // The session must be stored before the drawer's chat item is tapped; without it the chat
        // is refused, as the second test shows.
        logIn();
        // Ten heroes looked up give 100 knowledge points: level 1.
        for (int i = 0; i < 10; i++) {
            DatabaseHelper.getInstance(mApp).getHeroKnowledgeDao().create(new HeroKnowledge("hero" + i));
        }
        // The listener is attached before anything is sent, so this test's two messages are the
        // last two entries once the looper has idled.
        final List<PublicChatMessage> sent = listenToTheChatStore();
        Screens.tapDrawerItem(R.id.item_chat);
        final ChatActivity chat = (ChatActivity) Screens.followNextStartedActivity();
        final RecyclerView list = chat.findViewById(R.id.message_recycler_view);
        // The list may already hold messages from the store, so the new rows are found by their
        // offset from this count.
        final int before = list.getAdapter().getItemCount();

        ((EditText) chat.findViewById(R.id.message_edit_text)).setText("Hi all");
        chat.findViewById(R.id.send_button).performClick();
        chat.findViewById(R.id.photo_picker_button).performClick();
        // The picker's intent is answered with the JPEG's file URI, as if the user had picked that
        // photo.
        shadowOf(chat).receiveResult(shadowOf(mApp).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(jpeg())));
        // Upload and database writes post their results, so the looper is idled before reading
        // them.
        ShadowLooper.idleMainLooper();

        final PublicChatMessage text = sent.get(sent.size() - 2);
        final PublicChatMessage photo = sent.get(sent.size() - 1);
        // Joining the fields lets one assertion cover the text, the sender's name, level 1 and the
        // text-message flag.
        assertEquals("Hi all Alex 1 false", text.content + " " + text.userName + " " + text.userLevel + " " + text.isPhoto);
        assertEquals("Alex 1 true", photo.userName + " " + photo.userLevel + " " + photo.isPhoto);
        // The stored photo path keeps the picked file's name behind a 36-character hex-and-dash
        // id, for example public_photos/<36 chars>_p1.jpg.
        assertTrue(photo.content.matches(".*/firebase-storage/public_photos/[0-9a-f-]{36}_p1\\.jpg"));

        // Rows are added asynchronously, so the test waits for both new rows.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == before + 2);
        final View textRow = list.findViewHolderForAdapterPosition(before).itemView;
        final View photoRow = list.findViewHolderForAdapterPosition(before + 1).itemView;
        assertEquals("Alex", ((TextView) textRow.findViewById(R.id.user_name)).getText().toString());
        assertEquals("Hi all", ((TextView) textRow.findViewById(R.id.text_message)).getText().toString());
        assertEquals("Alex", ((TextView) photoRow.findViewById(R.id.user_name)).getText().toString());
        // A photo row hides its text view.
        assertEquals(View.GONE, photoRow.findViewById(R.id.text_message).getVisibility());
        final ImageView photoView = photoRow.findViewById(R.id.photo_message);
        // The save action needs the image, which loads asynchronously.
        Screens.waitFor(() -> photoView.getDrawable() != null);

        // Saving asks for the storage permissions; once they are granted the user taps save again.
        final File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Without permissions, the first save tap requests READ_EXTERNAL_STORAGE and writes
        // nothing.
        tapSave(photoView);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(chat).getLastRequestedPermission().requestedPermissions[0]);
        // DCIM may not exist yet; either way it must hold no file.
        assertFalse(dcim.exists() && dcim.list().length > 0);
        shadowOf(mApp).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        tapSave(photoView);
        assertEquals(mApp.getString(R.string.toast_image_save_success), ShadowToast.getTextOfLatestToast());
        // The saved photo is the only file in DCIM, and the first broadcast sent by the
        // application carries its URI.
        final File saved = dcim.listFiles()[0];
        assertTrue(saved.length() > 0);
        assertEquals(Uri.fromFile(saved), shadowOf(mApp).getBroadcastIntents().get(0).getData());
    }

    @Test
    public void chatIsRefusedWithoutASignInAndOffline() {
        // No session is stored yet, so the not-authorized toast is expected.
        Screens.tapDrawerItem(R.id.item_chat);
        assertEquals(mApp.getString(R.string.toast_chat_not_authorized), ShadowToast.getTextOfLatestToast());
        logIn();
        // Logged in but offline gives a different toast; in neither case is the chat screen
        // started.
        goOffline();
        Screens.tapDrawerItem(R.id.item_chat);
        assertEquals(mApp.getString(R.string.toast_chat_no_internet_connection), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mApp).getNextStartedActivity());
    }

    @Test
    public void sendNeedsTextOfAtMost512CharactersAndANetwork() throws Exception {
        // Built directly from its starting intent, so the drawer's sign-in and network checks are
        // not involved.
        final ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                ChatActivity.getStartingIntent(mApp, new User("Alex", null))).setup().get();
        final RecyclerView list = chat.findViewById(R.id.message_recycler_view);
        final int before = list.getAdapter().getItemCount();
        final EditText text = chat.findViewById(R.id.message_edit_text);
        final View send = chat.findViewById(R.id.send_button);
        // Text that is only spaces keeps send disabled.
        text.setText("   ");
        assertFalse(send.isEnabled());
        // new char[600] is 600 '\0' characters turned into 600 'a's; the field keeps the first
        // 512.
        text.setText(new String(new char[600]).replace('\0', 'a'));
        assertEquals(512, text.length());
        assertTrue(send.isEnabled());

        // A picked photo that cannot be read is not uploaded.
        chat.findViewById(R.id.photo_picker_button).performClick();
        shadowOf(chat).receiveResult(shadowOf(mApp).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(mApp.getCacheDir(), "gone.jpg"))));
        ShadowLooper.idleMainLooper();
        assertEquals(mApp.getString(R.string.toast_image_upload_error), ShadowToast.getTextOfLatestToast());

        // Offline, send shows a toast and leaves all 512 characters in the field, the picker
        // starts nothing, and the list gains no row.
        goOffline();
        send.performClick();
        assertEquals(mApp.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(512, text.length());
        chat.findViewById(R.id.photo_picker_button).performClick();
        assertNull(shadowOf(mApp).getNextStartedActivity());
        assertEquals(before, list.getAdapter().getItemCount());
    }

    @Test
    public void photosWithTheSameFileNameKeepTheirOwnImages() throws Exception {
        final List<PublicChatMessage> sent = listenToTheChatStore();
        final User user = new User("Alex", null);
        user.setUserKnowledge(new UserKnowledge(0));
        final ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                ChatActivity.getStartingIntent(mApp, user)).setup().get();
        // Both files are named p1.jpg in different folders and hold "one" and "two"; both are
        // picked before the looper idles, so the uploads overlap.
        for (String content : new String[] {"one", "two"}) {
            final File photo = new File(mApp.getCacheDir(), content + "/p1.jpg");
            photo.getParentFile().mkdirs();
            Files.write(photo.toPath(), content.getBytes());
            chat.findViewById(R.id.photo_picker_button).performClick();
            shadowOf(chat).receiveResult(shadowOf(mApp).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(photo)));
        }
        ShadowLooper.idleMainLooper();
        final int n = sent.size();
        // Each message's stored URI is read back from disk: its bytes must be those of its own
        // picked file, so the second upload has not overwritten the first.
        assertEquals("one", new String(Files.readAllBytes(Paths.get(Uri.parse(sent.get(n - 2).content).getPath()))));
        assertEquals("two", new String(Files.readAllBytes(Paths.get(Uri.parse(sent.get(n - 1).content).getPath()))));
    }

    @Test
    public void savingAPhotoThatDidNotLoadShowsTheError() throws Exception {
        shadowOf(mApp).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        final ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                ChatActivity.getStartingIntent(mApp, new User("Alex", null))).setup().get();
        // A photo message pointing at a missing file is pushed straight into the store, as if
        // another user had sent it.
        FirebaseDatabase.getInstance().getReference().child("public_messages").push().setValue(
                new PublicChatMessage(Uri.fromFile(new File(mApp.getCacheDir(), "gone.jpg")).toString(),
                        true, "Sam", 1, null, 1L));
        final RecyclerView list = chat.findViewById(R.id.message_recycler_view);
        // The last position is read after the push; the wait then lets that row be laid out and
        // bound.
        final int last = list.getAdapter().getItemCount() - 1;
        Screens.waitFor(() -> list.findViewHolderForAdapterPosition(last) != null);
        tapSave(list.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.photo_message));
        // A photo that failed to load shows the upload error toast when saved.
        assertEquals(mApp.getString(R.string.toast_image_upload_error), ShadowToast.getTextOfLatestToast());
    }

    /** Stores a session and a user as a successful login does. */
    private void logIn() {
        // The activity is never started; it only receives the application component's injected
        // storages, which write the login data.
        final NavigationDrawerActivity graph = new NavigationDrawerActivity();
        ((BuilDota2Application) mApp).getApplicationComponent().inject(graph);
        graph.mUserSessionStorage.saveUserSession(new UserSession(42, "token", "refresh", 3600));
        graph.mUserStorage.saveUser(new User("Alex", null));
    }

    private void goOffline() {
        // A null active network makes the device read as offline.
        shadowOf((ConnectivityManager) mApp.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * A 4x4 bitmap compressed as JPEG at quality 90 gives a real, readable image file named
     * p1.jpg, the name the stored photo path must end with.
     */
    private File jpeg() throws Exception {
        final File file = new File(mApp.getCacheDir(), "p1.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private void tapSave(ImageView photo) {
        // Clicking the photo opens a popup whose last child is taken to be the save action.
        photo.performClick();
        final ViewGroup popup = (ViewGroup) shadowOf(mApp).getLatestPopupWindow().getContentView();
        popup.getChildAt(popup.getChildCount() - 1).performClick();
    }

    /** The messages that the chat store receives, in order. */
    private static List<PublicChatMessage> listenToTheChatStore() {
        // Only additions are recorded, in the order the database reports them; the other callbacks
        // are left empty. The returned list keeps growing as messages arrive, so callers read it
        // after idling the looper.
        final List<PublicChatMessage> messages = new ArrayList<>();
        FirebaseDatabase.getInstance().getReference().child("public_messages")
                .addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                        messages.add(snapshot.getValue(PublicChatMessage.class));
                    }

                    @Override
                    public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
                    }

                    @Override
                    public void onChildRemoved(DataSnapshot snapshot) {
                    }

                    @Override
                    public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        return messages;
    }
}
