/*
 * Declares the Retrofit calls the ads data layer makes for ad details, ad feeds, activating,
 * deactivating and deleting ads, favorites, the cart and user status. Each suspend function waits
 * for the response and decodes the body into the declared DTO; functions with no return type only
 * need a success status. Retrofit throws on a non-2xx status. Feed calls take a caller-built URL
 * and query map, so one method can serve several feed endpoints.
 */
package classifieds.yalla.ads.data.api

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

import classifieds.yalla.ads.data.model.AdDTO
import classifieds.yalla.ads.data.model.AdDetailsDTO
import classifieds.yalla.ads.data.model.AdFeedAdsDTO
import classifieds.yalla.ads.data.model.AdIdsDTO
import classifieds.yalla.ads.data.model.AdIdsListDTO
import classifieds.yalla.ads.data.model.AdRecommendationsDTO
import classifieds.yalla.ads.data.model.AdUserStatusDTO

interface AdApiService {

    @GET("v3/ads/details/{id}")
    suspend fun getAdDetails(
            @Path(value = "id") id: Long,
            @Header("X-Cache-ByPass") myAd: String? = null,
    ): AdDTO

    @GET("v3/ads/my-ad-recommendations/{category_id}")
    suspend fun getRecommendations(
            @Path("category_id") categoryId: Long
    ): AdRecommendationsDTO

    @GET
    suspend fun getAds(
            @Url url: String,
            @QueryMap searchQuery: Map<String, String?>
    ): AdFeedAdsDTO

    /**
     * There is no query map here, so any filters must already be part of the url.
     */
    @GET
    suspend fun getCustomFeedAds(@Url url: String): AdFeedAdsDTO

    @GET
    suspend fun myActiveAds(
            @Url url: String,
            @QueryMap searchQuery: Map<String, String?>
    ): AdFeedAdsDTO

    @GET
    suspend fun getRecommendedForUser(
            @Url url: String,
            @QueryMap searchQuery: Map<String, String?>
    ): AdFeedAdsDTO

    @GET
    suspend fun mySoldAds(
            @Url url: String,
            @QueryMap searchQuery: Map<String, String?>
    ): AdFeedAdsDTO

    /**
     * This call takes no body and ignores the response. Unlike the other ad calls, it uses the v32
     * path prefix.
     */
    @POST("v32/posting-ads/{adId}/activate")
    suspend fun activateAd(@Path("adId") adId: Long)

    /**
     * The update-set calls take an AdDetailsDTO body, while deactivate-set and delete-set take an
     * explicit list of ids.
     */
    @POST("v3/catalog/ads/update-set/activate")
    suspend fun activateAllAds(@Body adDetailsDTO: AdDetailsDTO)

    /**
     * A single deactivation uses PUT, while the set variants use POST.
     */
    @PUT("v3/catalog/ads/{id}/deactivate")
    suspend fun deactivateAd(@Path("id") adId: Long)

    @POST("v3/catalog/ads/update-set/deactivate")
    suspend fun deactivateAllAds(@Body adDetailsDTO: AdDetailsDTO)

    @POST("v3/catalog/ads/deactivate-set")
    suspend fun deactivateAds(@Body adIdsList: AdIdsListDTO)

    // DELETE with a request body needs the generic HTTP annotation
    @HTTP(method = "DELETE", path = "v3/catalog/ads/delete-set", hasBody = true)
    suspend fun deleteAds(@Body adIdsList: AdIdsListDTO)

    @DELETE("v3/catalog/ads/{id}")
    suspend fun deleteAd(@Path("id") adId: Long)

    @POST("v3/catalog/ads/update-set/delete")
    suspend fun deleteAllAds(@Body adDetailsDTO: AdDetailsDTO)

    //favorites
    @GET("v3/favorites/ids/my")
    suspend fun favoriteIds(): AdIdsDTO

    /**
     * The server returns a list of feeds for one feed_type, not a single feed.
     */
    @GET("v3/ads/cart/feed")
    suspend fun cartFeeds(@Query("feed_type") feedType: String): List<AdFeedAdsDTO>

    @GET("v3/marketplace/cart/cart/ids")
    suspend fun getCartAdIds(): List<Long>

    @POST("v3/favorites/create/{ad_id}")
    suspend fun createFavorite(@Path("ad_id") adId: Long)

    @DELETE("v3/favorites/delete/{ad_id}")
    suspend fun deleteFavorite(@Path("ad_id") adId: Long)

    @DELETE("v3/favorites/delete/all")
    suspend fun cleanFavorites()

    @POST("v3/marketplace/cart/cart/{adId}")
    suspend fun addToCart(@Path("adId") adId: Long)

    @DELETE("v3/marketplace/cart/cart/{adId}")
    suspend fun removeFromCart(@Path("adId") adId: Long)

    /**
     * Retrofit expands the list into a repeated parameter, so ids [5, 9] become
     * userIds[]=5&userIds[]=9, with the brackets URL-encoded.
     */
    @GET("v3/users/get-user-status")
    suspend fun getUserStatus(
            @Query("userIds[]") userIds: List<Long>
    ): List<AdUserStatusDTO>
}
