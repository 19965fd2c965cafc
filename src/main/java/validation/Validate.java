/*
 * Provides singleton argument checks that throw IllegalArgumentException when the context or
 * access token is null.
 */
package validation;

import android.content.Context;

public final class Validate {
    public static final Validate INSTANCE = new Validate();

    private Validate() {
    }

    public final void checkContext(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
    }

    /**
     * Only null is rejected; an empty token passes.
     */
    public final void checkAccessToken(String token) {
        if (token == null) {
            throw new IllegalArgumentException("Illegal accessToken value");
        }
    }
}
