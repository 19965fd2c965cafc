/*
 * Registers PriceInfoController as an alert-dialog screen, with null as its second argument.
 */
package classifieds.yalla.features.ad.page.priceinfo

import classifieds.yalla.shared.conductor.screens.AlertDialogScreen

class PriceInfoScreen : AlertDialogScreen(
    PriceInfoController::class,
    null
)
