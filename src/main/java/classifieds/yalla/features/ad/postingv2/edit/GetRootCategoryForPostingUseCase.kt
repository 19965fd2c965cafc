/*
 * Has the repository choose one top-level category, using a localized prompt and the root
 * category's children, then appends it to the caller's selection deque.
 */
package classifieds.yalla.features.ad.postingv2.edit

import categories.CategoriesRepository
import com.lalafo.R.string as StringResources
import classifieds.yalla.categories.domain.model.Category
import classifieds.yalla.shared.data.storage.LocalizedResources
import java.util.Deque
import javax.inject.Inject

class GetRootCategoryForPostingUseCase @Inject constructor(
    private val categoriesRepository: CategoriesRepository,
    private val resStorage: LocalizedResources
) {

    suspend operator fun invoke(
        selectedCategories: Deque<Category>,
        withoutEmptyCategories: Boolean
    ): Deque<Category> {
        val message = resStorage.getString(StringResources.posting_choose_category)
        val rootCategories = categoriesRepository.getRootCategory(withoutEmptyCategories).children
        val rootCategory = categoriesRepository.chooseCategory(message, rootCategories)
        // The same deque is changed and returned, so the caller's own collection gains the root
        // category too.
        selectedCategories.add(rootCategory)
        return selectedCategories
    }
}
