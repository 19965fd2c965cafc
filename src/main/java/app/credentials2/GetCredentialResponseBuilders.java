/*
 * Gives a static entry point that returns a new builder for credential-retrieval responses.
 */
package app.credentials2;

import android.service.credentials.BeginGetCredentialResponse;

public abstract class GetCredentialResponseBuilders {

	public static BeginGetCredentialResponse.Builder newBuilder() {
		return new BeginGetCredentialResponse.Builder();
	}
}
