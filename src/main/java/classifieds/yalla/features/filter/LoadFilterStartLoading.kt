/*
 * Marks loading as started and clears both search error flags. Using copy keeps the other
 * error-state fields.
 */
package classifieds.yalla.features.filter

class LoadFilterStartLoading(private val viewModel: FilterViewModel) {
    suspend operator fun invoke() {
        viewModel.loadingFlow.value = true
        viewModel.errorFlow.value = viewModel.errorFlow.value.copy(
            searchNetworkError = false,
            searchServiceError = false
        )
    }
}
