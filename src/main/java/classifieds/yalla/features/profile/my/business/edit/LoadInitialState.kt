package classifieds.yalla.features.profile.my.business.edit

internal suspend fun EditBusinessProfilePresenter.loadInitialState() {
    val result = businessOperations.getBusinessFeaturesForEdit()
    // Galleries finish loading before the spinner is cleared and params are applied.
    awaitLoadGalleries()
    stateFlow.value = stateFlow.value.copy(
        isLoading = false,
        params = reducer.reduceParams(result.features, stateFlow.value)
    )
}
