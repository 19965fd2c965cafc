package classifieds.yalla.app

import android.net.Uri

/** Turns the deferred deep link Adjust hands over (AdjustDeepLinkEvent.uri) into the URL the deep link parser reads. */
class AdjustLinkInteractor {

    fun getDeepLinkUrl(uri: Uri): String = uri.toString()
}
