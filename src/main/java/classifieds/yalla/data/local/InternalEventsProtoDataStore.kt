/*
 * Stores tracking events in a proto DataStore file and reads them back as InternalEvent objects.
 * save appends one converted entry; delete removes entries by uuid. Reads go through a shared flow
 * that treats an IOException as an empty store and takes only the first snapshot. buildProtoEvent
 * and parseEvents convert in opposite directions, using proto presence checks to keep nulls.
 */
package classifieds.yalla.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import classifieds.yalla.features.tracking.v2.provider.internal.InternalEvent
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import proto.EventsProto

internal class InternalEventsProtoDataStore(context: Context) {
	/**
	 * Binds the file name and serializer that the lazy dataStore below uses.
	 */
	private val Context.internalDataStore: DataStore<EventsProto> by dataStore(
		fileName = "internal_events.pb",
		serializer = InternalEventsSerializer
	)
	
	/**
	 * The store is opened on first use, not when the class is built.
	 */
	private val dataStore: DataStore<EventsProto> by lazy { context.internalDataStore }
	
	private val flow: Flow<EventsProto> by lazy {
		// An unreadable store is treated as empty; other failures are rethrown
		dataStore.data.catch { exception ->
			if (exception is IOException) {
				emit(EventsProto.getDefaultInstance())
			} else {
				throw exception
			}
		}
	}
	
	/**
	 * Nullable fields are set only when present, so their has-checks in parseEvents return false
	 * and they read back as null; a null otherParams is stored as an empty map.
	 */
	private fun buildProtoEvent(event: InternalEvent): EventsProto.Event {
		val builder = EventsProto.Event.newBuilder()
		builder.setLocale(event.locale)
			.setId(event.id)
			.setUuid(event.uuid)
			.setServerTs(event.serverTs)
			.setClientTs(event.clientTs)
			.setType(event.type)
			.setProcessingState(event.processingState)
			.putAllOtherParams(event.otherParams ?: mapOf())
			.setIsDebug(event.isDebug)
		
		event.locationLat?.let { builder.setLocationLat(it) }
		event.locationLon?.let { builder.setLocationLon(it) }
		event.accuracy?.let { builder.setAccuracy(it) }
		event.projectId?.let { builder.setProjectId(it) }
		event.eventName?.let { builder.setEventName(it) }
		event.tags?.let { builder.setTags(it) }
		event.eventSrc?.let { builder.setEventSrc(it) }
		event.appId?.let { builder.setAppId(it) }
		event.version?.let { builder.setVersion(it) }
		event.name?.let { builder.setName(it) }
		
		return builder.build()
	}
	
	/**
	 * An empty otherParams map becomes null, so a saved empty map reads back as null.
	 */
	private fun parseEvents(eventsProto: EventsProto): List<InternalEvent> {
		return eventsProto.entitiesList.map { event ->
			InternalEvent(
				id = event.id,
				projectId = if (event.hasProjectId()) event.projectId else null,
				locale = event.locale,
				type = event.type,
				clientTs = event.clientTs,
				serverTs = event.serverTs,
				appId = event.appId.takeIf { event.hasAppId() },
				name = event.name.takeIf { event.hasName() },
				eventName = event.eventName.takeIf { event.hasEventName() },
				version = event.version.takeIf { event.hasVersion() },
				otherParams = if (event.otherParamsMap.isEmpty()) null else event.otherParamsMap,
				eventSrc = if (event.hasEventSrc()) event.eventSrc else null,
				locationLat = event.locationLat.takeIf { event.hasLocationLat() },
				locationLon = event.locationLon.takeIf { event.hasLocationLon() },
				accuracy = event.accuracy.takeIf { event.hasAccuracy() },
				tags = if (event.hasTags()) event.tags else null,
				processingState = event.processingState,
				isDebug = event.isDebug,
				uuid = event.uuid
			)
		}
	}
	
	/**
	 * Keeps every stored entry whose uuid matches none of the given events, so all duplicates of a
	 * uuid are removed and an empty list leaves the store unchanged.
	 */
	suspend fun delete(events: List<InternalEvent>) {
		dataStore.updateData { preferences ->
			preferences.toBuilder().clearEntities().addAllEntities(buildList {
				preferences.entitiesList.forEach { event ->
					if (!events.any { e -> e.uuid == event.uuid }) {
						add(event)
					}
				}
			}).build()
		}
	}
	
	suspend fun getEventsSize(): Int = flow.map { it.entitiesCount }.first()
	
	/**
	 * Parses every entry, then keeps the first limit in stored order; with five saved and limit 3,
	 * the three oldest are returned.
	 */
	suspend fun getGetEvents(limit: Long): List<InternalEvent> {
		return flow
			.map { parseEvents(it).take(limit.toInt()) }
			.first()
	}
	
	/**
	 * Appends at the end without checking for an existing uuid.
	 */
	suspend fun save(event: InternalEvent) {
		dataStore.updateData { preferences ->
			val builder = preferences.toBuilder().apply {
				addEntities(buildProtoEvent(event))
			}
			builder.build()
		}
	}
}
