/*
 * Casts each upstream value to RecommendationCategories, reduces it against the presenter's
 * current state, and emits the resulting state downstream.
 */
package classifieds.yalla.features.profile.efficiency

import kotlinx.coroutines.flow.FlowCollector
import models.ProfileEfficiencyState
import models.RecommendationCategories

class CategoriesChangesCollector(
    private val collector: FlowCollector<ProfileEfficiencyState>,
    private val presenter: ProfileEfficiencyPresenter
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A value of any other type, or null, makes this cast throw.
        val categories = value as RecommendationCategories
        val newState = presenter.reducer.reduceCategories(categories, presenter.state)
        collector.emit(newState)
    }
}
