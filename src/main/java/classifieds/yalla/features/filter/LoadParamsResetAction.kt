/*
 * Clears the screen's loading flag and changes no other screen state.
 */
package classifieds.yalla.features.filter

class LoadParamsResetAction(private val model: FilterViewModel) {
    suspend fun run() = with(model) {
        screenState.value = screenState.value.copy(loading = false)
    }
}
