/*
 * Renders a system message through a SystemMessageView that receives the payload, the formatted
 * date and the isMyMessage flag; no listeners are attached. If creating the view throws an error
 * that mentions webview, an empty Space is used and render does nothing.
 */
package app.messages.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import classifieds.yalla.features.messenger.messages.viewmodels.MessageVM
import classifieds.yalla.features.messenger.messages.widgets.SystemMessageView
import app.renderer.BaseRenderer

/**
 * System message holder
 */
class SystemMessageHolder : BaseRenderer<Any>() {
    /**
     * Set only on the fallback path; while it is null, systemMessageView was assigned in inflate.
     */
    private var fallbackSpace: Space? = null
    private lateinit var systemMessageView: SystemMessageView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        return try {
            // The view is built from the inflater's context, while the fallback Space uses the
            // parent's context.
            SystemMessageView(inflater.context).also { systemMessageView = it }
        } catch (error: Exception) {
            if (error.message?.contains("webview", true) == true) {
                Space(parent.context).also { fallbackSpace = it }
            } else {
                throw error
            }
        }
    }

    override fun render() {
        if (fallbackSpace != null) return
        systemMessageView.setMessage(
                getContent<MessageVM>().payload,
                getContent<MessageVM>().formattedDate,
                getContent<MessageVM>().isMyMessage
        )
    }
}
