/*
 * Contract with a start() call, an event hook taking a CoroutineScope, a suspending search() whose
 * loaded categories come back through onCategoriesLoaded, a StateFlow of CategorySearchState from
 * getState(), and a setter for an Identifiable listener.
 */
package classifieds.yalla.categories_presentation.delegate

import android.os.Parcelable
import categories.model.CategorySearchState
import category.CategoryOrderSource
import classifieds.yalla.categories_presentation.model.CategoryIdModel
import common.model.Identifiable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

interface CategorySearchDelegate {
    fun start()

    fun onEvent(scope: CoroutineScope)

    /** The three boolean flags sit next to each other, so callers must keep their order. */
    suspend fun search(
        scope: CoroutineScope,
        screenName: String,
        feedTabId: Int,
        categoryCounter: List<CategoryOrderSource>,
        searchQuery: String,
        feedName: String,
        addData: Parcelable?,
        filterParams: Map<String, String>,
        selectedCategories: List<CategoryIdModel>,
        isFilterEmpty: Boolean,
        isToSuggest: Boolean,
        isOpenSearch: Boolean,
        onCategoriesLoaded: (List<CategoryIdModel>) -> Unit,
    )

    /**
     * Unlike CategoryHomeDelegate, which exposes state as a property, this state is read through a
     * function.
     */
    fun getState(): StateFlow<CategorySearchState>

    fun setListener(listener: Identifiable)
}
