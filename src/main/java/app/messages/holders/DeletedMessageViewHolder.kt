/*
 * Renders a deleted chat message: inflate creates and keeps a DeletedMessageView, then render
 * passes the message's formatted date, ownership and seen flag to it.
 */
package app.messages.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.renderer.BaseRenderer
import classifieds.yalla.features.messenger.messages.viewmodels.MessageVM
import classifieds.yalla.features.messenger.messages.widgets.DeletedMessageView
import classifieds.yalla.shared.data.storage.LocalizedResources
import javax.inject.Inject

class DeletedMessageViewHolder @Inject constructor
(
		private val resStorage: LocalizedResources)
	: BaseRenderer<MessageVM>() {

	// Set in inflate; calling render before inflate throws an uninitialized-property error.
	private lateinit var deletedMessageView: DeletedMessageView

	override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
		deletedMessageView = DeletedMessageView(parent.context, resStorage)
		return deletedMessageView
	}

	override fun render() {
		deletedMessageView.setData(content.formattedDate, content.isMyMessage, content.seen)
	}

}
