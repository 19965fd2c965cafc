/*
 * Gives a static entry point that returns a new, empty builder for credential-creation responses.
 */
package app.credentials2;

import android.service.credentials.BeginCreateCredentialResponse;

public abstract class CreateCredentialResponseBuilders {

	public static BeginCreateCredentialResponse.Builder newBuilder() {
		return new BeginCreateCredentialResponse.Builder();
	}
}
