/*
 * Passes the granted flag and the presenter's router to requestLocation, returning whatever that
 * call returns.
 */
package classifieds.yalla.features.search.map

internal class LocationRequestLambda(
    private val presenter: MapSearchPresenter,
) : suspend (Boolean) -> Any? {
    override suspend fun invoke(isLocationGranted: Boolean): Any? =
        presenter.locationOperations.requestLocation(presenter.router, isLocationGranted)
}
