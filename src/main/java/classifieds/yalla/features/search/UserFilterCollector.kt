package classifieds.yalla.features.search

import classifieds.yalla.filter_presentation.model.FilterModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes filters on to [collector] only while the user storage allows it.
 */
class UserFilterCollector (
    private val collector: FlowCollector<FilterModel>,
    private val presenter: BaseSearchSubcategoryPresenter
) : FlowCollector<FilterModel> {
    override suspend fun emit(value: FilterModel) {
        // Checked on every emission. Filters dropped while search is disabled are not replayed
        // later.
        if (presenter.userStorage().isSearchEnabled()) {
            collector.emit(value)
        }
    }
}
