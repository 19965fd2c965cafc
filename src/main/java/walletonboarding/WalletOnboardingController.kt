package walletonboarding

import classifieds.yalla.wallet.ui.controller.autorefill.info.WalletAutoRefillInfoController
import classifieds.yalla.wallet.ui.controller.autorefill.info.WalletAutoRefillInfoViewModel
import text.bbcode.BBCodeFormatter

/** The controller WalletOnboardingFactory builds; it only forwards viewModel and the formatter. */
class WalletOnboardingController(
    viewModel: WalletAutoRefillInfoViewModel,
    walletBBUtilsProvider: BBCodeFormatter
) : WalletAutoRefillInfoController(
    viewModel,
    walletBBUtilsProvider
)
