// Stand-in for Google sign-in (not served): signs in at once as the e-mail address of the setting "stub_signin_email".
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

public class SignInHubActivity extends Activity {
    public static final String EXTRA_REQUEST_EMAIL = "request_email", EXTRA_EMAIL = "email";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String email = PreferenceManager.getDefaultSharedPreferences(this).getString("stub_signin_email", "user@example.com");
        Intent result = new Intent();
        if (getIntent().getBooleanExtra(EXTRA_REQUEST_EMAIL, false)) {
            result.putExtra(EXTRA_EMAIL, email);
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
