/*
 * Asks Google Play services whether the device's location settings satisfy a given LocationRequest
 * and exposes the answer as a Flow of Boolean. The check runs once per collection on the injected
 * dispatcher. If the failure is resolvable by the user, a resolution screen is opened and the flow
 * then relays answers posted to a named event-bus queue. Otherwise it emits the single enabled
 * flag.
 */
package classifieds.yalla.features.location

import android.content.Context
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.shared.navigation.BaseAppRouter
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import dispatchers.CoroutineDispatchers
import app.subscription.event.FeatureStatusEvent
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await

class CheckLocationSettingsTask(
    private val context: Context,
    private val eventBus: EventBus,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    private fun createSettingsRequest(
        locationRequest: LocationRequest,
        alwaysAsk: Boolean
    ): LocationSettingsRequest {
        return LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .setAlwaysShow(alwaysAsk)
            .build()
    }

    private suspend fun checkLocationSettings(
        settingsRequest: LocationSettingsRequest
    ): CheckLocationSettingsResult {
        // Any ApiException turns into a disabled result that keeps the exception, so the caller
        // can test whether it is resolvable; other exception types are not caught here.
        return try {
            LocationServices.getSettingsClient(context)
                .checkLocationSettings(settingsRequest)
                .await()
            CheckLocationSettingsResult(isLocationEnabled = true)
        } catch (error: ApiException) {
            CheckLocationSettingsResult(
                isLocationEnabled = false,
                exception = error
            )
        }
    }

    fun observeLocationSettings(
        router: BaseAppRouter,
        locationRequest: LocationRequest,
        alwaysAsk: Boolean
    ): Flow<Boolean> {
        // The fixed queue name must match the one used by whatever posts the user's answer from
        // the resolution screen.
        val locationDialogResponseQueue = QueueRegistry.getOrCreateQueue(
            "TURNING_ON_LOCATION_DENIED_RESULT", FeatureStatusEvent::class.java
        )

        val locationDialogResponse: Flow<Boolean> =
            eventBus.observe(locationDialogResponseQueue)
                .map { !(it as FeatureStatusEvent).isDenied }

        // The flow is cold, so the settings check repeats for every new collector.
        return flow {
            val settingsRequest = createSettingsRequest(
                locationRequest, alwaysAsk
            )
            val result = checkLocationSettings(settingsRequest)

            emit(result)
        }
            .flowOn(coroutineDispatchers.dispatcher())
            .flatMapConcat { result ->
                if (result.exception is ResolvableApiException) {
                    // flowOn only moves the upstream block, so opening the screen is switched to
                    // the dispatcher explicitly.
                    withContext(coroutineDispatchers.dispatcher()) {
                        router.openScreen(
                            ResolveLocationApiExceptionScreen(
                                result.exception
                            )
                        )
                    }
                    // From here the result follows the bus subscription, emitting each answer as
                    // it arrives instead of a single value.
                    locationDialogResponse
                } else {
                    // Success, and failures without a resolution, emit exactly one value: true
                    // only when the check passed.
                    flowOf(result.isLocationEnabled)
                }
            }
    }

    /**
     * exception stays null whenever isLocationEnabled is true.
     */
    internal data class CheckLocationSettingsResult(
        val isLocationEnabled: Boolean,
        val exception: ApiException? = null
    )
}
