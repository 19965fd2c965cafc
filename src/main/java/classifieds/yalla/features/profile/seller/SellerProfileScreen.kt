/*
 * Navigation screen that opens SellerProfileController, passing the seller profile bundle as its
 * arguments.
 */
package classifieds.yalla.features.profile.seller

import classifieds.yalla.shared.conductor.screens.ControllerScreen
import classifieds.yalla.shared.navigation.bundles.SellerProfileBundle

class SellerProfileScreen(bundle: SellerProfileBundle) :
    ControllerScreen(SellerProfileController::class, bundle)
