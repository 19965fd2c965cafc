/*
 * Supplies the category path chosen for the ad being posted, read from the posting storage and
 * filled with default categories when it is still empty.
 */
package classifieds.yalla.features.ad.postingv2.edit

import classifieds.yalla.features.ad.postingv2.PostingInMemStorage
import classifieds.yalla.features.category.CategoriesOperations
import classifieds.yalla.features.category.models.CategoryVM
import java.util.Deque
import javax.inject.Inject
import io.reactivex.Single

class EditPostingOperations @Inject constructor(
    private val postingStorage: PostingInMemStorage,
    private val categoriesOperations: CategoriesOperations
) {

    fun getSelectedCategoriesOrDefault(): Single<Deque<CategoryVM>> {
        return Single.just(postingStorage.selectedCategoryFlow)
            .s { deque ->
                if (deque.isEmpty()) {
                    categoriesOperations.loadDefaultCategories(deque)
                        .D(Single.just(deque))
                } else {
                    Single.just(deque)
                }
            }
    }
}
