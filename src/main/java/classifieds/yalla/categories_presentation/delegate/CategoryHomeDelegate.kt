/*
 * Contract for the home screen's category section. loadCategories fills the section from a root
 * category id, search filters and navigation extras, and state publishes the resulting items. The
 * click and event methods carry user actions back to the delegate.
 */
package classifieds.yalla.categories_presentation.delegate

import android.os.Parcelable
import categories.model.CategoryItemsModel
import classifieds.yalla.categories_presentation.model.CategoryIdModel
import common.model.Identifiable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

interface CategoryHomeDelegate {
    fun onAllCategoriesClick()
    fun onEvent(scope: CoroutineScope)
    suspend fun loadCategories(scope: CoroutineScope, screenName: String, source: String, rootCategoryId: String, navigationModel: Parcelable?, adModelExtras: Map<String, String>, searchFilters: List<CategoryIdModel>)

    fun onBusinessCategoryClick()

    fun onCategoryClick(listener: Identifiable)

    val state: StateFlow<CategoryItemsModel>

}
