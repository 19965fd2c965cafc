package picker

import classifieds.yalla.wallet.domain.model.WalletPrice

/** The amount picked on the amount picker screen. */
data class AmountPickerResult(val selectedPrice: WalletPrice)
