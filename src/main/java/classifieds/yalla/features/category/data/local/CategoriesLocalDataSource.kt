/*
 * Persists the category tree and its creation time in a Protobuf DataStore, converting to and from
 * CategoriesWithTimestamp with the extension functions in CategoryProtoConverter. Reads take one
 * snapshot of the data flow and turn an IOException into an empty message. Writes replace the
 * stored list in a single updateData transaction.
 */
package classifieds.yalla.features.category.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import model.CategoriesWithTimestamp
import analytics.events.CategoryListResponse

/**
 * Local data source for categories backed by Protobuf DataStore.
 */
class CategoriesLocalDataSource(private val context: Context) {

    /**
     * Only the creation time and category list are reset, in one transaction, so readers never see
     * one field cleared without the other.
     */
    suspend fun clear() {
        dataStore.updateData {
            it.toBuilder()
                .clearCreationTime()
                .clearCategories()
                .build()
        }
    }

    suspend fun getCategories(): CategoriesWithTimestamp {
        // first() suspends until DataStore emits its current value and then stops collecting; an
        // empty store gives default field values.
        return categoriesFlow.first().toCategoriesModel()
    }

    suspend fun saveCategories(data: CategoriesWithTimestamp) {
        // Categories are cleared before addAll because addAll appends; without the clear, the new
        // list would be added after the old one.
        dataStore.updateData {
            it.toBuilder()
                .clearCategories()
                .clearCreationTime()
                .addAllCategories(data.categories.toProtoList())
                .setCreationTime(data.timestamp)
                .build()
        }
    }

    private val dataStore: DataStore<CategoryListResponse> by lazy {
        context.categoriesDataStore
    }

    // Falls back to an empty list when the stored file can't be read
    private val categoriesFlow: Flow<CategoryListResponse> by lazy {
        dataStore.data
            .catch {
                if (it is IOException) {
                    emit(CategoryListResponse.getDefaultInstance())
                } else {
                    throw it
                }
            }
    }
}
