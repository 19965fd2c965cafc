/*
 * Keeps a short list of recent searches in a proto DataStore file and converts between stored
 * entries and suggestion view models. Reads go through a flow that replaces IO failures with an
 * empty history. They then sort entries newest first and rebuild each FilterModel from its
 * serialized bytes. Writes run inside updateData, which turns a suggestion into an entry stamped
 * with the current time. That entry is appended, replaces a same-titled entry, or evicts the first
 * stored entry once six are kept.
 */
package classifieds.yalla.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import classifieds.yalla.features.filter.FilterModel
import classifieds.yalla.features.search.suggestions.models.SearchSuggestionHistoryVM
import com.google.protobuf.ByteString
import e1.SearchHistory
import e1.SearchHistory.SearchHistoryEntry
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import java.io.IOException

/**
 * When the list has reached this size, saveSearch drops one entry from the front before appending.
 */
private const val MAX_ELEMENTS_COUNT = 6

class SearchHistoryProtoDataStore(context: Context) {

    private val Context.internalDataStore: DataStore<SearchHistory> by dataStore(
        "search_history.pb",
        SearchHistorySerializer
    )

    /**
     * The DataStore is only resolved when a read or write first touches it.
     */
    private val dataStoreLazy = lazy { context.internalDataStore }

    private val serializer = FilterModelSerializer()

    // Unreadable data falls back to an empty history instead of failing the flow.
    private val historyFlowLazy = lazy {
        dataStore.data.catch { exception ->
            if (exception is IOException) {
                emit(SearchHistory.getDefaultInstance())
            } else {
                // Non-IO errors still reach the collector, so getSearchHistory throws them.
                throw exception
            }
        }
    }

    private val dataStore get() = dataStoreLazy.value

    private val historyFlow get() = historyFlowLazy.value

    private fun SearchSuggestionHistoryVM.toEntryProto(): SearchHistoryEntry =
        SearchHistoryEntry.newBuilder().apply {
            setTitle(this@toEntryProto.title)
            // RecencyComparator sorts by this value on read, and re-saving a title refreshes it.
            setTimestamp(System.currentTimeMillis())
            setFilterData(ByteString.copyFrom(serializer.serialize(logicalData)))
            // Protobuf setters reject null, so a missing business name leaves the field at its
            // default.
            if (this@toEntryProto.businessName != null) {
                setBusinessName(this@toEntryProto.businessName)
            }
        }.build()

    /**
     * Entries are stored in insertion order, so a copy is sorted newest first before mapping. An
     * entry whose filter bytes are empty or fail to deserialize gets a FilterModel built from its
     * title alone.
     */
    private fun SearchHistory.toSuggestions(): List<SearchSuggestionHistoryVM> =
        entitiesList
            .toMutableList()
            .apply { if (size > 1) sortWith(RecencyComparator()) }
            .map { entry ->
                val filterModel = if (entry.filterData == null || entry.filterData.isEmpty) {
                    FilterModel(entry.title)
                } else {
                    val serialized = entry.filterData.toByteArray()
                    serializer.deserialize(serialized) ?: FilterModel(entry.title)
                }

                // The suggestion id falls back to the title when the filter model has none.
                SearchSuggestionHistoryVM(
                    filterModel.suggestionId ?: entry.title,
                    entry.title,
                    filterModel,
                    entry.businessName
                )
            }

    /**
     * Takes only the first emitted snapshot, so callers get a one-time list rather than updates.
     */
    suspend fun getSearchHistory(): List<SearchSuggestionHistoryVM> =
        historyFlow.map { it.toSuggestions() }.first()

    // A repeated title replaces its old entry at the end; when full, the first entry is dropped.
    suspend fun saveSearch(suggestion: SearchSuggestionHistoryVM) {
        dataStore.updateData { currentHistory ->
            val currentEntries = currentHistory.entitiesList.toMutableList()
            val newEntry = suggestion.toEntryProto()

            // Matching uses the exact title only, so two searches with the same title but
            // different filters share one slot.
            val existingEntry = currentEntries.firstOrNull {
                it.title == newEntry.title
            }

            when {
                existingEntry == null -> {
                    if (currentEntries.size < MAX_ELEMENTS_COUNT) {
                        currentHistory
                            .toBuilder()
                            .addEntities(newEntry)
                            .build()
                    } else {
                        // Example: with six entries A to F, adding G yields B, C, D, E, F, G.
                        val updatedEntries = currentEntries
                            .drop(1)
                            .toMutableList()
                            .apply {
                                add(newEntry)
                            }
                        currentHistory
                            .toBuilder()
                            .clearEntities()
                            .addAllEntities(updatedEntries)
                            .build()
                    }
                }
                else -> {
                    // Moves the title to the end with a fresh timestamp and the new filter data,
                    // leaving the count unchanged.
                    currentEntries.remove(existingEntry)
                    currentEntries.add(newEntry)
                    currentHistory
                        .toBuilder()
                        .clearEntities()
                        .addAllEntities(currentEntries)
                        .build()
                }
            }
        }
    }
}
