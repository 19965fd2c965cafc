/*
 * Wraps a One Tap SignInClient: it hands the client out and reads a SignInCredential from an
 * activity result's intent data.
 */
package classifieds.yalla.features.auth.social.google

import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.identity.SignInCredential
import activityresult.ActivityResultData

class OneTapCredentialExtractor(
  private val oneTapClient: SignInClient
) {

  fun getSignInClient(): SignInClient {
    return oneTapClient
  }

  fun getCredentialFromResult(result: ActivityResultData): SignInCredential {
    return oneTapClient
      .getSignInCredentialFromIntent(result.data)
  }
}
