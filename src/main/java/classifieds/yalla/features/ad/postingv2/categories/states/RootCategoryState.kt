/*
 * Category state for the top level of the picker: its headers use the recommended-categories and
 * select-category strings, and apply adds the root title and a close or back button after the
 * shared setup.
 */
package classifieds.yalla.features.ad.postingv2.categories.states

import app.resources4.StringResources
import classifieds.yalla.features.ad.postingv2.PostingMode
import classifieds.yalla.features.ad.postingv2.categories.ChooseCategoryView
import classifieds.yalla.features.ad.postingv2.categories.PostingCategoryVM
import classifieds.yalla.shared.data.storage.LocalizedResources

class RootCategoryState(
    parent: PostingCategoryVM,
    mode: PostingMode,
    private val resStorage: LocalizedResources
) : CategoryState(parent, mode, false) {


    override fun recommendedCategoryTitle(): String {
        return resStorage.getString(StringResources.posting_recommended_categories)
    }

    override fun basicCategoryTitle(): String {
        return resStorage.getString(StringResources.select_category)
    }

    companion object {

        fun create(parent: PostingCategoryVM, mode: PostingMode, resStorage: LocalizedResources) =
            RootCategoryState(parent, mode, resStorage)

    }

    /**
     * super.apply runs first, so the lists and search are set before the title and button. The
     * close button is shown only when postingInSewingCategory is set and id() is 4537; otherwise
     * the back button is shown.
     */
    override fun apply(view: ChooseCategoryView) {
        super.apply(view)
        view.setRootCategoryTitle()
        if (postingInSewingCategory && id() == 4537L){
            view.showCloseButton()
        } else {
            view.showBackButton()
        }
    }
}
