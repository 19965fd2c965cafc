/*
 * Renders the write and call buttons for an ad page and forwards their clicks to a Listener.
 * render sets each button's visibility and the write label from the ContactButtonsItem flags. A
 * write click passes that item back, read from content at the moment of the click.
 */
package classifieds.yalla.features.ad.page.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.ad.page.ContactButtonsItem
import classifieds.yalla.features.ad.page.widget.AdPageContactButtonsView
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.setVisibleOrGoneDefaults
import pagination.createFullSpanLayoutParams
import app.renderer.BaseRenderer
import app.resources4.StringResources

class AdPageContactButtonsRenderer constructor(
        private val listener: Listener,
        private val resStorage: LocalizedResources
) : BaseRenderer<Any>() {

    interface Listener {
        fun onWriteClick(item: ContactButtonsItem)
        fun onCallClick()
    }

    private lateinit var layout: AdPageContactButtonsView

    override fun hookListeners(rootView: View) {
        super.hookListeners(rootView)
        layout.writeButton.setOnClickListener {
            // content is cast when the click happens, so the listener gets the item currently
            // bound to this holder; it must be a ContactButtonsItem or the cast throws.
            if (isAdapterPositionValid) listener.onWriteClick(content as ContactButtonsItem)
        }
        layout.callButton.setOnClickListener {
            if (isAdapterPositionValid) listener.onCallClick()
        }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        return AdPageContactButtonsView(parent.context, resStorage).apply {
            layoutParams = createFullSpanLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }.also {
            layout = it
        }
    }

    override fun render() {
        super.render()
        // The call button is shown only when isCallEnable is true.
        layout.callButton.setVisibleOrGoneDefaults((content as ContactButtonsItem).isCallEnable)
        // The call-back form takes precedence over chat. This branch changes only the label and
        // leaves the write button's visibility as it was. Otherwise the button is shown only when
        // isChatEnable is true, so with chat false it is hidden.
        if ((content as ContactButtonsItem).isCallBackFormEnable) {
            layout.writeButton.text = resStorage.getString(StringResources.ad_page__get_consulted)
        } else {
            layout.writeButton.setVisibleOrGoneDefaults((content as ContactButtonsItem).isChatEnable)
            layout.writeButton.text = resStorage.getString(StringResources.chat_notifications_write)
        }
    }
}
