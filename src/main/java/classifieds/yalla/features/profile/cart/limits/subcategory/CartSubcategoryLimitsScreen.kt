/*
 * Registers CartSubcategoryLimitsController as a screen that is opened with a
 * CartSubcategoryLimitsBundle.
 */
package classifieds.yalla.features.profile.cart.limits.subcategory

import classifieds.yalla.shared.conductor.screens.ControllerScreen

class CartSubcategoryLimitsScreen(bundle: CartSubcategoryLimitsBundle) :
    ControllerScreen(CartSubcategoryLimitsController::class, bundle)
