/*
 * Persists recent searches as a FilterList proto in a DataStore file and maps its saved entries to
 * FeedSearchSuggestionHistory items. Writes go through dataStore.updateData: saveSearch stores a
 * suggestion with the current time and an encoded filter blob, and clear and clearItem remove
 * entries. getSearchHistory takes the first value of searchHistoryFlow, sorts it newest first and
 * decodes each blob back into a filter. A corrupt file is replaced by an empty list.
 */
package classifieds.yalla.feed.data.storage

import analytics.events.FilterList
import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStore
import app.cache.CacheSerializer
import app.filter.mapping.toSearchParams
import app.filter.mapping.toFilterModel
import classifieds.yalla.filter_presentation.model.FilterModel
import com.google.protobuf.ByteString
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import util.longbox.FeedSearchSuggestionHistory

class SearchHistoryProtoDataStore(context: Context) {

    /**
     * The delegate gives one DataStore per Context for this file name. A CorruptionException from
     * the serializer makes the handler write the empty list from emptyOnCorruption in its place.
     */
    private val dataStoreDelegate = dataStore(
        fileName = "search_history.pb",
        serializer = SearchHistorySerializer,
        corruptionHandler = ReplaceFileCorruptionHandler(::emptyOnCorruption)
    )

    private val Context.internalDataStore: DataStore<FilterList> by dataStoreDelegate

    /**
     * Looked up through the Context extension property on first use, using the constructor's
     * context.
     */
    private val dataStore: DataStore<FilterList> by lazy {
        context.internalDataStore
    }

    private val filterCodec = CacheSerializer()

    private val searchHistoryFlow: Flow<FilterList> by lazy {
        dataStore.data
            .catch { exception ->
                // A failed read falls back to an empty history
                if (exception is IOException) {
                    // Emitting the default instance gives readers an empty history instead of a
                    // failure; any other exception still reaches the caller of getSearchHistory.
                    emit(FilterList.getDefaultInstance())
                } else {
                    throw exception
                }
            }
    }

    private fun emptyOnCorruption(it: CorruptionException): FilterList = FilterList
        .newBuilder()
        .build()

    private fun toSearchList(history: FilterList): List<FeedSearchSuggestionHistory> {
        val history1 = history.entitiesList.toMutableList()
        if (history1.size > 1) {
            // Sorts by saveTime in descending order, so an entry saved at 2000 comes before one
            // saved at 1000.
            history1.sortWith(NewestFirst())
        }

        return history1.map { entry ->

            val model = if (entry.filterAsBlob == null || entry.filterAsBlob.isEmpty) {
                FilterModel(entry.title)
            } else {
                filterCodec.fromBytes(entry.filterAsBlob.toByteArray()) as FilterModel? ?: FilterModel(entry.title)
            }

            FeedSearchSuggestionHistory(
                id = model.suggestionId ?: entry.title,
                title = entry.title,
                filter = model.toSearchParams(),
                description = entry.description ?: ""
            )
        }
    }

    private fun toEntry(suggestion: FeedSearchSuggestionHistory): FilterList.SavedFilter {

        val bytes = filterCodec.toBytes(suggestion.filter.toFilterModel())

        val builder = FilterList.SavedFilter.newBuilder()
            .setTitle(suggestion.title)
            .setSaveTime(System.currentTimeMillis())
            .setFilterAsBlob(ByteString.copyFrom(bytes))

        suggestion.description?.let {
            builder.setDescription(it)
        }

        return builder.build()
    }

    suspend fun clear() {
        dataStore.updateData { history ->
            history.toBuilder()
                .clearEntities()
                .build()
        }
    }

    suspend fun clearItem(title: String) {
        dataStore.updateData { history ->
            val position = history.entitiesList.indexOfLast {
                it.title == title
            }
            if (position < 0) return@updateData history
            history.toBuilder()
                .removeEntities(position)
                .build()
        }
    }

    suspend fun getSearchHistory(): List<FeedSearchSuggestionHistory> =
        searchHistoryFlow.map(::toSearchList).first()

    // Keeps at most six entries; a repeated title is moved to the end
    suspend fun saveSearch(suggestion: FeedSearchSuggestionHistory) {
        dataStore.updateData { history ->
            val entries = history.entitiesList.toMutableList()
            val newItem = toEntry(suggestion)
            val item = entries.find { it.title == newItem.title }
            when {
                item == null && entries.size < 6 -> {
                    history
                        .toBuilder()
                        .addEntities(newItem)
                        .build()
                }

                // When the list is full, the first stored entry is dropped before the new one is
                // appended. For example, six entries A to F plus G leave B to G.
                item == null -> {
                    val items = entries
                        .drop(1)
                        .toMutableList()
                    items.add(newItem)
                    history
                        .toBuilder()
                        .clearEntities()
                        .addAllEntities(items)
                        .build()
                }

                else -> {
                    // remove drops the first entry equal to the match, and the replacement with a
                    // fresh save time goes to the end.
                    entries
                        .remove(item)
                    entries
                        .add(newItem)
                    history
                        .toBuilder()
                        .clearEntities()
                        .addAllEntities(entries)
                        .build()
                }
            }
        }
    }

    class NewestFirst : Comparator<FilterList.SavedFilter> {
        override fun compare(o1: FilterList.SavedFilter, o2: FilterList.SavedFilter): Int {
            // The arguments are swapped so that larger save times sort first.
            return compareValues(o2.saveTime, o1.saveTime)
        }
    }
}
