/*
 * Renders a free-ads-limit card inside a staggered grid feed. createView builds the view;
 * onFirstBind wires the info link once, and each onBindViews refreshes the top margin and data
 * from content. Subclasses can override the open bindView, applyContent and unbindView hooks, each
 * of which calls the matching base method.
 */
package profile.freeads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import pagination.createFullSpanLayoutParams
import app.renderer.BaseViewRenderer
import classifieds.yalla.features.profile.my.payment_pending.widgets.ProfileFeedFreeAdsLimitView
import profile.freeads.model.FreeAdsLimitContent

abstract class FreeAdsLimitDelegate : BaseViewRenderer() {

    /**
     * Receives clicks on the info link, together with the content read at click time.
     */
    interface Listener {
        fun onInfoClicked(content: FreeAdsLimitContent)
    }

    override fun getViewType(): Int =
        265

    /**
     * Has to be set before binding, because applyContent and the click handler read it and an
     * unset lateinit throws; the setter is hidden from Java.
     */
    @set:JvmSynthetic
    lateinit var content: FreeAdsLimitContent
    /**
     * Has to be set before the info link can be clicked.
     */
    @set:JvmSynthetic
    lateinit var listener: Listener

    override fun onFirstBind(view: View) {
        bindView(view as ProfileFeedFreeAdsLimitView)
    }

    override fun onBindViews(view: View) {
        applyContent(view as ProfileFeedFreeAdsLimitView)
    }

    /**
     * The width fills the parent and the height wraps the content.
     */
    override fun createView(inflater: LayoutInflater, parent: ViewGroup) = ProfileFeedFreeAdsLimitView(parent.context).also {
        it.layoutParams = createFullSpanLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    open fun unbindView(view: ProfileFeedFreeAdsLimitView) {
        super.unbind(view)
        // Clearing the listener releases the click handler that captured this delegate.
        view.infoLink.setOnClickListener(null)
    }

    open fun bindView(view: ProfileFeedFreeAdsLimitView) {
        super.onFirstBind(view)
        // content is read on click, so content from a later rebind is what gets reported.
        view.infoLink.setOnClickListener { listener.onInfoClicked(content) }
    }

    open fun applyContent(view: ProfileFeedFreeAdsLimitView) {
        super.onBindViews(view)
        // The cast expects the params set in createView; assigning them back applies the new top
        // margin.
        val layoutParams = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
        layoutParams.topMargin = content.topMargin
        view.layoutParams = layoutParams
        view.setData(content.action)
    }
}
