package com.jaltavel.v1.utility;

import com.telritor.bytshlib.utilcode.util.SPUtils;
import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.v1.vo.NoteFontStyle;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.vo.SerializableObject;

public class UserPrefs {

    /**
     * Falls back to the value saved under id 1 only when this id has nothing stored and an id-1
     * value was saved through saveFolderBackground.
     */
    public static String getFolderBackground(long id) {
        String value = SPUtils.getInstance().getString(PrefKeys.applyBackgroundCategoryPrefix + id, "");
        if (Utility.isNullOrEmpty(value) && isApplyAllBackgroundEnabled()) {
            value = SPUtils.getInstance().getString(PrefKeys.applyBackgroundCategoryPrefix + 1);
        }
        return value;
    }

    public static NoteFontStyle getFolderFontStyle(long id) {
        NoteFontStyle fontStyle = (NoteFontStyle) SerializableObject.readSerializable(PrefKeys.categoryFontConfigPrefix + id);
        if (fontStyle == null) {
            if (isApplyAllFontEnabled()) {
                fontStyle = (NoteFontStyle) SerializableObject.readSerializable(PrefKeys.categoryFontConfigPrefix + 1);
            }
        }

        return fontStyle;
    }

    public static String getDateFormat() {
        return SPUtils.getInstance().getString(PrefKeys.dateFormatKey, "yyyy-MM-dd");
    }

    public static int getImageSize() {
        return SPUtils.getInstance().getInt(PrefKeys.imageSizeKey, PrefKeys.imageSizeFull);
    }

    public static boolean isApplyAllBackgroundEnabled() {
        return SPUtils.getInstance().getBoolean(PrefKeys.applyAllBackgroundEnabledKey, false);
    }

    public static boolean isApplyAllFontEnabled() {
        return SPUtils.getInstance().getBoolean(PrefKeys.applyAllNewNoteFontEnabled, false);
    }

    public static boolean isPremiumUser() {
        // An unset type (-1) and a stored 0 both count as not premium.
        return SPUtils.getInstance().getInt("KEY_USER_TYPE", -1) == 1;
    }

    public static void saveFolderBackground(long id, String value) {
        // Only a save under id 1 raises the flag that enables the id-1 fallback in getFolderBackground.
        // Nothing here ever clears it.
        if (id == 1L) {
            SPUtils.getInstance().put(PrefKeys.applyAllBackgroundEnabledKey, true);
        }

        SPUtils.getInstance().put(PrefKeys.applyBackgroundCategoryPrefix + id, value);
    }

    public static void saveFolderFontStyle(long id, NoteFontStyle fontStyle) {
        // Same rule as saveFolderBackground: saving under id 1 enables the fallback in getFolderFontStyle.
        if (id == 1L) {
            SPUtils.getInstance().put(PrefKeys.applyAllNewNoteFontEnabled, true);
        }

        SerializableObject.writeSerializable(fontStyle, PrefKeys.categoryFontConfigPrefix + id);
    }

    public static void initUserType(boolean isPremium) {
        // -1 means unset, so only the first call stores the type and later calls never overwrite
        // it.
        if (SPUtils.getInstance().getInt("KEY_USER_TYPE", -1) == -1) {
            SPUtils.getInstance().put("KEY_USER_TYPE", isPremium ? 1 : 0);
        }

    }
}
