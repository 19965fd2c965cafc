/*
 * Resolves an action, payload and app action type into a DeepLink in a suspending call; the result
 * may be null.
 */
package app.user.query

import classifieds.yalla.deeplink.data.model.DeepLink
import classifieds.yalla.deeplink.data.model.Payload

interface DeeplinkHandler {
    suspend fun handleDeeplink(action: String?, isMainDeeplink: String?, payload: Payload, appActionType: String): DeepLink?
}
