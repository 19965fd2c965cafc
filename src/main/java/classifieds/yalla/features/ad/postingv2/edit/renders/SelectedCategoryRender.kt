/*
 * Renders a chosen posting category as one text row. The row's layout is inflated and its param
 * text view is looked up and marked activated. render shows the bound category's valueForUi, and a
 * click passes that category to the optional callback. The bound content must be a
 * PostingCategoryVM, because render and the click handler cast it.
 */
package classifieds.yalla.features.ad.postingv2.edit.renders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import classifieds.yalla.features.ad.postingv2.categories.PostingCategoryVM

import app.renderer.Renderer

import analytics.events.Ids
import analytics.events.Layouts

class SelectedCategoryRender(private val onCategoryClick: ((PostingCategoryVM) -> Unit)?) : Renderer<Any>() {

    /**
     * Assigned in setUpView; render reads it, so setUpView has to run first.
     */
    private lateinit var paramTv: TextView

    override fun render() {
        paramTv.text = (content as PostingCategoryVM).valueForUi
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View =
            inflater.inflate(Layouts.view_param_item, parent, false)

    override fun setUpView(rootView: View) {
        paramTv = rootView.findViewById(Ids.param)
        paramTv.isActivated = true
    }

    override fun hookListeners(rootView: View) {
        // No listener is set when the callback is null. Clicks that arrive while the row has no
        // valid adapter position are ignored.
        onCategoryClick?.let { onClick -> rootView.setOnClickListener { if (isAdapterPositionValid()) onClick(content as PostingCategoryVM) } }
    }
}
