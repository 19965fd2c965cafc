/*
 * Sets the presenter's initial camera position only when location is not granted; a granted result
 * does nothing.
 */
package classifieds.yalla.features.search.map

internal class InitialCameraLambda(
    private val presenter: MapSearchPresenter,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(isLocationGranted: Boolean) {
        if (!isLocationGranted) {
            presenter.invokeSetInitialCameraPosition()
        }
    }
}
