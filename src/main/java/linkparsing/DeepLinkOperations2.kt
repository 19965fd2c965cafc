package linkparsing

import classifieds.yalla.deeplink.data.model.DeepLink
import classifieds.yalla.deeplink.data.model.Payload

/** Builds the app's deep link from a server link type and its payload. */
interface DeepLinkOperations2 {
    suspend fun getDeepLink(url: String, title: String?, payload: Payload, type: String): DeepLink
}
