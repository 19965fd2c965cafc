/*
 * Thin subclass that passes the WalletSettingsViewModel straight to WalletSettingsController and
 * adds no behaviour of its own.
 */
package app.walletsettings

import classifieds.yalla.wallet.ui.controller.settings.WalletSettingsController
import classifieds.yalla.wallet.ui.controller.settings.WalletSettingsViewModel

class WalletSettingsScreenController(
    viewModel: WalletSettingsViewModel
) : WalletSettingsController(viewModel)
