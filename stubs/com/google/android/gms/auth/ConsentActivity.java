// Stand-in for Google Play services (not served): the consent screen; the user allows the account the scope at once.
package com.google.android.gms.auth;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * In this stub no screen is shown, and each grant is kept as an account-and-scope string in the
 * app's default preferences under stub_consents.
 */
public class ConsentActivity extends Activity {
    static final String GRANTS = "stub_consents", EXTRA_GRANT = "grant";

    static Set<String> grants(SharedPreferences prefs) {
        return new HashSet<>(prefs.getStringSet(GRANTS, Collections.emptySet()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Set<String> grants = grants(prefs);
        grants.add(getIntent().getStringExtra(EXTRA_GRANT));
        prefs.edit().putStringSet(GRANTS, grants).commit();
        setResult(RESULT_OK);
        finish();
    }
}
