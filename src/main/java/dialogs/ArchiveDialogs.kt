/*
 * Builds confirmation dialog states for archiving and deleting, reading every text through
 * LocalizedResources. Each dialog puts the action button on the left and cancel on the right, and
 * all three share the same error icon. The count variants fill a "{count}" placeholder in the
 * localized title, while the plain delete dialog uses a fixed question as its title instead. A new
 * state is built on every call, and the class holds nothing but the resource source.
 */
package dialogs

import app.resources2.DrawableIds
import app.resources4.StringResources
import classifieds.yalla.shared.compose.widgets.AlertDialogButton
import classifieds.yalla.shared.compose.widgets.AlertDialogButtonStyle
import classifieds.yalla.shared.compose.widgets.AlertDialogState
import classifieds.yalla.shared.data.storage.LocalizedResources

/**
 * Builds the archive and delete dialog states. Each one starts with show false, so showing it is
 * left to the caller.
 */
class ArchiveDialogs(private val resStorage: LocalizedResources) {

    /**
     * String.replace swaps every "{count}" occurrence, so with count 3 each placeholder becomes
     * "3". A title without the placeholder is left unchanged. The archive action uses the SUBMIT
     * style, unlike the outlined buttons of the delete dialogs.
     */
    fun archiveCountDialog(count: Int) = AlertDialogState(
        show = false,
        title = resStorage.getString(StringResources.archive_dialog_archive_title).replace("{count}", count.toString()),
        iconResId = DrawableIds.ic_error_toast,
        message = resStorage.getString(StringResources.archive_dialog_archive_message),
        leftButton = AlertDialogButton(
            text = resStorage.getString(StringResources.archive_action),
            style = AlertDialogButtonStyle.SUBMIT
        ),
        rightButton = AlertDialogButton(
            text = resStorage.getString(StringResources.all_cancel),
            style = AlertDialogButtonStyle.OUTLINED_SUBMIT
        )
    )

    /**
     * Single-item delete: the title is a fixed question with no count, while the message and
     * buttons match deleteCountDialog, with cancel styled OUTLINED_PINK_SUBMIT.
     */
    fun deleteDialog() = AlertDialogState(
        show = false,
        title = resStorage.getString(StringResources.ad_deletion__are_you_sure_you_want_to_delete_this_item),
        iconResId = DrawableIds.ic_error_toast,
        message = resStorage.getString(StringResources.archive_dialog_delete_message),
        leftButton = AlertDialogButton(
            text = resStorage.getString(StringResources.all_delete),
            style = AlertDialogButtonStyle.OUTLINED_SUBMIT
        ),
        rightButton = AlertDialogButton(
            text = resStorage.getString(StringResources.all_cancel),
            style = AlertDialogButtonStyle.OUTLINED_PINK_SUBMIT
        )
    )

    /**
     * Same as deleteDialog except the title comes from the count template, with "{count}" replaced
     * by count as in archiveCountDialog.
     */
    fun deleteCountDialog(count: Int) = AlertDialogState(
        show = false,
        title = resStorage.getString(StringResources.archive_dialog_delete_title).replace("{count}", count.toString()),
        iconResId = DrawableIds.ic_error_toast,
        message = resStorage.getString(StringResources.archive_dialog_delete_message),
        leftButton = AlertDialogButton(
            text = resStorage.getString(StringResources.all_delete),
            style = AlertDialogButtonStyle.OUTLINED_SUBMIT
        ),
        rightButton = AlertDialogButton(
            text = resStorage.getString(StringResources.all_cancel),
            style = AlertDialogButtonStyle.OUTLINED_PINK_SUBMIT
        )
    )
}
