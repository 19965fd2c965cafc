/*
 * Prepares the presenter for a reload. It refreshes the filter model from its holder, marks
 * loading, swaps the params for placeholders and shows the stored params on the error view when
 * that view exists.
 */
package classifieds.yalla.features.search

import classifieds.yalla.presentation_base.model.ReloadAction

internal suspend fun BaseSearchSubcategoryPresenter.reloadFilterChanges(action: ReloadAction) {
    filterModelState.value = filterModelHolder.model()
    loadingState.value = true

    // The placeholders stand in for the real params until the reload completes.
    paramsFlow.value = feedParamsMapper.createPlaceholders()

    errorMessageView?.showFilterParams(filterStorage.currentParams())
}
