/*
 * Navigation screen that shows PhoneDialogController as an alert dialog, passing it the business
 * profile phone bundle.
 */
package classifieds.yalla.features.business.phones

import classifieds.yalla.features.business.bundle.BusinessProfilePhoneBundle
import classifieds.yalla.shared.conductor.screens.AlertDialogScreen

class BusinessPhonesScreen(bundle: BusinessProfilePhoneBundle) :
    AlertDialogScreen(PhoneDialogController::class, bundle)
