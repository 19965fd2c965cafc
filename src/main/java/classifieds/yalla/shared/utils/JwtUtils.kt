/*
 * Reads the "access_token" claim from a JWT: getAccessToken splits the token on dots, passes the
 * payload segment to decodeBase64 and parses the text as JSON. Decode errors are logged, then
 * rethrown through fail.
 */
package classifieds.yalla.shared.utils

import android.util.Base64
import app.logging.AppLogger
import classifieds.yalla.shared.core.exception.fail
import java.io.UnsupportedEncodingException
import org.json.JSONObject

fun getAccessToken(jwtToken: String) : String {
    // A token with no dot leaves one chunk, so chunks[1] throws.
    val chunks: Array<String> = jwtToken.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    val bodyBase64 = chunks[1]
    val body = bodyBase64.decodeBase64()
    val jsonBody = JSONObject(body)
    return jsonBody.getString("access_token")
}

fun String.decodeBase64(): String {
    try {
        // URL_SAFE and NO_PADDING fit JWT segments, which use '-' and '_' and leave out '='.
        val decodedBytes: ByteArray = Base64.decode(this, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        return String(decodedBytes, Charsets.UTF_8)
    } catch (e: IllegalArgumentException) {
        AppLogger.logError(
            "Base64 Utils",
            "Error on decoding '$this': received bytes didn't correspond to a valid Base64 encoded string.",
            e
        )
        // fail cannot return here, since nothing after the catch yields a String.
        fail("Error on decoding '$this'.", e)
    } catch (e: UnsupportedEncodingException) {
        AppLogger.logError(
            "Base64 Utils",
            "Error on decoding '$this': device doesn't support UTF-8 charset encoding.",
            e
        )
        fail("Error on decoding '$this'.", e)
    }
}
