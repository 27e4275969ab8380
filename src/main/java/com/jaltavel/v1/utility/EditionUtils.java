package com.jaltavel.v1.utility;

import com.telritor.bytshlib.utilcode.util.SPUtils;
import com.jaltavel.v1.vo.PrefKeys;

/**
 * The main screen comes in a pager edition (default) and a tab edition, chosen by one setting.
 */
public class EditionUtils {

    public static boolean isTabStyle() {
        return SPUtils.getInstance().getInt(PrefKeys.mainStyleKey, 0) == 1;
    }

    public static boolean isPagerStyle() {
        return !isTabStyle();
    }

    public static boolean isPremium() {
        return UserPrefs.isPremiumUser();
    }
}
