/*
 * Lists what a parameters screen offers its presenter: title, progress, submit and skip controls,
 * a back button, a strip of selected values, and search, whose typed text arrives as a
 * Flow<String> from searchTextChanges.
 */
package classifieds.yalla.features.ad.postingv2.params

import classifieds.yalla.features.ad.postingv2.PostingView
import classifieds.yalla.features.ad.postingv2.params.models.SelectedValue
import kotlinx.coroutines.flow.Flow

interface ParamsView : PostingView {
    fun setTitle(title: String)
    fun setProgress(visibility: Boolean)
    fun setSubmitBtnStyle(skipState: Boolean)
    fun showBackButton()
    fun hideBackButton()
    fun showSelectedItems(items: Collection<SelectedValue>)
    fun hideSelectedParams()
    fun searchTextChanges(): Flow<String>
    fun clearSearch()
    fun showSearch()
    fun hideSearch()
    fun showSkipButton()
    fun hideSkipButton()
    fun setSubmitVisibility(visible: Boolean)
}
