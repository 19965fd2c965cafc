/*
 * Shows a RejectedStatusItem as a RejectedStatusView with the rejection reason and an optional
 * posting button. The reason text comes from AdRejectedInfoLinkStorage along with a link callback.
 * Both the link and the button report to the Listener, but only while isAdapterPositionValid
 * holds.
 */
package classifieds.yalla.features.ad.page.my.renderer

import pagination.createFullSpanLayoutParams
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.ad.page.RejectedStatusItem
import classifieds.yalla.features.ad.page.my.AdRejectedInfoLinkStorage
import classifieds.yalla.features.ad.page.my.widget.RejectedStatusView
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.setVisibleOrGoneDefaults
import app.renderer.BaseRenderer

class MyAdRejectedStatusRenderer(
        private val adRejectedInfoLinkStorage: AdRejectedInfoLinkStorage,
        private val listener: Listener,
        private val resStorage: LocalizedResources
) : BaseRenderer<RejectedStatusItem>() {

    private lateinit var view: RejectedStatusView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        view = RejectedStatusView(parent.context, resStorage)
        view.layoutParams =
                createFullSpanLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Without a LinkMovementMethod, clickable spans in the reason text would not respond to
        // taps.
        view.reasonView.movementMethod = LinkMovementMethod.getInstance()
        return view
    }

    override fun hookListeners(rootView: View) {
        view.button.setOnClickListener { if (isAdapterPositionValid) listener.onOpenPostingClick() }
    }

    override fun render() {
        view.reasonView.text = TextUtils.concat(
                adRejectedInfoLinkStorage.getAdRejectedReason(content.rejectedReason) {
                    if (isAdapterPositionValid) listener.onAdRejectedLinkClick()
                }
        )
        // The button is shown only when content.showPostingButton is true; otherwise it is gone.
        view.button.setVisibleOrGoneDefaults(content.showPostingButton)
    }

    /**
     * Implemented by the host to handle taps on the reason link and on the posting button.
     */
    interface Listener {
        fun onAdRejectedLinkClick()
        fun onOpenPostingClick()
    }
}
