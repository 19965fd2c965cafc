/*
 * Category state for levels below the root: its headers use the recommended-subcategory and
 * select-subcategory strings, and apply adds the subcategory title and a close or back button
 * after the shared setup.
 */
package classifieds.yalla.features.ad.postingv2.categories.states

import app.resources4.StringResources
import classifieds.yalla.features.ad.postingv2.PostingMode
import classifieds.yalla.features.ad.postingv2.categories.ChooseCategoryView
import classifieds.yalla.features.ad.postingv2.categories.PostingCategoryVM
import classifieds.yalla.shared.data.storage.LocalizedResources

class SubCategoryState(
    parent: PostingCategoryVM,
    mode: PostingMode,
    private val resStorage: LocalizedResources,
    postingInSewingCategory: Boolean = false
) : CategoryState(parent, mode, postingInSewingCategory) {


    override fun recommendedCategoryTitle(): String {
        return resStorage.getString(StringResources.posting_recommended_subcategory)
    }

    override fun basicCategoryTitle(): String {
        return resStorage.getString(StringResources.select_subcategory)
    }

    companion object {

        fun create(
            parent: PostingCategoryVM,
            mode: PostingMode,
            resStorage: LocalizedResources,
            postingInSewingCategory: Boolean,
        ) =
            SubCategoryState(parent, mode, resStorage, postingInSewingCategory)

    }

    /**
     * After the shared setup, the close button replaces the back button only when this level was
     * opened with postingInSewingCategory and its parent's id is 4537.
     */
    override fun apply(view: ChooseCategoryView) {
        super.apply(view)
        view.setSubCategoryTitle()
        if (postingInSewingCategory && id() == 4537L){
            view.showCloseButton()
        } else {
            view.showBackButton()
        }
    }
}
