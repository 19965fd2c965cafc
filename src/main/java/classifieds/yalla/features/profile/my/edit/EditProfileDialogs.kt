/*
 * Builds the dialogs for the profile edit screen: a cancelable delete confirmation, and a bottom
 * sheet that offers edit or delete. Both factories take the caller's actionId as their request
 * code, so a screen that opens several of these dialogs can match each result to the request that
 * opened it.
 */
package classifieds.yalla.features.profile.my.edit

import com.lalafo.R.id as ActionResIds
import classifieds.yalla.alert_dialog_presentation.model.AlertListBottomSheetDialogBundle
import classifieds.yalla.alert_dialog_presentation.model.AlertListBottomSheetDialogRowModel
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dialog.alert.AlertDialogBundle
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources
import analytics.events.AttrIds

internal abstract class EditProfileDialogs {

    companion object {

        /**
         * The caller supplies the title, and no message is set. The buttons reuse the account
         * deletion strings and styles, but unlike that dialog this one can be cancelled.
         */
        fun createDeleteDialog(
            resStorage: LocalizedResources,
            actionId: Int,
            title: String
        ): AlertDialogBundle {
            return AlertDialogBundle(
                requestCode = actionId,
                title = title,
                noButtonTitle = resStorage.getString(StringResources.confirm_account_deletion_keep),
                yesButtonTitle = resStorage.getString(StringResources.all_delete),
                yesButtonStyle = AttrIds.lalafoRoundPinkCornerButtonStyle,
                noButtonStyle = AttrIds.lalafoRoundGreenCornerButtonStyle,
                iconResId = DrawableIds.ic_warning,
                isCancelable = true
            )
        }

        fun createEditDeleteSheet(
            resStorage: LocalizedResources,
            actionId: Int
        ): AlertListBottomSheetDialogBundle {
            // The rows are listed with edit first and delete second, and each row carries
            // action_edit or action_delete as its id. On the delete row, both the title and the
            // icon tint use themed_red_text.
            return AlertListBottomSheetDialogBundle(
                requestCode = actionId,
                items = listOf(
                    AlertListBottomSheetDialogRowModel(
                        id = ActionResIds.action_edit,
                        title = resStorage.getString(StringResources.all_edit),
                        titleColor = ColorIds.primary_text,
                        icon = DrawableIds.ic_edit,
                        iconTint = ColorIds.themed_icon_tint
                    ),
                    AlertListBottomSheetDialogRowModel(
                        id = ActionResIds.action_delete,
                        title = resStorage.getString(StringResources.all_delete),
                        titleColor = ColorIds.themed_red_text,
                        icon = DrawableIds.ic_delete,
                        iconTint = ColorIds.themed_red_text
                    )
                )
            )
        }
    }

}
