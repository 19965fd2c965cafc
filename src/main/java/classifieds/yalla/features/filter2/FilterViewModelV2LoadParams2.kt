/*
 * Clears the loading flag and keeps every other state field unchanged.
 */
package classifieds.yalla.features.filter2

internal fun stopLoading(viewModel: FilterViewModelV2) {
    viewModel.state.value = viewModel.state.value.copy(isLoading = false)
}
