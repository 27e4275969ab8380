package com.jaltavel.v1.utility;

import com.telritor.bytshlib.utilcode.util.SPUtils;
import com.jaltavel.v1.vo.PrefKeys;

/**
 * The one server setting: every request the app makes goes under this base URL.
 */
public class ServerConfig {

    public static String getBaseUrl() {
        return SPUtils.getInstance().getString(PrefKeys.serverUrlKey, "http://127.0.0.1:9009/");
    }
}
