package dialogs

import app.resources2.DrawableIds
import app.resources4.StringResources
import classifieds.yalla.presentation_base.widget.AlertDialogButton
import classifieds.yalla.presentation_base.widget.AlertDialogButtonStyleNew
import classifieds.yalla.shared.compose.widgets.AlertDialogState
import classifieds.yalla.shared.data.storage.LocalizedResources

/**
 * Builds the archive and delete dialog states. Each one starts with isOpen false, so showing it is
 * left to the caller.
 */
class ArchiveDialogs(private val resStorage: LocalizedResources) {

    /**
     * Every "{count}" in the title becomes the number, so count = 3 puts "3" there. The message
     * carries no count.
     */
    fun archiveCountDialog(count: Int) = AlertDialogState(
        isOpen = false,
        title = resStorage.getString(StringResources.archive_dialog_archive_title).replace("{count}", count.toString()),
        withBottomPadding = true,
        iconResId = DrawableIds.ic_error_toast,
        message = resStorage.getString(StringResources.archive_dialog_archive_message),
        submitButton = AlertDialogButton(
            title = resStorage.getString(StringResources.archive_action),
            style = AlertDialogButtonStyleNew.SUBMIT
        ),
        cancelButton = AlertDialogButton(
            title = resStorage.getString(StringResources.all_cancel),
            style = AlertDialogButtonStyleNew.OUTLINED_SUBMIT
        )
    )

    /**
     * Single-item delete: the title has no count, but the message and button styles match
     * deleteCountDialog.
     */
    fun deleteDialog() = AlertDialogState(
        isOpen = false,
        title = resStorage.getString(StringResources.ad_deletion__are_you_sure_you_want_to_delete_this_item),
        withBottomPadding = true,
        iconResId = DrawableIds.ic_error_toast,
        message = resStorage.getString(StringResources.archive_dialog_delete_message),
        submitButton = AlertDialogButton(
            title = resStorage.getString(StringResources.all_delete),
            style = AlertDialogButtonStyleNew.OUTLINED_SUBMIT
        ),
        cancelButton = AlertDialogButton(
            title = resStorage.getString(StringResources.all_cancel),
            style = AlertDialogButtonStyleNew.OUTLINED_PINK_SUBMIT
        )
    )

    /**
     * Like deleteDialog but with a counted title. Delete is outlined and cancel is pink-outlined,
     * unlike archiveCountDialog, where archive is the filled submit.
     */
    fun deleteCountDialog(count: Int) = AlertDialogState(
        isOpen = false,
        title = resStorage.getString(StringResources.archive_dialog_delete_title).replace("{count}", count.toString()),
        withBottomPadding = true,
        iconResId = DrawableIds.ic_error_toast,
        message = resStorage.getString(StringResources.archive_dialog_delete_message),
        submitButton = AlertDialogButton(
            title = resStorage.getString(StringResources.all_delete),
            style = AlertDialogButtonStyleNew.OUTLINED_SUBMIT
        ),
        cancelButton = AlertDialogButton(
            title = resStorage.getString(StringResources.all_cancel),
            style = AlertDialogButtonStyleNew.OUTLINED_PINK_SUBMIT
        )
    )
}
