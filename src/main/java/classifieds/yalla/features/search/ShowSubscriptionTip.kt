/*
 * Asks the subcategory view, if present, to show the subscription tip.
 */
package classifieds.yalla.features.search

internal suspend fun BaseSearchSubcategoryPresenter.showSubscriptionTip(){
    subcategoryView()?.showSubscriptionTip()
}
