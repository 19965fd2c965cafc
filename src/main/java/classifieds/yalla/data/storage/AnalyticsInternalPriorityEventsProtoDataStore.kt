/*
 * Keeps priority analytics events in a protobuf DataStore file and converts them between
 * AnalyticsInternalEvent and PriorityEventBatch.Event entries. save appends one entry and delete
 * rewrites the batch without the matching entries, both through updateData. getEventsSize and
 * getEvents read a snapshot from one shared, lazily built flow. The DataStore is opened on first
 * use, and a file that cannot be read is replaced by an empty batch.
 */
package classifieds.yalla.data.storage

import analytics.events.PriorityEventBatch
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
import kotlinx.coroutines.flow.take

class AnalyticsInternalPriorityEventsProtoDataStore(context: Context) {

    /**
     * When the file fails to parse, the corruption handler writes an empty batch, so stored events
     * are dropped instead of every read failing.
     */
    private val Context.internalDataStore: DataStore<PriorityEventBatch> by dataStore(
        fileName = "internal_priority_events.pb",
        serializer = ProtoDataStoreSerializer,
        corruptionHandler = ReplaceFileCorruptionHandler { PriorityEventBatch.newBuilder().build() }
    )

    /**
     * Lazy, so the file is not opened until the first read or write.
     */
    private val dataStore by lazy { context.internalDataStore }
    /**
     * Built once and reused, so both readers take their snapshot from the same flow.
     */
    private val eventsFlow by lazy { createEventsFlow() }

    // Read errors fall back to an empty batch; anything else is rethrown.
    private fun createEventsFlow(): Flow<PriorityEventBatch> = dataStore.data
        .catch { exception ->
            if (exception is IOException) {
                // With this fallback, getEventsSize returns 0 and getEvents returns an empty list
                // instead of throwing.
                emit(PriorityEventBatch.getDefaultInstance())
            } else {
                throw exception
            }
        }

    /**
     * Required fields are always set. Nullable fields are set only when present, so their hasX()
     * checks stay false, and toEvents relies on that to turn them back into null. A null
     * eventDetails is stored as an empty map.
     */
    private fun buildProtoEvent(event: AnalyticsInternalEvent): PriorityEventBatch.Event {
        val builder = PriorityEventBatch.Event.newBuilder()
            .setEnvironment(event.environment)
            .setEventInitiator(event.eventInitiator)
            .setEventName(event.eventName)
            .setAppVersion(event.appVersion)
            .setUserAgent(event.userAgent)
            .setTimestamp(event.timestamp)
            .setInternetConnection(event.internetConnection)
            .putAllEventDetails(event.eventDetails ?: emptyMap())
            .setHasPPVCampaign(event.hasPPVCampaign)
            .apply {
                event.adId?.let { setAdId(it) }
                event.categoryId?.let { setCategoryId(it) }
                event.cityId?.let { setCityId(it) }
                event.countryId?.let { setCountryId(it) }
                event.experimentId?.let { setExperimentId(it) }
                event.sessionHash?.let { setSessionHash(it) }
                event.label?.let { setLabel(it) }
                event.sourceName?.let { setSourceName(it) }
                event.userId?.let { setUserId(it) }
                event.userHash?.let { setUserHash(it) }
            }
        return builder.build()
    }

    /**
     * Reverses buildProtoEvent. An empty details map comes back as null, so saving an event with
     * empty details and reading it returns null details.
     */
    private fun toEvents(batch: PriorityEventBatch): List<AnalyticsInternalEvent> =
        batch.entitiesList.map { c ->
            AnalyticsInternalEvent(
                adId = c.adId.takeIf { c.hasAdId() },
                categoryId = c.categoryId.takeIf { c.hasCategoryId() },
                cityId = c.cityId.takeIf { c.hasCityId() },
                countryId = c.countryId.takeIf { c.hasCountryId() },
                eventInitiator = c.eventInitiator,
                eventName = c.eventName,
                experimentId = c.experimentId.takeIf { c.hasExperimentId() },
                sessionHash = c.sessionHash.takeIf { c.hasSessionHash() },
                label = c.label.takeIf { c.hasLabel() },
                eventDetails = c.eventDetails.takeIf { it.isNotEmpty() },
                sourceName = c.sourceName.takeIf { c.hasSourceName() },
                appVersion = c.appVersion,
                userAgent = c.userAgent,
                userId = c.userId.takeIf { c.hasUserId() },
                userHash = c.userHash.takeIf { c.hasUserHash() },
                timestamp = c.timestamp,
                environment = c.environment,
                internetConnection = c.internetConnection,
                hasPPVCampaign = c.hasPPVCampaign
            )
        }

    suspend fun delete(events: List<AnalyticsInternalEvent>) {
        // A stored entity is dropped when its eventName and timestamp match a given event, so
        // unsent events sharing a name stay stored.
        dataStore.updateData { batch ->
            val entities = batch.entitiesList.filterNot { entity ->
                events.any { deleteEvent -> deleteEvent.eventName == entity.eventName && deleteEvent.timestamp == entity.timestamp }
            }
            // The entity list is rebuilt in full; the surviving entries keep their saved order.
            batch.toBuilder().clearEntities().addAllEntities(entities).build()
        }
    }

    /**
     * Counts the stored entries directly, without converting them to events.
     */
    suspend fun getEventsSize(): Int = eventsFlow.map { it.entitiesCount }.first()

    /**
     * Every stored entry is converted, then the first count are kept in save order; for example,
     * with 3 stored and a count of 5, all 3 come back. A count beyond Int range wraps in toInt(),
     * and a negative result makes take throw.
     */
    suspend fun getEvents(count: Long): List<AnalyticsInternalEvent> {
        return eventsFlow
            .map { toEvents(it).take(count.toInt()) }
            .first()
    }

    suspend fun save(event: AnalyticsInternalEvent) {
        // DataStore runs updateData calls one after another, so a save that overlaps a delete does
        // not lose entries.
        dataStore.updateData {
            it.toBuilder()
                .addEntities(buildProtoEvent(event))
                .build()
        }
    }

}
