/*
 * Hosts the app's main screens as fragments inside a navigation drawer whose header reflects login
 * state. onCreate builds the drawer and header, opens the drawer, and on a fresh start checks the
 * item and shows the page given by the "open_screen" extra. Tapping an item only records it and
 * closes the drawer. The real navigation runs in onDrawerClosed, which either swaps the fragment
 * through showPage or starts another activity, and logs an analytics action. mUser is filled only
 * when the header finds a valid session, and startChatActivity relies on it. Back presses close
 * the drawer first, then go to the hero selection or builds pager fragment, and only then to the
 * default handling.
 */
package com.ralrilor.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.ralrilor.android.auth.User;
import com.ralrilor.android.auth.UserSessionStorage;
import com.ralrilor.android.auth.UserStorage;
import com.ralrilor.android.dagger.ApplicationComponent;
import com.ralrilor.android.fragments.BaseFragment;
import com.ralrilor.android.fragments.BuildsPagerFragment;
import com.ralrilor.android.fragments.CounterPickerFragment;
import com.ralrilor.android.fragments.DraftTrainerFragment;
import com.ralrilor.android.fragments.HeroSelectionPagerFragment;
import com.ralrilor.android.fragments.ItemsFragment;
import com.ralrilor.android.fragments.dialogs.UserLevelDialog;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.utils.ImageLoader;
import com.ralrilor.android.utils.KeyboardUtils;
import com.ralrilor.android.utils.NetworkUtils;
import com.ralrilor.android.utils.analytics.UserAction;

import java.util.Locale;

import javax.inject.Inject;

public class NavigationDrawerActivity extends BaseAdActivity {

  @Inject UserSessionStorage mUserSessionStorage;
  @Inject UserStorage mUserStorage;

  @BindView(R.id.drawer_layout)DrawerLayout mDrawerLayout;
  @BindView(R.id.drawer_menu)NavigationView mDrawerMenu;

  /**
   * Set by setupNavigationDrawerHeader only when the stored session is valid. While it is null,
   * chat shows a not-authorized toast.
   */
  private User mUser;
  /**
   * The item tapped but not yet acted on. The item listener sets it, and onDrawerClosed consumes
   * and clears it.
   */
  private MenuItem mSelectedDrawerItem;

  /**
   * openScreen is a page index from 0 to 5 as accepted by checkNavDrawerItemAndShowPage. Any other
   * value makes onCreate throw IllegalArgumentException.
   */
  public static Intent getStartingIntent(Context context, int openScreen) {
    Intent intent = new Intent(context, NavigationDrawerActivity.class);
    intent.putExtra("open_screen", openScreen);
    return intent;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The layout must be in place before setupNavigationDrawer, which uses mDrawerLayout and
    // mDrawerMenu from it.
    setContentView(R.layout.activity_navigation_drawer);

    setupNavigationDrawer();

    // Only on a fresh start; after recreation the fragment manager restores the shown fragment,
    // and replacing it would discard that state. A missing extra defaults to 0, the heroes page.
    if (savedInstanceState == null) {
      checkNavDrawerItemAndShowPage(getIntent().getIntExtra("open_screen", 0));
    }

    initEasyUnlockerBanner();
  }

  @Override protected int getContentViewId() {
    return R.layout.activity_navigation_drawer;
  }

  /**
   * No fixed fragment is handed to the base class; pages are swapped in by showPage instead.
   */
  @Override protected BaseFragment getFragmentInstance() {
    return null;
  }

  @Override protected String getFragmentTag() {
    return null;
  }

  @Override protected boolean isReplaceFragment() {
    return false;
  }

