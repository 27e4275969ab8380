// Stand-in for Google Play services (not served): an OAuth scope, which the sign-in stand-in does not check
// (Drive access is granted through GoogleAuthUtil's consent).
package com.google.android.gms.common.api;

public final class Scope {
    public Scope(String scopeUri) {
    }
}
