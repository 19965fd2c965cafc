/*
 * Binds a feed title into a classic FeedTitleView that spans the full row. createView builds the
 * view, and onBindViews hands it to bindView. bindView copies the text and the padding from
 * content, so content must be set before binding.
 */
package feed.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.feed.title.FeedTitleVM
import pagination.createFullSpanLayoutParams
import app.renderer.BaseViewRenderer
import classifieds.yalla.features.search.recommendation.widget.FeedTitleView
import classifieds.yalla.shared.widgets.text

abstract class FeedTitleRenderer : BaseViewRenderer() {

    override fun onBindViews(view: View) {
        // Hard cast: a view of any other type throws here.
        bindView(view as FeedTitleView)
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): FeedTitleView {
        val context = parent.context
        return FeedTitleView(context).apply {
            layoutParams = createFullSpanLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Open so that a subclass can add to or replace the binding.
     */
    open fun bindView(view: FeedTitleView) {
        view.textViewCell.text = content.text
        // View.setPadding takes pixels, so the padding fields are used as raw pixel values here.
        view.setPadding(content.paddingLeft, content.paddingTop, content.paddingRight, content.paddingBottom)
    }

    @set:JvmSynthetic
    lateinit var content: FeedTitleVM
    override fun getViewType(): Int = 209
}
