/*
 * Calls the category presenter makes on its screen, extending ParamsView with category-list,
 * title, close-button and search-mode operations.
 */
package classifieds.yalla.features.ad.postingv2.categories

import common.model.Identifiable

import classifieds.yalla.features.ad.postingv2.params.ParamsView

interface ChooseCategoryView : ParamsView {

    fun setCategories(categories: List<Identifiable>)

    fun setRootCategoryTitle()

    fun setSubCategoryTitle()

    fun showCloseButton()

    fun openSearchMode()

    /**
     * The flag is forwarded when the search view collapses.
     */
    fun closeSearchMode(isSetEmptyText: Boolean)

    fun setSearchResult(categories: List<Identifiable>)

    /**
     * Shows or hides only the search view's progress indicator.
     */
    fun setSearchProgressBarVisibility(visible: Boolean)
}
