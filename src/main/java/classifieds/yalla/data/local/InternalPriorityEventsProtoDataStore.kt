/*
 * Persists internal analytics events in a Protocol Buffers file through Jetpack DataStore. save
 * appends entities and delete rewrites the list without the given ids, both inside updateData
 * transactions. getEvents and getEventsSize each read one snapshot from a shared flow that turns
 * read IOExceptions into an empty message. toProto and fromProto convert between InternalEvent and
 * the stored entity, using proto field presence to carry nullable values.
 */
package classifieds.yalla.data.local

import android.content.Context
import androidx.datastore.dataStore
import classifieds.yalla.features.tracking.v2.provider.internal.InternalEvent
import java.io.IOException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import proto.PriorityEvents

class InternalPriorityEventsProtoDataStore(context: Context) {

    private val Context.internalDataStore by dataStore(
        fileName = "internal_priority_events.pb",
        serializer = PriorityEventSerializer
    )

    /**
     * The DataStore is resolved on first use, so constructing the class does no file work.
     */
    private val dataStore by lazy { createDataStore(context) }
    private val eventsFlow by lazy {
        dataStore.data
            .catch { exception ->
                // An unreadable file is treated as an empty store
                if (exception is IOException) {
                    emit(PriorityEvents.getDefaultInstance())
                } else {
                    throw exception
                }
            }
    }

    private fun createDataStore(context: Context) = context.internalDataStore

    suspend fun save(event: InternalEvent) {
        dataStore.updateData {
            // The new entity goes at the end of the list, so stored order is insertion order; its
            // id is not checked against existing entries.
            it.toBuilder().addEntities(toProto(event)).build()
        }
    }

    /**
     * first() takes only the current snapshot. limit is narrowed with toInt, and take keeps the
     * oldest entries: with five stored and a limit of 3, the first three saved are returned. A
     * negative value makes take throw.
     */
    suspend fun getEvents(limit: Long) = eventsFlow
        .map { fromProto(it).take(limit.toInt()) }
        .first()

    suspend fun getEventsSize() = eventsFlow.map {
        it.entitiesCount
    }.first()

    suspend fun delete(events: List<InternalEvent>) {
        // Each stored entity whose id equals any given event's id is dropped, duplicates included.
        // Ids not in the store are ignored, and an empty list leaves the entities unchanged.
        dataStore.updateData { persistence ->
            val eventsToSave = persistence.entitiesList.filter { entity ->
                events.none { it.id == entity.id }
            }
            persistence.toBuilder().clearEntities().addAllEntities(eventsToSave).build()
        }
    }

    private fun toProto(event: InternalEvent): PriorityEvents.Entity {
        return PriorityEvents.Entity.newBuilder()
            .setEventName(event.eventName)
            .setDeviceId(event.deviceId)
            .setId(event.id)
            .setAppVersion(event.appVersion)
            .setType(event.type)
            .setTimestamp(event.timestamp)
            .setPlatform(event.platform)
            .putAllParams(event.params ?: emptyMap())
            .setSyncWithWarehouse(event.syncWithWarehouse)
            .apply {
                // Null fields are left unset so the matching has check is false when read back.
                if (event.adId != null) setAdId(event.adId)
                if (event.categoryId != null) setCategoryId(event.categoryId)
                if (event.cityId != null) setCityId(event.cityId)
                if (event.source != null) setSource(event.source)
                if (event.section != null) setSection(event.section)
                if (event.screen != null) setScreen(event.screen)
                if (event.sessionId != null) setSessionId(event.sessionId)

                if (event.position != null) setPosition(event.position)
                if (event.userId != null) setUserId(event.userId)
                if (event.userType != null) setUserType(event.userType)
            }
            .build()
    }

    private fun fromProto(value: PriorityEvents): List<InternalEvent> {
        return value.entitiesList.map { entity ->
            InternalEvent(
                entity.source.takeIf { entity.hasSource() },
                entity.eventName,
                entity.appVersion,
                entity.type,
                entity.adId.takeIf { entity.hasAdId() },
                entity.categoryId.takeIf { entity.hasCategoryId() },
                entity.userId.takeIf { entity.hasUserId() },
                entity.sessionId.takeIf { entity.hasSessionId() },
                entity.userType.takeIf { entity.hasUserType() },
                entity.section.takeIf { entity.hasSection() },
                entity.id,
                entity.paramsMap.takeIf { entity.paramsMap.isNotEmpty() },
                entity.position.takeIf { entity.hasPosition() },
                entity.timestamp,
                entity.cityId.takeIf { entity.hasCityId() },
                entity.screen.takeIf { entity.hasScreen() },
                entity.deviceId,
                entity.platform,
                syncWithWarehouse = entity.syncWithWarehouse,
            )
        }
    }
}
