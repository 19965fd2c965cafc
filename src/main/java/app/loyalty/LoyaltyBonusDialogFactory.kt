/*
 * Builds the state for a loyalty bonus dialog from localized strings: the given balance in the
 * title, a wallet image, a close button, and cancel and transfer buttons.
 */
package app.loyalty

import app.resources2.DrawableIds
import app.resources4.StringResources
import classifieds.yalla.presentation_base.widget.AlertDialogButton
import classifieds.yalla.presentation_base.widget.AlertDialogButtonStyleNew
import classifieds.yalla.presentation_base.widget.AlertDialogState
import classifieds.yalla.translations.data.local.ResourceStorage

class LoyaltyBonusDialogFactory(private val resStorage: ResourceStorage) {
    /**
     * Every "{sum}" in the title is replaced verbatim with bonusBalance, so a title without that
     * placeholder never shows the balance. The state starts with show set to false.
     */
    fun createBonusDialog(bonusBalance: String): AlertDialogState {
        return AlertDialogState(
            show = false,
            title = resStorage.getString(StringResources.loyalty_bonus_dialog_title)
                .replace("{sum}", bonusBalance),
            message = resStorage.getString(StringResources.loyalty_bonus_dialog_subtitle),
            contentId = DrawableIds.wallet,
            showCloseButton = true,
            leftButton = AlertDialogButton(
                text = resStorage.getString(StringResources.all_cancel),
                style = AlertDialogButtonStyleNew.OUTLINED_PINK_SUBMIT
            ),
            rightButton = AlertDialogButton(
                text = resStorage.getString(StringResources.loyalty_bonus_transfer),
                style = AlertDialogButtonStyleNew.SUBMIT
            )
        )
    }
}
