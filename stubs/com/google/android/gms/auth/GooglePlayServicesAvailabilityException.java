// Stand-in for Google Play services (not served): Play services missing or out of date; never raised, as the stand-ins are always there.
package com.google.android.gms.auth;

import android.content.Intent;

public class GooglePlayServicesAvailabilityException extends UserRecoverableAuthException {
    GooglePlayServicesAvailabilityException(String message, Intent intent) {
        super(message, intent);
    }
}
