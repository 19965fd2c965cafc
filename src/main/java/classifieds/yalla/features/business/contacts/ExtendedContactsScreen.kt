/*
 * Navigation screen that opens ExtendedContactsController with the given bundle.
 */
package classifieds.yalla.features.business.contacts

import classifieds.yalla.shared.conductor.screens.ControllerScreen

class ExtendedContactsScreen(bundle: ExtendedContactsBundle) :
    ControllerScreen(ExtendedContactsController::class, bundle)
