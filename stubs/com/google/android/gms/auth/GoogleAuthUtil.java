// Stand-in for Google Play services (not served): access tokens for a signed-in account, made from its name and the scope.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.content.Context;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class GoogleAuthUtil {
    public static String getToken(Context context, Account account, String scope) throws IOException, GoogleAuthException {
        if (account == null) {
            throw new GoogleAuthException("no account signed in");
        }
        return Base64.encodeToString((account.name + " " + scope).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
