/*
 * Fetches the presenter's location synchronously, blocking the calling thread until getLocation
 * returns.
 */
package classifieds.yalla.features.search.map

import kotlinx.coroutines.runBlocking

private fun MapSearchPresenter.blockingLocation() = runBlocking { locationOperations.getLocation() }
