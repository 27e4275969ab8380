// Stand-in for Google Play services (not served): access tokens for a signed-in account, made from its name and the
// scope; an account that has not yet allowed the scope gets the consent screen to do so first.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class GoogleAuthUtil {
    public static String getToken(Context context, Account account, String scope) throws IOException, GoogleAuthException {
        if (account == null) {
            throw new GoogleAuthException("no account signed in");
        }
        String grant = account.name + " " + scope;
        if (!ConsentActivity.grants(PreferenceManager.getDefaultSharedPreferences(context)).contains(grant)) {
            throw new UserRecoverableAuthException("consent needed", new Intent(context, ConsentActivity.class).putExtra(ConsentActivity.EXTRA_GRANT, grant));
        }
        return Base64.encodeToString(grant.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
