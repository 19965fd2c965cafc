/*
 * Pushes a new ReloadAction into reloadActions through tryEmit, so the call never waits on a
 * collector.
 */
package classifieds.yalla.features.search

import classifieds.yalla.presentation_base.model.ReloadAction

private suspend fun BaseSearchSubcategoryPresenter.emitReloadAction(
        result: BaseSearchSubcategoryPresenter.FilterParamsResult
    ) {
        reloadActions.tryEmit(ReloadAction())
    }
