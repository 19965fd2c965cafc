/*
 * Handles the result of request 368 and shows a thank-you toast when it returns RESULT_OK.
 */
package classifieds.yalla.features.settings.loona.tools

import android.app.Activity
import android.content.Intent
import app.resources4.StringResources
import toast.Toaster

private const val CODE_LOONA_REQUEST = 368

class LoonaResultHandler(
    private val toaster: Toaster,
) {
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode == CODE_LOONA_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                toaster.show(StringResources.loona_thanks_for_feedback)
            }
        }
        // Returns true for this request code even when the result was not OK.
        return requestCode == CODE_LOONA_REQUEST
    }
}
