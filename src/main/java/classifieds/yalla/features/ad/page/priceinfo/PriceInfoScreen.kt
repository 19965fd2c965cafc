package classifieds.yalla.features.ad.page.priceinfo

import classifieds.yalla.shared.navigation.screens.BaseScreen

/**
 * Opens PriceInfoController; only the controller class is passed.
 */
class PriceInfoScreen : BaseScreen(
    PriceInfoController::class,
    null
)
