/*
 * Fetches the business features for editing, loads the galleries, then clears loading and fills
 * the params from the fetched features.
 */
package classifieds.yalla.features.profile.my.business.edit

internal suspend fun EditBusinessProfilePresenter.loadInitialState() {
    val result = businessOperations.getBusinessFeaturesForEdit()
    loadAndRenderGalleries()
    _uiState.value = _uiState.value.copy(
        isLoading = false,
        params = reducer.reduceParams(result.features, _uiState.value)
    )
}
