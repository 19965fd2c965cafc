/*
 * Builds the alert dialog that asks the user to confirm deleting a template message.
 */
package app.messenger.templates

import analytics.events.AttrIds
import app.resources2.DrawableIds
import app.resources4.StringResources
import classifieds.yalla.features.messenger.template_messages.model.TemplateMessageDeleteExtra
import classifieds.yalla.features.messenger.template_messages.model.TemplateMessageVM
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dialog.alert.AlertDialogBundle
import classifieds.yalla.shared.dialog.alert.AlertDialogScreen
import classifieds.yalla.features.messenger.template_messages.add.AddTemplateMessageViewModel

abstract class TemplateMessageDialogs {
	companion object {
		/**
		 * Titles and messages are resolved through resStorage each time this is called. The
		 * request code and the TemplateMessageDeleteExtra wrapping the chosen template travel
		 * inside the bundle with the dialog.
		 */
		fun createDeleteDialog(
			resStorage: LocalizedResources,
			templateMessageVM: TemplateMessageVM,
		): AlertDialogScreen {
			val args = AlertDialogBundle(
				requestCode = AddTemplateMessageViewModel.REQUEST_CODE_DELETE_MESSAGE,
				extra = TemplateMessageDeleteExtra(templateMessageVM),
				title = resStorage.getString(StringResources.chat_template_delete_title),
				message = resStorage.getString(StringResources.all_cannot_undone),
				iconResId = DrawableIds.ic_warning,
				yesButtonTitle = resStorage.getString(StringResources.all_delete),
				yesButtonStyle = AttrIds.lalafoRoundPinkCornerButtonStyle,
				noButtonTitle = resStorage.getString(StringResources.all_cancel),
				noButtonStyle = AttrIds.lalafoRoundGreenCornerButtonStyle
			)

			return AlertDialogScreen(args)
		}
	}
}
