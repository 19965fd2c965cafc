/*
 * Passes a SendMessageExtra's message and generated flag to checkAndSendMessage; any other Extra
 * type makes the cast throw.
 */
package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.shared.navigation.bundles.auth.SendMessageExtra
import classifieds.yalla.shared.presentation.model.Extra

internal suspend fun AdPagePresenter.sendMessageFromExtra(extra: Extra) {
    var message = (extra as SendMessageExtra).message
    checkAndSendMessage(message, (extra as SendMessageExtra).generated)
}
