/*
 * Shared constants for preference key names, action strings and request codes, plus small integer
 * codes for image size and lock type. Every field is public static, so any class reads the same
 * names and codes from here.
 */
package com.jaltavel.v1.vo;

public class PrefKeys {

    public static String applyBackgroundCategoryPrefix = "KEY_APPLY_BACKGROUND_CATEGORY_PREFIX_";
    public static String applyAllNewNoteFontEnabled = "KEY_APPLY_ALL_NEW_NOTE_FONT_ENABLED";
    public static String saveNoteCount = "KEY_SAVE_NOTE_COUNT";
    public static String categoryFontConfigPrefix = "CategoryFontConfig_";
    public static String hasShowedRate = "KEY_HAS_SHOWED_RATE";//KEY_HAS_SHOWED_RATE
    public static String pressToHighTipsTimes = "KEY_PRESS_TO_HIGH_TIPS_TIMES";

    /**
     * Stored values for the image size setting: 1 stands for half, 2 for full.
     */
    public static int imageSizeHalf = 1;
    public static int imageSizeFull = 2;

    /**
     * Lock type values: 0 for gesture, 1 for password.
     */
    public static int lockTypeGesture = 0;
    public static int lockTypePassword = 1;

    /**
     * Request codes that match results back to their request; this 0x10011xx group and the
     * 0x1001–0x1007 group below do not overlap, so each result maps to one request.
     */
    public static int requestCodeCalendarPermission = 0x1001100;
    public static int requestCodeRingtone = 0x1001101;
    public static int requestCodeDoodle = 0x1001102;

    /**
     * This group runs from 0x1001 to 0x1007 in steps of one; a new code should take the next free
     * value, 0x1008, to avoid a clash.
     */
    public static int requestCodeMediaPreview = 0x1001;
    public static int requestCodePickBackup = 0x1002;
    public static int requestCodeSignIn = 0x1003;
    public static int requestCodeDriveAuth = 0x1004;
    public static int requestCodeNoteDetail = 0x1005;
    public static int requestCodeWidgetStyle = 0x1006;
    public static int requestCodeCategory = 0x1007;

    /**
     * Action strings; the sending and receiving sides must use the same value, so changing one
     * here changes both ends.
     */
    public static String actionGetCalendarPermission = "ACTION_GET_CALENDAR_PERMISSION";
    public static String actionRestoreNote = "ACTION_RESTORE_NOTE";
    public static String actionReload = "ACTION_RELOAD";
    public static String actionGetExitAdsSuccess = "ACTION_GET_EXIT_ADS_SUCCESS";

    /**
     * Preference key names; changing a value makes data already stored under the old key
     * unreachable.
     */
    public static String fontPathKey = "KEY_FONT_PATH";
    public static String lastUseFontColorKey = "KEY_LAST_USE_FONT_COLOR";
    public static String viewStyleKey = "KEY_VIEW_STYLE";
    public static String sortTypeKey = "KEY_SORT_TYPE";
    public static String bannerShowTimesKey = "KEY_BANNER_SHOW_TIMES";
    public static String isEnableLockKey = "KEY_IS_ENABLE_LOCK";
    public static String lockPasswordKey = "KEY_LOCK_PASSWORD";
    public static String lockTypeKey = "KEY_LOCK_TYPE";
    public static String dateFormatKey = "KEY_DATE_FORMAT";
    public static String passwordProtectIndexKey = "KEY_PASSWORD_PROTECT_INDEX";
    public static String passwordProtectAnswerKey = "KEY_PASSWORD_PROTECT_ANSWER";
    public static String saveNoteTimesKey = "KEY_SAVE_NOTE_TIMES";
    public static String fiveStarClickedKey = "KEY_FIVE_STAR_CLICKED";
    public static String imageSizeKey = "KEY_IMAGE_SIZE";
    public static String hasLocalBackupKey = "KEY_HAS_LOCAL_BACKUP";
    public static String noteWidgetPrefix = "NOTE_WIDGET_PREFIX0_";
    public static String googleLoginInfoKey = "KEY_GOOGLE_LOGIN_INFO";
    public static String appLaunchTimesKey = "KEY_APP_LAUNCH_TIMES";
    public static String googleBackupTimeKey = "KEY_GOOGLE_BACKUP_TIME";

    public static String autoShowCompactViewKey = "KEY_AUTO_SHOW_COMPACT_VIEW";
    public static String newViewStyleKey = "KEY_NEW_VIEW_STYLE";
    public static String pdfLibDownloadSuccessKey = "KEY_PDF_LIB_DOWNLOAD_SUCCESS";
    public static String firstInsertUpcomingKey = "KEY_FIRST_INSERT_UPCOMING";
    public static String firstShowAddWidgetHomeKey = "KEY_FIRST_SHOW_ADD_WIDGET_HOME";
    public static String firstEditKey = "KEY_FIRST_EDIT";
    public static String applyAllBackgroundEnabledKey = "KEY_APPLY_ALL_BACKGROUND_ENABLED";
    public static String firstStartKey = "KEY_FIRST_START";
    /** 0 (default) for the pager main screen, 1 for the tab main screen. */
    public static String mainStyleKey = "KEY_MAIN_STYLE";
    public static String serverUrlKey = "KEY_SERVER_URL";
}
