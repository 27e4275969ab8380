package com.jaltavel.v1.google.driver_v3.account;

import android.content.Intent;

import com.google.android.gms.auth.UserRecoverableAuthException;

import java.io.IOException;

/**
 * A request needs the user's consent first: getIntent() opens the consent screen.
 */
public class UserRecoverableAuthIOException extends IOException {

    public UserRecoverableAuthIOException(UserRecoverableAuthException cause) {
        super(cause);
    }

    public Intent getIntent() {
        return ((UserRecoverableAuthException) getCause()).getIntent();
    }
}
