package com.jaltavel.v1.backup;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * The Google account signed in on the backup screen, used by the Drive client.
 */
public class LoginHelper {

    public static GoogleSignInAccount mAccount;
}
