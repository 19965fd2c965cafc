package classifieds.yalla.features.cart.checkout.search_param

import classifieds.yalla.shared.conductor.screens.ControllerScreen

/**
 * Navigation screen that opens SearchParamController with the given bundle.
 */
class SearchParamScreen(bundle: SearchParamBundle) : ControllerScreen(SearchParamController::class, bundle)
