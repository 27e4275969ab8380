// Stand-in for Google Play services (not served): access tokens for a signed-in account, made from its name and the
// scope; an account that has not yet allowed the scope gets the consent screen to do so first.
package com.google.android.gms.auth;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Set;

public class GoogleAuthUtil {
    public static String getToken(Context context, String accountName, String scope) throws IOException, GoogleAuthException {
        if (accountName == null) {
            throw new GoogleAuthException("no account signed in");
        }
        String grant = accountName + " " + scope;
        if (!ConsentActivity.grants(PreferenceManager.getDefaultSharedPreferences(context)).contains(grant)) {
            throw new UserRecoverableAuthException("consent needed", new Intent(context, ConsentActivity.class).putExtra(ConsentActivity.EXTRA_GRANT, grant));
        }
        return Base64.encodeToString(grant.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** A token the server refused: its grant is dropped, so the next getToken asks for consent again. */
    public static void clearToken(Context context, String token) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Set<String> grants = ConsentActivity.grants(prefs);
        grants.remove(new String(Base64.decode(token, Base64.NO_WRAP), StandardCharsets.UTF_8));
        prefs.edit().putStringSet(ConsentActivity.GRANTS, grants).commit();
    }
}
