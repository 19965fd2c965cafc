/*
 * Base presenter for a dropdown parameter screen. Subclasses fill values and share checkedParams
 * with the row renderers. On attach the view shows search only above ten items: for example, ten
 * values plus a footer make 11, so search is shown.
 */
package classifieds.yalla.features.ad.postingv2.params.dropdown

import classifieds.yalla.features.ad.postingv2.params.models.PostingParamValueVM
import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.shared.conductor.Presenter
import paramview.PostingDropdownParamView

abstract class PostingDropdownParamPresenter<V : PostingDropdownParamView> : Presenter<V>(),
    PostingDropdownParamRenderer.Delegate {

    /**
     * Holds every list row, not only parameter values, so any footer a subclass adds counts toward
     * the search threshold.
     */
    protected val values = mutableListOf<FeedItem>()
    /**
     * Renderers read this same set to draw check marks, and subclasses add or remove entries as
     * rows are toggled.
     */
    val checkedParams = hashSetOf<PostingParamValueVM>()

    override fun onAttachView(view: V) {
        super.onAttachView(view)
        view.setSearchVisibility(values.size > 10)
    }

    abstract fun onSearchTextChanged(search: String)
    abstract fun onClearClicked()
}
