/*
 * Treats the extra as a SendMessageExtra, passes its message and generated flag to
 * checkAndSendMessage, and returns the message.
 */
package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.shared.navigation.Extra
import classifieds.yalla.shared.navigation.bundles.auth.SendMessageExtra

internal suspend fun AdPagePresenter.sendPendingMessage(extra: Extra) = (extra as SendMessageExtra).message
    .also { message -> checkAndSendMessage(message, extra.generated) }
