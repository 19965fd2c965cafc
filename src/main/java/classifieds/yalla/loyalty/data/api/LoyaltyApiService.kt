/*
 * Declares the loyalty HTTP endpoints as Retrofit suspend functions, each called from a coroutine
 * through a Retrofit-built implementation. Every {placeholder} in a path is filled from the
 * matching @Path argument, and the response body is converted into the DTO named as the return
 * type. The endpoints read a user's micro-markets, a single category, a level's achievements,
 * level prices and pending events, delete a category's event, and save a category's maximum level.
 */
package classifieds.yalla.loyalty.data.api

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import classifieds.yalla.loyalty.data.model.LoyaltyCategoryLevelDTO
import classifieds.yalla.loyalty.data.model.LoyaltyLevelAchievementsDTO
import classifieds.yalla.loyalty.data.model.LoyaltyMicroMarketEventDTO
import classifieds.yalla.loyalty.data.model.LoyaltyMicroMarketsCategoryDTO
import classifieds.yalla.loyalty.data.model.LoyaltyMicroMarketsDTO
import classifieds.yalla.loyalty.data.model.LoyaltySaveLevelDTO

interface LoyaltyApiService {

    @GET("v3/user-micromarkets")
    suspend fun getMicroMarkets(): LoyaltyMicroMarketsDTO

    /**
     * The {category_id} placeholder is filled from categoryId, so 42 requests
     * v3/user-micromarkets/category/42.
     */
    @GET("v3/user-micromarkets/category/{category_id}")
    suspend fun getMicroMarketById(@Path("category_id") categoryId: Long): LoyaltyMicroMarketsCategoryDTO

    /**
     * Both placeholders are filled, so category 42 and level 3 request
     * v3/user-micromarkets/category/42/level/3.
     */
    @GET("v3/user-micromarkets/category/{category_id}/level/{level}")
    suspend fun getLevelAchievements(
        @Path("category_id") categoryId: Long,
        @Path("level") level: Int
    ): LoyaltyLevelAchievementsDTO

    @GET("v3/micromarket-levels/payment-prices/category/{category_id}")
    suspend fun getLoyaltyLevelPrices(@Path("category_id") categoryId: Long): List<LoyaltyCategoryLevelDTO>

    /**
     * There is no return type, so callers learn only whether the call completed or threw.
     */
    @DELETE("v3/user-events/category/{category_id}")
    suspend fun deleteLoyaltyEvent(@Path("category_id") categoryId: Long)

    @GET("v3/user-events")
    suspend fun getLoyaltyEvents(): List<LoyaltyMicroMarketEventDTO>

    @POST("v3/user-micromarkets/max-level/category/{category_id}")
    suspend fun saveLevel(@Path("category_id") categoryId: Long): LoyaltySaveLevelDTO
}
