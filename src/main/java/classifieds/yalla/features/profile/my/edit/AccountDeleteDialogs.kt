/*
 * Builds the confirmation alert shown before an account is deleted, using localized strings and
 * fixed button styles, through a factory on the companion object, so callers never need an
 * instance.
 */
package classifieds.yalla.features.profile.my.edit

import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dialog.alert.AlertDialogBundle
import app.resources2.DrawableIds
import app.resources4.StringResources
import analytics.events.AttrIds

internal abstract class AccountDeleteDialogs {

    companion object {

        /**
         * Request code 291 is fixed for this dialog. When isNoNeedBackFeature is true the message
         * is all_cannot_undone, otherwise confirm_account_deletion_message. Unlike the delete
         * dialog in EditProfileDialogs, isCancelable is false.
         */
        fun createAccountDeleteDialog(
            resStorage: LocalizedResources,
            isNoNeedBackFeature: Boolean
        ): AlertDialogBundle {
            return AlertDialogBundle(
                requestCode = 291,
                title = resStorage.getString(StringResources.confirm_account_deletion_title),
                message = resStorage.getString(
                    if (isNoNeedBackFeature) {
                        StringResources.all_cannot_undone
                    } else {
                        StringResources.confirm_account_deletion_message
                    }
                ),
                yesButtonTitle = resStorage.getString(StringResources.all_delete),
                yesButtonStyle = AttrIds.lalafoRoundPinkCornerButtonStyle,
                noButtonTitle = resStorage.getString(StringResources.confirm_account_deletion_keep),
                noButtonStyle = AttrIds.lalafoRoundGreenCornerButtonStyle,
                iconResId = DrawableIds.ic_warning,
                isCancelable = false
            )
        }
    }

}
