/*
 * Screen that shows SelectPhoneCodeDialog as an alert dialog, with the bundle as arguments.
 */
package classifieds.yalla.shared.phone.code

import classifieds.yalla.shared.conductor.screens.AlertDialogScreen

class SelectPhoneCodeScreen(
    args: SelectPhoneCodeBundle
) : AlertDialogScreen(SelectPhoneCodeDialog::class, args)
