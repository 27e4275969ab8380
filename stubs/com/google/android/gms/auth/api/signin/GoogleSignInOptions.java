// Stand-in for Google sign-in (not served): what a sign-in asks for.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(new ArrayList<>(), false, false);

    final ArrayList<String> scopes;
    final boolean requestId, requestEmail;

    GoogleSignInOptions(ArrayList<String> scopes, boolean requestId, boolean requestEmail) {
        this.scopes = scopes;
        this.requestId = requestId;
        this.requestEmail = requestEmail;
    }

    public static final class Builder {
        private final ArrayList<String> scopes;
        private boolean requestId, requestEmail;

        public Builder(GoogleSignInOptions options) {
            scopes = new ArrayList<>(options.scopes);
            requestId = options.requestId;
            requestEmail = options.requestEmail;
        }

        public Builder requestId() {
            requestId = true;
            return this;
        }

        public Builder requestEmail() {
            requestEmail = true;
            return this;
        }

        public Builder requestScopes(Scope scope, Scope... scopes) {
            this.scopes.add(scope.getScopeUri());
            for (Scope more : scopes) {
                this.scopes.add(more.getScopeUri());
            }
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(scopes, requestId, requestEmail);
        }
    }
}
