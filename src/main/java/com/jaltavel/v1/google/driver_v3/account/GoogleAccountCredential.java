package com.jaltavel.v1.google.driver_v3.account;

import android.accounts.Account;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.api.client.http.HttpExecuteInterceptor;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

import java.io.IOException;
import java.util.Collection;

/**
 * Authorises each request with an OAuth2 token of the selected account for the given scopes. When
 * the user must first consent, the request fails with UserRecoverableAuthIOException.
 */
public class GoogleAccountCredential implements HttpRequestInitializer, HttpExecuteInterceptor {

    private final Context context;
    private final String scope;
    private Account selectedAccount;

    private GoogleAccountCredential(Context context, String scope) {
        this.context = context;
        this.scope = scope;
    }

    public static GoogleAccountCredential usingOAuth2(Context context, Collection<String> scopes) {
        return new GoogleAccountCredential(context, "oauth2:" + TextUtils.join(" ", scopes));
    }

    public GoogleAccountCredential setSelectedAccount(Account account) {
        selectedAccount = account;
        return this;
    }

    @Override
    public void initialize(HttpRequest request) {
        request.setInterceptor(this);
    }

    @Override
    public void intercept(HttpRequest request) throws IOException {
        try {
            request.getHeaders().setAuthorization("Bearer " + GoogleAuthUtil.getToken(context, selectedAccount, scope));
        } catch (UserRecoverableAuthException e) {
            throw new UserRecoverableAuthIOException(e);
        } catch (GoogleAuthException e) {
            throw new IOException(e);
        }
    }
}
