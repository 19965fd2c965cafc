/*
 * Static helper that constructs a CreateCredentialException from an error type and message string.
 */
package app.credentials;

import android.credentials.CreateCredentialException;

public abstract class CreateCredentialExceptions {
    public static CreateCredentialException create(String errorType, String errorMessage) {
        return new CreateCredentialException(errorType, errorMessage);
    }
}
