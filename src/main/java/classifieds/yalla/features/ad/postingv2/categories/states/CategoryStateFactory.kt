/*
 * Picks the state subclass for a category level: a root category gets RootCategoryState and any
 * other gets SubCategoryState, both using the injected LocalizedResources for their header titles.
 */
package classifieds.yalla.features.ad.postingv2.categories.states

import classifieds.yalla.features.ad.postingv2.PostingMode
import classifieds.yalla.features.ad.postingv2.categories.PostingCategoryVM
import classifieds.yalla.shared.data.storage.LocalizedResources
import javax.inject.Inject

class CategoryStateFactory @Inject constructor(private val resStorage: LocalizedResources) {

    fun create(mode: PostingMode, category: PostingCategoryVM, postingInSewingCategory: Boolean): CategoryState {
        return when {
            // postingInSewingCategory is passed on only to SubCategoryState; RootCategoryState
            // sets it to false.
            category.isRoot() -> RootCategoryState.create(category, mode, resStorage)
            else -> SubCategoryState.create(category, mode, resStorage, postingInSewingCategory)
        }
    }

}
