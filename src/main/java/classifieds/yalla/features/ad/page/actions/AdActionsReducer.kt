/*
 * Builds the ordered list of bottom-sheet action rows offered for one ad, chosen from its status
 * flags. The single reduce method appends rows in a fixed order (activate, edit, deactivate or
 * archive, delete). Each row pairs an action id with text from the injected LocalizedResources and
 * with color and drawable ids. isNewProfile changes only the label and icon of the deactivate row.
 */
package classifieds.yalla.features.ad.page.actions

import com.lalafo.R.id as ActionResIds
import app.resources2.DrawableIds
import app.resources2.ColorIds
import app.resources4.StringResources

import classifieds.yalla.alert_dialog_presentation.model.AlertListBottomSheetDialogRowModel
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.shared.data.storage.LocalizedResources

import javax.inject.Inject

class AdActionsReducer @Inject constructor(
    private val stringResStorage: LocalizedResources
) {

    fun reduce(
        ad: AdModel,
        isNewProfile: Boolean = false
    ): List<AlertListBottomSheetDialogRowModel> {
        val dialogRows = mutableListOf<AlertListBottomSheetDialogRowModel>()

        // A deactivated ad gets the activate row first.
        if (ad.isDeactivated) {
            dialogRows.add(
                AlertListBottomSheetDialogRowModel(
                    ActionResIds.action_activate,
                    stringResStorage.getString(StringResources.promo_code_button),
                    ColorIds.primary_text,
                    DrawableIds.ic_views,
                    ColorIds.steel
                )
            )
        }
        // Accepted, waiting and pending-payment ads can be edited.
        if (ad.isAccepted || ad.isWaiting || ad.isPendingPayment) {
            dialogRows.add(
                AlertListBottomSheetDialogRowModel(
                    ActionResIds.action_edit,
                    stringResStorage.getString(StringResources.all_edit),
                    ColorIds.primary_text,
                    DrawableIds.ic_edit,
                    ColorIds.steel
                )
            )
        }
        if (ad.isAccepted || ad.isWaiting || ad.isPendingPayment) {
            // Both branches keep action_deactivate as the id, so click handling does not depend on
            // isNewProfile; only the text and icon differ.
            if (isNewProfile) {
                dialogRows.add(
                    AlertListBottomSheetDialogRowModel(
                        ActionResIds.action_deactivate,
                        stringResStorage.getString(StringResources.archive_action),
                        ColorIds.primary_text,
                        DrawableIds.ic_archive,
                        ColorIds.steel
                    )
                )
            } else {
                dialogRows.add(
                    AlertListBottomSheetDialogRowModel(
                        ActionResIds.action_deactivate,
                        stringResStorage.getString(StringResources.deactivate),
                        ColorIds.primary_text,
                        DrawableIds.ic_deactivate,
                        ColorIds.steel
                    )
                )
            }
        }
        // Deletion is offered only for deactivated or rejected ads, in red. For example, a
        // deactivated ad yields activate then delete, while an ad with none of these flags yields
        // an empty list.
        if (ad.isDeactivated || ad.isRejected) {
            dialogRows.add(
                AlertListBottomSheetDialogRowModel(
                    ActionResIds.action_delete,
                    stringResStorage.getString(StringResources.all_delete),
                    ColorIds.red,
                    DrawableIds.ic_delete,
                    ColorIds.red
                )
            )
        }

        return dialogRows
    }
}
