/*
 * Static helper that constructs a GetCredentialException from an error type and message string.
 */
package app.credentials;

import android.credentials.GetCredentialException;

public abstract class GetCredentialExceptions {
    public static GetCredentialException create(String errorType, String errorMessage) {
        return new GetCredentialException(errorType, errorMessage);
    }
}
