/*
 * Shows a seller message with action buttons in a SellerMessageWithActionsView built in code. Link
 * and button taps go to the ActionListener together with the bound MessageVM. If creating the view
 * throws an exception whose message mentions webview, an empty Space is used instead, and
 * hookListeners and render then do nothing.
 */
package app.messages.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import classifieds.yalla.deeplink.data.model.ButtonVM
import classifieds.yalla.features.messenger.messages.viewmodels.MessageVM
import classifieds.yalla.features.messenger.messages.widgets.SellerMessageWithActionsView
import classifieds.yalla.shared.DimensionUtils
import app.renderer.BaseRenderer

/**
 * Holder of a seller message with action buttons
 */
class SellerMessageHolder(private val listener: ActionListener) : BaseRenderer<Any>() {
    private lateinit var view: SellerMessageWithActionsView
    private var fallbackSpace: Space? = null

    override fun hookListeners(rootView: View) {
        if (fallbackSpace != null) return
        // Taps are forwarded only while isAdapterPositionValid holds. getContent is read at tap
        // time, so the listener gets the message that is bound at that moment.
        view.setActionButtonListener(object : SellerMessageWithActionsView.ActionListener {
            override fun onLinkClicked(url: String) {
                when {
                    isAdapterPositionValid -> listener.onLinkClick(url, getContent())
                }
            }

            override fun onActionClicked(action: ButtonVM) {
                when {
                    isAdapterPositionValid -> listener.onActionClick(action, getContent())
                }
            }
        })
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        return try {
            SellerMessageWithActionsView(parent.context).apply {
                // Only the left edge gets 16dp of padding.
                setPadding(DimensionUtils.dpToPxInt(16), 0, 0, 0)
                // Assigned before the view is returned, because hookListeners and render both use
                // it.
                view = this
            }
        } catch (error: Exception) {
            if (error.message?.contains("webview", true) == true) {
                Space(parent.context)
                    .also { fallbackSpace = it }
            } else {
                throw error
            }
        }
    }

    override fun render() {
        if (fallbackSpace != null) return
        view.apply {
            setMessage(getContent<MessageVM>().payload)
            setTime(getContent<MessageVM>().formattedDate)
            setButtons(getContent<MessageVM>().buttons)
        }
    }

    /**
     * Receives each tapped URL or ButtonVM together with the message it belongs to.
     */
    interface ActionListener {
        fun onLinkClick(url: String, message: MessageVM)
        fun onActionClick(action: ButtonVM, message: MessageVM)
    }
}
