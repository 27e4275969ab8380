// Stand-in for Google Play services (not served): OAuth scope names.
package com.google.android.gms.common;

public final class Scopes {
    public static final String DRIVE_APPFOLDER = "https://www.googleapis.com/auth/drive.appdata";
}
