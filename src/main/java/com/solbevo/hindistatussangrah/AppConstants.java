/*
 * Shared string keys for the app: analytics event names and bundle keys, intent extra keys,
 * database child keys, and storage paths relative to a root directory. The fields are public
 * static but not final, so any class can reassign one, and every later reader then sees the new
 * value.
 */
package com.solbevo.hindistatussangrah;

/**
 * Constant class
 */

public class AppConstants {
    public static String dontExitApp =  "dont_exit_app";
    public static String rateUs = "rate_us";
    public static String menuKey =  "menu";public static String submenuKey = "submenu";public static String choiceKey =  "choice";
    public static String popupBgList = "popup_bglist";public static String galleryKey = "gallery";
    public static String cameraKey = "camera";public static String cancelKey = "cancel";
    public static String headMenuFragment =  "HeadMenuFragment";public static String secondQuotListActivity =   "Second_Quot_List_Activity";
    public static String quatScrollPagesActivity = "Quat_Scroll_Pages_Activity";public static String popupWindowChildGridActivity =  "Popup_Window_Child_Grid_Activity";
    public static String displayShareResultCard =  "DisplayShareResultCard";public static String jokepaperFragment =  "JokepaperFragment";
    public static String whatsAppStatus =  "WhatsAppStatus";
    public static String designEditorActivity =  "Design_Editor_Activity";public static String latestEditorGrid =  "LatestEditorGrid";
    public static String fragmentList =  "FragmentList";
    /**
     * SplashActivity puts this value under "screen_name" in each analytics bundle it logs.
     */
    public static String splashActivity =  "SplashActivity";
    public static String whatsAppKey =  "whatsApp";
    public static String saveInDevice =  "saveInDevice";
    public static String shareAll =  "share_all";
    public static String editKey = "edit";
    public static String shareCard = "share_card";
    public static String shareText =  "share_text";
    public static String creationDate =  "CREATION_DATE";
    public static String eventKey =  "event";
    public static String creationTime =  "CREATION_TIME";
    public static String shareApp =  "share_app";
    public static String modifiedDate =  "MODIFIED_DATE";
    public static String fbPage =  "fb_page";
    public static String modifiedTime =  "MODIFIED_TIME";
    public static String playStoreGamePage =  "play_store_game_page";
    public static String displayName =  "DISPLAY_NAME";
    public static String disclaimer =  "disclaimer";
    /**
     * Same value as GRAPHIC_URL, and displayName matches GRAPHIC_DISPLAY_NAME, so both names of
     * each pair read the same database key.
     */
    public static String urlKey =  "URL";
    public static String onStartEvent =  "onstart";
    public static String statusKey =  "STATUS";
    /**
     * SplashActivity logs this as the event name twice: first with eventKey set to onStartEvent,
     * later with "LoadActivity".
     */
    public static String startEvent =  "start";
    public static String parentKey =  "PARENT_KEY:";
    public static String statusVideo =  "statusvideo";
    /**
     * Ends in a slash so a subfolder name joins it directly. With subfolder "head" the piece
     * becomes "iconSet/head", which ImageStorage and SplashActivity place under a root directory.
     */
    public static String iconSetFolder =  "iconSet/";
    public static String statusImage =  "statusimage";
    /**
     * Relative to a root directory; ImageStorage.saveViewAsPng creates it with mkdirs and writes
     * card PNGs into it.
     */
    public static String tmpFolder = "status_sangrah/.tmp/";
    /**
     * downloadFolder, downloadDir and downloadPath hold the same value; show_whatsApp_Picture
     * builds its save folder from downloadFolder.
     */
    public static String downloadFolder = "Download/";
    public static String downloadDir = "Download/";
    public static String downloadPath = "Download/";
    public static String jokesKey = "jokes";
    public static String friendsStatus = "friends_status";
    /**
     * SplashActivity passes this as the second DownloadItem argument for joke icons, where quote
     * icons pass "head".
     */
    public static String jokeType = "Joke";
    /**
     * Intent extra keys for a push target. SplashActivity reads push_menu and push_submenu as
     * decimal strings and forwards them with push_on to FragmentList as ints.
     */
    public static String pushMenu = "push_menu";
    public static String pushSubmenu = "push_submenu";
    public static String pushOn = "push_on";
    public static String shareKey = "share";
    // Event Types
    public static String clickEvent  = "click";
    public static String selectEvent  = "select";
    public static String saveEvent  = "save";
    /**
     * Used both as an event name and as a bundle key: the permission request is logged as
     * "request" with "request" mapped to permissionEvent.
     */
    public static String requestEvent  = "request";
    public static String permissionEvent  = "permission";
    public static String exitAppEvent  = "exit_app";
    // Analytics keys of the card and graphic pickers
    public static String SELECT_CONTENT = "select_content";
    public static String ITEM_NAME = "item_name";
    public static String BACKGROUND_POSITION = "background_position";
    public static String SCREEN_CHANGE_TEMPLATE_BACK = "ChangeTemplateBack";
    public static String SCREEN_GRAPHIC_LIST = "GraphicList";
    /**
     * Keys of a graphics/<keyMain> child in the database.
     */
    public static String GRAPHIC_DISPLAY_NAME = "DISPLAY_NAME";
    public static String GRAPHIC_URL = "URL";
    public static String GRAPHIC_CASTING_STORY = "CASTING_STORY";
    public static String GRAPHIC_STORY_TITLE = "STORY_TITLE";
    public static String GRAPHIC_FIRST_QUOT = "FIRST_QUOT";
    public static String GRAPHIC_SECOND_QUOT = "SECOND_QUOT";

}
