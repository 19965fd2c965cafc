/*
 * Screen entry that gives ControllerScreen the WalletSettingsScreenController class and null as
 * its second argument.
 */
package app.walletsettings

import classifieds.yalla.shared.conductor.screens.ControllerScreen

class WalletSettingsScreen : ControllerScreen(
    WalletSettingsScreenController::class,
    null
)
