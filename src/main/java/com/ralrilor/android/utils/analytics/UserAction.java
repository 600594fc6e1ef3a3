/*
 * Enumerates the user actions the app reports, each paired with a short readable label.
 * AnswersAnalytics sends the label as the action parameter, while WallpaperManager's error toast
 * shows the constant name. Renaming a constant therefore changes that toast text, and editing a
 * label changes the logged value.
 */
package com.ralrilor.android.utils.analytics;

public enum UserAction {

    /**
     * Startup checks and sign-in. The three check results use shortened labels, so label and
     * constant name differ here.
     */
    INIT_UNLOCKER_CHECK("Init unlocker check"),
    UNLOCKER_CHECK_SHA_FAIL("UC SHA fail"),
    UNLOCKER_CHECK_EXCEPTION_FAIL("UC Exc fail"),
    UNLOCKER_CHECK_SUCCESS("UC Success"),
    DISPLAY_USER_LEVEL_DIALOG("Display user level dialog"),
    INIT_LOGIN("Init login"),

    /**
     * Opening the app's main sections, plus toggling titles.
     */
    OPEN_ABOUT("Open about"),
    OPEN_TOTAL("Open total"),
    OPEN_BUILDS("Open builds"),
    OPEN_CHAT("Open chat"),
    OPEN_COUNTER_PICKER("Open counter picker"),
    OPEN_COUNTERS("Open counters"),
    OPEN_DRAFT_TRAINER("Open draft trainer"),
    OPEN_HEROES("Open heroes"),
    OPEN_INFO("Open info"),
    OPEN_ITEMS("Open items"),
    OPEN_WALLPAPERS("Open wallpapers"),
    OPEN_NEWS("Open news"),
    OPEN_SETTINGS("Open settings"),
    TOGGLE_TITLES("Toggle titles"),

    /**
     * Wallpaper and background flow. WallpaperManager reports WALLPAPER_APPLIED when the chooser
     * opens and one of the three error constants for a failed directory, copy or missing file.
     */
    OPEN_WALLPAPERS_DIALOG("Open wallpapers dialog"),
    BACKGROUND_ACTIVATED("Background activated"),
    BACKGROUND_APPLIED("Background applied"),
    BACKGROUND_SELECTED("Background selected"),
    WALLPAPER_APPLIED("Wallpaper applied"),
    WALLPAPER_ERROR_COPY("Wallpaper error copy"),
    WALLPAPER_ERROR_DIR("Wallpaper error dir"),
    WALLPAPER_ERROR_FILE("Wallpaper error file"),

    /**
     * Hero selection and hero detail display.
     */
    SELECT_BUILD_CREATION_HERO("Select build creation hero"),
    SELECT_HERO_TO_COMPARE("Select hero to compare"),
    SELECT_HEROPEDIA_HERO("Select heropedia hero"),
    TOGGLE_HERO_KNOWLEDGE_DISPLAY("Toggle hero knowledge display"),

    DISPLAY_COUNTER_DESC_DIALOG("Display counter desc dialog"),
    DISPLAY_HERO_BIO_DIALOG("Display hero bio dialog"),
    DISPLAY_SKILLS_DIALOG("Display skills dialog"),
    DISPLAY_TALENT_TREE_DIALOG("Display talent tree dialog"),

    /**
     * Entry points from a hero into builds, comparison and drafting.
     */
    OPEN_HEROBUILD_CREATION_FOR_HERO("Open herobuild creation for hero"),
    OPEN_HERO_COMPARISON("Open hero comparison"),
    OPEN_MY_BUILDS_FOR_HERO("Open my builds for hero"),
    OPEN_RECOMMENDED_BUILD("Open recommended build"),
    OPEN_START_DRAFT_FOR_HERO("Open start draft for hero"),

    /**
     * Editing a build's items, abilities and talents, and saving or discarding it.
     */
    ACTIVATE_ITEMBUILD("Activate itembuild"),
    CHANGE_ITEMBUILD_NAME("Change itembuild name"),
    CONFIRM_SAVE_HEROBUILD("Confirm save herobuild"),
    DISCARD_SAVE_HEROBUILD("Discard save herobuild"),
    DISPLAY_ITEM_INFO_DIALOG("Display item info dialog"),
    INSERT_ITEM("Insert item"),
    REMOVE_ITEM("Remove item"),
    TRAIN_ABILITY("Train ability"),
    TRAIN_TALENT("Train talent"),

    OPEN_HEROBUILD_EDIT("Open herobuild edit"),
    ADD_HEROBUILD_TO_FAVORITE("Add herobuild to favorite"),
    COPY_HEROBUILD("Copy herobuild"),
    DELETE_HEROBUILD("Delete herobuild"),
    OPEN_COMMON_HEROBUILD_CREATION("Open common herobuild creation"),
    REMOVE_HEROBUILD_FROM_FAVORITE("Remove herobuild from favorite"),

    /**
     * Adding, editing and deleting relations between heroes, each with a separate init step.
     */
    ADD_HEROES_RELATION("Add heroes relation"),
    DELETE_HEROES_RELATION("Delete heroes relation"),
    EDIT_HEROES_RELATION("Edit heroes relation"),
    INIT_ADD_HEROES_RELATION("Init add heroes relation"),
    INIT_DELETE_HEROES_RELATION("Init delete heroes relation"),
    INIT_EDIT_HEROES_RELATION("Init edit heroes relation"),

    /**
     * Draft team actions.
     */
    OPEN_DRAFT("Open draft"),
    ADD_HERO_TO_TEAM("Add hero to team"),
    OPEN_TEAM_RELATIONS("Open team relations"),
    REMOVE_HERO_FROM_TEAM("Remove hero from team"),
    TOGGLE_DRAFT_QUICK_SELECTION("Toggle draft quick selection"),

    /**
     * Chat messages and photo sending, including failure outcomes.
     */
    GIVE_ANSWER("Give answer"),
    FAIL_PHOTO_SAVING("Fail photo saving"),
    FAIL_PHOTO_SENDING("Fail photo sending"),
    INIT_PHOTO_SENDING("Init photo sending"),
    SAVE_PHOTO_SUCCESS("Save photo success"),
    SEND_MESSAGE("Send message"),
    SEND_PHOTO("Send photo"),

    /**
     * Advert and entry-source tracking, slides and the shop.
     */
    ADVERT_EXTRA_SHOW("Advert extra show"),
    ADVERT_EXTRA_CLICK("Advert extra click"),
    ENTER_BY_BANNER("Enter by banner"),
    ENTER_BY_HEROES("Enter by heroes"),
    ENTER_BY_COUNTERS("Enter by counters"),
    ENTER_BY_DRAFT_OPEN("Enter by draft open"),
    ENTER_BY_DRAFT_HERO("Enter by draft hero"),
    ENTER_BY_ITEMS("Enter by items"),
    SLIDE_LEFT("Slide left"),
    SLIDE_RIGHT("Slide right"),
    OPEN_SHOP("Open shop"),

    /**
     * Widget launches.
     */
    WIDGET_BUILDS("Widget builds"),
    WIDGET_DRAFT("Widget draft"),
    WIDGET_HEROBUILD_CREATION("Widget herobuild creation"),
    WIDGET_HEROES("Widget heroes");

    /**
     * Package-private so AnswersAnalytics can read it directly. The field does not replace
     * Enum.name(), which still returns the constant identifier.
     */
    String name;

    /**
     * Each constant passes its label here; enum constructors are implicitly private.
     */
    UserAction(String name) {
        this.name = name;
    }
}
