package filter

import classifieds.yalla.filter.data.model.FilterLocationDTO

/**
 * The location last chosen in the filter.
 */
interface FilterLocationStorage {

    suspend fun getFilterLocation(): FilterLocationDTO?

    suspend fun clearFilterLocation()
}
