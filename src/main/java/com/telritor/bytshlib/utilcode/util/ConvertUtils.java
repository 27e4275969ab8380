/*
 * Formats a byte count as a readable size, dividing by 1024 until the value is under 1024 or the
 * unit reaches GB.
 */
package com.telritor.bytshlib.utilcode.util;

import java.util.Locale;

public class ConvertUtils {
    /** 1536 bytes give "1.5KB" with precision 1; units B, KB, MB, GB. */
    public static String byte2FitMemorySize(long size, int precision) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        // The unit stops at GB: 2 TB gives 2048.0GB with precision 1. A negative size stays in B.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.ROOT keeps the decimal separator a dot whatever the device locale is.
        return String.format(Locale.ROOT, "%." + precision + "f%s", value, units[unit]);
    }
}
