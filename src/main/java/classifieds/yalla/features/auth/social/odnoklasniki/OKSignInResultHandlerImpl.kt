/*
 * Implements OKAuthListener over the Odnoklassniki SDK. isSupported asks the SDK whether a request
 * code belongs to its OAuth flow. onAuthResult hands the activity result to the SDK with a
 * listener that passes the access token to onSuccess or turns failures into AuthException.
 */
package classifieds.yalla.features.auth.social.odnoklasniki

import classifieds.yalla.features.auth.AuthException
import ru.ok.android.sdk.OkListener
import org.json.JSONException
import org.json.JSONObject
import ru.ok.android.sdk.Odnoklassniki
import activityresult.ActivityResultData

class OKSignInResultHandlerImpl(
  private val odnoklassniki: Odnoklassniki,
) : OKAuthListener {

  override fun onAuthResult(
    result: ActivityResultData,
    onSuccess: (String, String?) -> Unit,
    onError: (AuthException) -> Unit,
  ) {
    odnoklassniki.onAuthActivityResult(
      /* requestCode = */ result.requestCode,
      /* resultCode = */ result.resultCode,
      /* data = */ result.data,
      /* callback = */ object : OkListener {
      override fun onSuccess(json: JSONObject) {
        try {
          // A missing or non-string access_token throws JSONException, which becomes an
          // AuthException through onError. The second onSuccess argument is always empty.
          val accessToken: String = json.getString("access_token")
          onSuccess.invoke(accessToken, "")
        } catch (ex: JSONException) {
          onError.invoke(AuthException(ex.message))
        }
      }

      // The SDK's error text, possibly null, becomes the AuthException message.
      override fun onError(error: String?) {
        onError.invoke(AuthException(error))
      }
    })
  }

  override fun isSupported(requestCode: Int): Boolean = odnoklassniki.isActivityRequestOAuth(requestCode)
}
