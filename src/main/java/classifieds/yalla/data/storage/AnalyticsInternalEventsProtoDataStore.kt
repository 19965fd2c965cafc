/*
 * Stores analytics events as a protobuf EventBatch in a DataStore file: saving appends one event,
 * reads return the count or the first events, and deleting removes events by name. Saves and
 * deletes go through updateData, which rewrites the whole batch. Reads take the first value of a
 * flow that turns read IOExceptions into an empty batch. toProto and toModels convert between the
 * model and the proto Event, with absent optional fields left unset in the proto and read back as
 * null.
 */
package classifieds.yalla.data.storage

import analytics.events.EventBatch
import analytics.events.EventBatch.Event
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStore
import classifieds.yalla.data.model.AnalyticsInternalEvent
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class AnalyticsInternalEventsProtoDataStore(context: Context) {

    /**
     * The delegate binds the store to this file name, and a corrupted file is replaced with an
     * empty batch so reads do not keep failing.
     */
    private val Context.internalDataStore: DataStore<EventBatch> by dataStore(
        fileName = "internal_events.pb",
        serializer = AnalyticsInternalPriorityEventsSerializer,
        corruptionHandler = ReplaceFileCorruptionHandler { EventBatch.newBuilder().build() }
    )

    /**
     * Lazy, so the store is only created on first use, from the constructor's context.
     */
    private val dataStore by lazy { context.internalDataStore }

    // A read failure yields an empty batch; any other error is rethrown.
    private val flow: Flow<EventBatch> by lazy {
        dataStore.data.catch { exception ->
            if (exception is IOException) {
                emit(EventBatch.getDefaultInstance())
            } else {
                throw exception
            }
        }
    }

    private fun toProto(
        event: AnalyticsInternalEvent,
    ): Event {
        // Required fields are always set, and a null eventDetails is stored as an empty map.
        val result = Event.newBuilder()
            .setEnvironment(event.environment)
            .setEventInitiator(event.eventInitiator)
            .setEventName(event.eventName)
            .setAppVersion(event.appVersion)
            .setUserAgent(event.userAgent)
            .setTimestamp(event.timestamp)
            .setInternetConnection(event.internetConnection)
            .putAllEventDetails(event.eventDetails.orEmpty())
            .setHasPPVCampaign(event.hasPPVCampaign)

        // Optional fields are set only when non-null, so the proto's has-checks can later tell an
        // absent value apart from a default one.
        event.adId?.let(result::setAdId)
        event.categoryId?.let(result::setCategoryId)
        event.cityId?.let(result::setCityId)
        event.experimentId?.let(result::setExperimentId)
        event.sessionHash?.let(result::setSessionHash)
        event.label?.let(result::setLabel)
        event.sourceName?.let(result::setSourceName)
        event.countryId?.let(result::setCountryId)
        event.userId?.let(result::setUserId)
        event.userHash?.let(result::setUserHash)

        return result.build()
    }

    /**
     * Has-checks turn unset optional fields back into null, and an empty details map comes back as
     * null, so a saved empty map reads back as null.
     */
    private fun toModels(model: EventBatch): List<AnalyticsInternalEvent> = model.entitiesList.map { event ->
        AnalyticsInternalEvent(
            countryId = event.takeIf(Event::hasCountryId)?.countryId,
            userHash = event.takeIf(Event::hasUserHash)?.userHash,
            sessionHash = event.takeIf(Event::hasSessionHash)?.sessionHash,
            eventName = event.eventName,
            userId = event.takeIf(Event::hasUserId)?.userId,
            adId = event.takeIf(Event::hasAdId)?.adId,
            experimentId = event.takeIf(Event::hasExperimentId)?.experimentId,
            label = event.takeIf(Event::hasLabel)?.label,
            sourceName = event.takeIf(Event::hasSourceName)?.sourceName,
            eventDetails = event.eventDetails.ifEmpty { null },
            appVersion = event.appVersion,
            userAgent = event.userAgent,
            timestamp = event.timestamp,
            environment = event.environment,
            eventInitiator = event.eventInitiator,
            internetConnection = event.internetConnection,
            cityId = event.takeIf(Event::hasCityId)?.cityId,
            categoryId = event.takeIf(Event::hasCategoryId)?.categoryId,
            hasPPVCampaign = event.hasPPVCampaign,
        )
    }

    /**
     * Every stored event whose eventName equals the name of any given event is removed, so
     * deleting one "view" event drops all stored "view" entries.
     */
    suspend fun deleteEvents(events: List<AnalyticsInternalEvent>) {
        dataStore.updateData { model ->
            val newEvents = model.entitiesList.filterNot { proto ->
                events.any { model ->
                    model.eventName == proto.eventName
                }
            }
            model.toBuilder()
                .clearEntities()
                .addAllEntities(newEvents)
                .build()
        }
    }

    /**
     * Reads the batch once and returns its entry count, which is 0 after a read failure.
     */
    suspend fun getEventsSize() = flow
        .map(EventBatch::getEntitiesCount)
        .first()

    /**
     * Converts the whole batch, then keeps the first count events in stored order, so the oldest
     * saves come first because saveEvent appends.
     */
    suspend fun getEvents(
        count: Long,
    ) = flow
        .map(::toModels)
        .first()
        .take(count.toInt())

    suspend fun saveEvent(
        event: AnalyticsInternalEvent,
    ) {
        // Appends at the end of the batch inside a DataStore update, which runs updates one at a
        // time so concurrent saves are not lost.
        dataStore.updateData { model ->
            model.toBuilder()
                .addEntities(toProto(event))
                .build()
        }
    }

}
