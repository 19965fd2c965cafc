/*
 * Static helper that constructs a ClearCredentialStateException from an error type and message
 * string.
 */
package app.credentials;

import android.credentials.ClearCredentialStateException;

public abstract class ClearCredentialStateExceptions {
    public static ClearCredentialStateException create(String errorType, String errorMessage) {
        return new ClearCredentialStateException(errorType, errorMessage);
    }
}
