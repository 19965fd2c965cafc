/*
 * Donation screen state: two loading flags, a header subtitle, preset sum chips and a
 * custom-amount input.
 */
package donate.ui

import app.blocks.ChipsSelectParamVM
import classifieds.yalla.features.modals.models.InputVM

data class DonateUIState(
    val isLoading: Boolean = false,
    val isDialogLoading: Boolean = false,
    val headerSubTitle: CharSequence,
    val sums: ChipsSelectParamVM,
    val customAmount: InputVM
)