  @Override protected void inject(ApplicationComponent applicationComponent) {
    applicationComponent.inject(this);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // The home button opens the drawer instead of navigating up.
    if (item.getItemId() == android.R.id.home) {
      mDrawerLayout.openDrawer(GravityCompat.START);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onBackPressed() {
    if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
      mDrawerLayout.closeDrawers();
      return;
    }

    // Let the pager fragments handle the back press first.
    final Fragment heroSelectionPagerFragment =
        getSupportFragmentManager().findFragmentByTag(HeroSelectionPagerFragment.TAG);
    // The pager fragment's onBackPressed returns true when it consumed the press, which ends
    // handling here.
    if (heroSelectionPagerFragment != null
        && heroSelectionPagerFragment.isAdded()
        && ((HeroSelectionPagerFragment) heroSelectionPagerFragment).onBackPressed()) {
      return;
    }
    final Fragment buildsPagerFragment =
        getSupportFragmentManager().findFragmentByTag(BuildsPagerFragment.TAG);
    if (buildsPagerFragment != null
        && buildsPagerFragment.isAdded()
        && ((BuildsPagerFragment) buildsPagerFragment).onBackPressed()) {
      return;
    }

    super.onBackPressed();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // After a result for this request code, the header is rebuilt, which reloads mUser and the
    // header views from storage.
    if (1000 == requestCode) {
      setupNavigationDrawerHeader();
    }
  }

  private void setupNavigationDrawer() {
    setupNavigationDrawerHeader();

    // The drawer starts open every time this activity is created.
    mDrawerLayout.openDrawer(GravityCompat.START);
    mDrawerMenu.setNavigationItemSelectedListener(
        new NavigationView.OnNavigationItemSelectedListener() {
          @Override public boolean onNavigationItemSelected(MenuItem menuItem) {
            // Only checkable items keep a checked state in the menu.
            if (menuItem.isCheckable()) {
              menuItem.setChecked(true);
            }
            // Navigation waits until the drawer has fully closed. The item is stored here and
            // handled in onDrawerClosed.
            mSelectedDrawerItem = menuItem;
            mDrawerLayout.closeDrawers();
            return true;
          }
        });

    mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
      @Override public void onDrawerClosed(View drawerView) {
        if (mSelectedDrawerItem != null) {
          // Items for pages 0 to 4 swap fragments; the rest start other activities. Each case logs
          // an action labelled "Navigation drawer". An unlisted id does nothing but is still
          // cleared.
          switch (mSelectedDrawerItem.getItemId()) {
            case R.id.item_heroes:
              showPage(0);
              mAnalytics.trackUserAction(NavigationDrawerActivity.this, UserAction.OPEN_HEROES,
                  "Navigation drawer");
              break;
            case R.id.item_builds:
              showPage(1);
              mAnalytics.trackUserAction(NavigationDrawerActivity.this, UserAction.OPEN_BUILDS,
                  "Navigation drawer");
              break;
            case R.id.item_counter_picker:
              showPage(2);
              mAnalytics.trackUserAction(NavigationDrawerActivity.this, UserAction.OPEN_COUNTER_PICKER,
                  "Navigation drawer");
              break;
            case R.id.item_draft_trainer:
              showPage(3);
              mAnalytics.trackUserAction(NavigationDrawerActivity.this, UserAction.OPEN_DRAFT_TRAINER,
                  "Navigation drawer");
              break;
            case R.id.item_items:
              showPage(4);
              mAnalytics.trackUserAction(NavigationDrawerActivity.this, UserAction.OPEN_ITEMS,
                  "Navigation drawer");
              break;
            case R.id.item_chat:
              startChatActivity();
              mAnalytics.trackUserAction(NavigationDrawerActivity.this, UserAction.OPEN_CHAT,
                  "Navigation drawer");
              break;
            case R.id.item_news:
              startNewsActivity();
              mAnalytics.trackUserAction(NavigationDrawerActivity.this, UserAction.OPEN_NEWS,
                  "Navigation drawer");
              break;
            case R.id.item_info:
              startInfoActivity();
              mAnalytics.trackUserAction(NavigationDrawerActivity.this, UserAction.OPEN_INFO,
                  "Navigation drawer");
              break;
            case R.id.item_settings:
              startSettingsActivity();
              mAnalytics.trackUserAction(NavigationDrawerActivity.this, UserAction.OPEN_SETTINGS,
                  "Navigation drawer");
              break;
            case R.id.item_about:
              startAboutActivity();
              mAnalytics.trackUserAction(NavigationDrawerActivity.this, UserAction.OPEN_ABOUT,
                  "Navigation drawer");
              break;
          }
          // Cleared so that a later close without a new selection, such as a swipe, triggers
          // nothing.
          mSelectedDrawerItem = null;
        }
      }

      @Override public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        // Hides the soft keyboard for whichever view has focus when the drawer opens.
        KeyboardUtils.hideKeyboard(NavigationDrawerActivity.this, NavigationDrawerActivity.this.getCurrentFocus());
      }
    });
  }

  private void setupNavigationDrawerHeader() {
    View header = mDrawerMenu.getHeaderView(0);

    final ImageView userPhoto = (ImageView) header.findViewById(R.id.image_user_photo);
    final ImageView userLevelBadgeImage = (ImageView) header.findViewById(R.id.image_user_level);
    final TextView userName = (TextView) header.findViewById(R.id.user_name);

    // Checked once and used by both branches and by the offline override at the end.
    final boolean hasInternetConnection = NetworkUtils.hasInternetConnection(this);
    if (mUserSessionStorage.getUserSession().isValid()) {
      mUser = mUserStorage.getUser();
      final int userLevel = mUser.getUserKnowledge().getUserLevel();

      header.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          showUserLevelDialog();
          mAnalytics.trackUserAction(NavigationDrawerActivity.this, UserAction.DISPLAY_USER_LEVEL_DIALOG,
              "Navigation drawer");
        }
      });

      // A missing or empty photo URL falls back to the placeholder avatar.
      if (TextUtils.isEmpty(mUser.getPhoto()) || mUser.getPhoto() == null) {
        userPhoto.setImageResource(R.drawable.avatar_placeholder);
      } else {
        ImageLoader.loadUserPhotoImage(userPhoto, mUser.getPhoto());
      }
      ImageLoader.loadUserLevelImage(userLevelBadgeImage, userLevel);

      // The text reads as the user's name, a slash, then the label_level string formatted with the
      // numeric level.
      userName.setText(String.format(Locale.US, "%s / %s",
          mUser.getName(), getString(R.string.label_level, userLevel)));
    } else {
      userPhoto.setImageResource(R.drawable.avatar_placeholder);
      // When logged out, the header asks the user to authorize if online, otherwise says there is
      // no connection. Only the online case gets a click handler that starts login.
      userName.setText(hasInternetConnection
          ? R.string.nav_drawer_header_authorize
          : R.string.nav_drawer_header_no_connection);

      if (hasInternetConnection) {
        header.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            startLoginActivity();
            mAnalytics.trackUserAction(NavigationDrawerActivity.this, UserAction.INIT_LOGIN,
                "Navigation drawer");
          }
        });
      }
    }

    // When offline, the wifi-off icon replaces whatever photo either branch set.
    if (!hasInternetConnection) {
      userPhoto.setImageResource(R.drawable.ic_signal_wifi_off_white_24dp);
    }
  }

  /**
   * Checks the matching drawer item, then shows the page. Index 5 checks the chat item, and
   * showPage then shows the counter picker and tries to open chat. Values outside 0 to 5 throw
   * before any page changes.
   */
  private void checkNavDrawerItemAndShowPage(int pageIndex) {
    switch (pageIndex) {
      case 0:
        checkNavDrawerItem(R.id.item_heroes);
        break;
      case 1:
        checkNavDrawerItem(R.id.item_builds);
        break;
      case 2:
        checkNavDrawerItem(R.id.item_counter_picker);
        break;
      case 3:
        checkNavDrawerItem(R.id.item_draft_trainer);
        break;
      case 4:
        checkNavDrawerItem(R.id.item_items);
        break;
      case 5:
        checkNavDrawerItem(R.id.item_chat);
        break;
      default:
        throw new IllegalArgumentException("Illegal menu item position: " + pageIndex);
    }
    showPage(pageIndex);
  }

  private void checkNavDrawerItem(int itemId) {
    mDrawerMenu.getMenu().findItem(itemId).setChecked(true);
  }

  /**
   * Indices 0 to 4 match the drawer's page items. Index 5 comes only through
   * checkNavDrawerItemAndShowPage, because the drawer's chat item calls startChatActivity
   * directly. The tags let onBackPressed find the pager fragments.
   */
  private void showPage(int pageIndex) {
    switch (pageIndex) {
      case 0:
        replaceFragment(HeroSelectionPagerFragment.newInstance(null, false),
            HeroSelectionPagerFragment.TAG);
        break;
      case 1:
        replaceFragment(new BuildsPagerFragment(), BuildsPagerFragment.TAG);
        break;
      case 2:
        replaceFragment(new CounterPickerFragment(), CounterPickerFragment.TAG);
        break;
      case 3:
        replaceFragment(DraftTrainerFragment.newInstance(null), DraftTrainerFragment.TAG);
        break;
      case 4:
        replaceFragment(new ItemsFragment(), ItemsFragment.TAG);
        break;
      case 5:
        // The counter picker is placed underneath before chat starts. If chat is refused for lack
        // of a user or connection, the counter picker stays visible.
        replaceFragment(new CounterPickerFragment(), CounterPickerFragment.TAG);
        startChatActivity();
        break;
      default:
        throw new IllegalArgumentException("Unknown page position: " + pageIndex);
    }
  }

  /**
   * Login is checked before connectivity. Each failure shows a short toast instead of starting
   * chat.
   */
  private void startChatActivity() {
    if (mUser == null) {
      Toast.makeText(this, R.string.toast_chat_not_authorized, Toast.LENGTH_SHORT).show();
    } else if (!NetworkUtils.hasInternetConnection(this)) {
      Toast.makeText(this, R.string.toast_chat_no_internet_connection, Toast.LENGTH_SHORT).show();
    } else {
      startActivity(ChatActivity.getStartingIntent(NavigationDrawerActivity.this, mUser));
    }
  }

  private void startNewsActivity() {
    String url = "http://app-backend.example/news/%s";
    startActivity(WebViewActivity.getStartingIntent(NavigationDrawerActivity.this, url));
  }

  private void startInfoActivity() {
    String url = "http://app-backend.example/mobile-info/info-%s.jsp";
    startActivity(WebViewActivity.getStartingIntent(NavigationDrawerActivity.this, url));
  }

  private void startSettingsActivity() {
    startActivity(new Intent(NavigationDrawerActivity.this, SettingsActivity.class));
  }

  private void startAboutActivity() {
    startActivity(new Intent(NavigationDrawerActivity.this, AboutActivity.class));
  }

  private void startLoginActivity() {
    // finish removes this activity, so backing out of the login screen does not return here.
    startActivity(new Intent(NavigationDrawerActivity.this, LoginActivity.class));
    finish();
  }

  private void showUserLevelDialog() {
    // The dialog is built from the user freshly read from storage, not from mUser. It is shown
    // under UserLevelDialog.TAG only when isDialogNotShown allows that tag.
    if (isDialogNotShown(UserLevelDialog.TAG)) {
      UserLevelDialog
          .newInstance(mUserStorage.getUser().getUserKnowledge())
          .show(getSupportFragmentManager(), UserLevelDialog.TAG);
    }
  }
}
