/*
 * Clears only the loading flag in the screen state, keeping every other field.
 */
package classifieds.yalla.features.filter

class ObserveLocationResetAction(
    private val model: FilterViewModel
) {

    suspend fun run() = with(model) {
        screenState.value = screenState.value.copy(loading = false)
    }
}
