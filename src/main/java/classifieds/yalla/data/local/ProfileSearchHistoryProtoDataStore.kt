/*
 * Keeps a short history of profile search suggestions in a protobuf DataStore file and maps stored
 * entries to and from SearchSuggestionHistoryVM. The store and its read flow are built lazily on
 * first use. Reads take one snapshot from a flow that turns IO errors into an empty list. Writes
 * store each filter as a serialized byte blob with a save timestamp, and evict the oldest entry
 * once six are held.
 */
package classifieds.yalla.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import analytics.events.FilterList
import app.cache.CacheSerializer
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import classifieds.yalla.features.profile.filter.models.SearchSuggestionHistoryVM
import classifieds.yalla.filter_presentation.model.FilterModel
import com.google.protobuf.ByteString
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class ProfileSearchHistoryProtoDataStore(context: Context) {

    /**
     * If the serializer reports a CorruptionException, the file is replaced by an empty FilterList
     * instead of the read failing.
     */
    private val Context.internalDataStore: DataStore<FilterList> by dataStore(
        fileName = "profile_feed_search_history.pb",
        serializer = ProfileSearchHistorySerializer,
        corruptionHandler = ReplaceFileCorruptionHandler {
            FilterList.newBuilder().build()
        }
    )

    /**
     * Lazy, so the file is only opened on the first read or write.
     */
    private val dataStoreLazy = lazy { createDataStore(context) }
    private val dataStore: DataStore<FilterList> by dataStoreLazy

    private val filterModelSerializer = CacheSerializer()

    private val searchFlowLazy = lazy { createSearchFlow() }
    private val searchFlow: Flow<FilterList> by searchFlowLazy

    private fun createDataStore(context: Context): DataStore<FilterList> = context.internalDataStore

    /**
     * Only IOException is absorbed, by emitting an empty list; any other error still propagates to
     * the caller.
     */
    private fun createSearchFlow(): Flow<FilterList> = dataStore.data
        .catch {
            if (it !is IOException) throw it

            emit(FilterList.getDefaultInstance())
        }

    /**
     * The save time stamped here is what saveSearch sorts on to choose the entry to evict.
     */
    private fun toEntity(vm: SearchSuggestionHistoryVM): FilterList.SavedFilter = FilterList.SavedFilter.newBuilder()
        .setTitle(vm.title)
        .setSaveTime(System.currentTimeMillis())
        .setFilterAsBlob(ByteString.copyFrom(filterModelSerializer.toBytes(vm.filter)))
        .apply {
            // Protobuf setters reject null, so the description is set only when present.
            vm.description?.let {
                setDescription(it)
            }
        }
        .build()

    /**
     * The title fills both of the first two view model fields; if the blob deserializes to null, a
     * FilterModel built from the title is used instead.
     */
    private fun toViewModels(history: FilterList): List<SearchSuggestionHistoryVM> = history.entitiesList.map { entity ->
        val title = entity.title
        val filter = entity.filterAsBlob?.let {
            val blob: FilterModel? =
                filterModelSerializer.fromBytes(it.toByteArray()) as FilterModel?
            blob
        } ?: FilterModel(title)
        SearchSuggestionHistoryVM(title, title, filter, entity.description)
    }

    /**
     * first() returns the current stored list once rather than observing later changes.
     */
    suspend fun getSearchHistory(): List<SearchSuggestionHistoryVM> = searchFlow
        .map { toViewModels(it) }
        .first()

    suspend fun saveSearch(vm: SearchSuggestionHistoryVM) {
        // updateData runs this block as one atomic read-modify-write over the stored list.
        dataStore.updateData { history ->
            history.entitiesList
                .toMutableList()
                .run {
                    // Once six entries are stored, the oldest one is dropped before the new one is added
                    if (size < 6) {
                        history
                            .toBuilder()
                            .clearEntities()
                            .addAllEntities(this)
                            .addEntities(toEntity(vm))
                            .build()
                    } else {
                        // Sorting this copy in place by save time puts the oldest first; with
                        // times 10 to 60, the entry at 10 is dropped and the new one is appended,
                        // leaving six.
                        sortBy { it.saveTime }
                        drop(1)
                            .toMutableList()
                            .run {
                                add(toEntity(vm))

                                history
                                    .toBuilder()
                                    .clearEntities()
                                    .addAllEntities(this)
                                    .build()
                            }
                    }
                }
        }
    }
}
