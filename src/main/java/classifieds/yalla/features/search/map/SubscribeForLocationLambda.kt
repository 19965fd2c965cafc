/*
 * Builds a one-value flow that checks whether location is enabled, prompting to enable it when
 * off, and emits the caller's request flag only when enabled.
 */
package classifieds.yalla.features.search.map

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal class SubscribeForLocationLambda(
    private val presenter: MapSearchPresenter,
) : suspend (Boolean) -> Flow<Boolean> {
    override suspend fun invoke(isLocationRequested: Boolean): Flow<Boolean> {
        // A disabled result ends the flow with no emission, even after the prompt.
        return flow { emit(presenter.locationOperations.isLocationEnabled()) }
            .onEach { enabled -> if (!enabled) presenter.locationOperations.requestEnableLocation() }
            .filter { it }
            .map { isLocationRequested }
    }
}
