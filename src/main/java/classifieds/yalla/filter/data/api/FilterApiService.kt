/*
 * Declares Retrofit suspend endpoints that fetch filter definitions: one flag-driven search
 * returning a FilterParamsDTO, and two list variants keyed by category and location or by feed
 * type and user.
 */
package classifieds.yalla.filter.data.api

import classifieds.yalla.filter.data.model.FilterParamDTO
import classifieds.yalla.filter.data.model.FilterParamsDTO
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface FilterApiService {
    /**
     * The three flags become fixed query parameters, and every searchQuery entry is added as a
     * further query parameter.
     */
    @GET("v3/ads/filters")
    suspend fun getFilter(
        @Query("with_filters") withFilters: Boolean,
        @Query("with_empty_values") withEmptyValues: Boolean,
        @Query("with_category_counter") withCategoryCounter: Boolean,
        @QueryMap searchQuery: Map<String, String>
    ): FilterParamsDTO

    /**
     * Retrofit leaves null arguments out of the URL, so any of these location parts may be
     * omitted.
     */
    @GET("v3/params/filter")
    suspend fun getFilterLegacy(
        @Query("category_id") categoryId: Long?,
        @Query("radius") radius: Int?,
        @Query("location[lat]") lat: Double?,
        @Query("location[lng]") lng: Double?,
        @Query("city_id") cityId: Long?,
    ): List<FilterParamDTO>

    @GET("v3/params/profile-filter/{feed_type}/{user_id}")
    suspend fun getFilterForProfile(
        @Path("feed_type") feedType: String,
        @Path("user_id") userId: Long,
    ): List<FilterParamDTO>
}
