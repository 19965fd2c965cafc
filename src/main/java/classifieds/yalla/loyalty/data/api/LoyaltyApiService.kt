package classifieds.yalla.loyalty.data.api

import ads.DELETE
import ads.EncodedLabel
import ads.GET
import ads.POST
import classifieds.yalla.loyalty.data.model.LoyaltyCategoryLevelDTO
import classifieds.yalla.loyalty.data.model.LoyaltyLevelAchievementsDTO
import classifieds.yalla.loyalty.data.model.LoyaltyMicroMarketEventDTO
import classifieds.yalla.loyalty.data.model.LoyaltyMicroMarketsCategoryDTO
import classifieds.yalla.loyalty.data.model.LoyaltyMicroMarketsDTO
import classifieds.yalla.loyalty.data.model.LoyaltySaveLevelDTO

/**
 * Each {name} placeholder in a path is filled from the parameter carrying the matching
 * EncodedLabel.
 */
interface LoyaltyApiService {

    @GET("v3/user-micromarkets")
    suspend fun getMicroMarkets(): LoyaltyMicroMarketsDTO

    @GET("v3/user-micromarkets/category/{category_id}")
    suspend fun getMicroMarketById(@EncodedLabel("category_id") categoryId: Long): LoyaltyMicroMarketsCategoryDTO

    @GET("v3/user-micromarkets/category/{category_id}/level/{level}")
    suspend fun getLevelAchievements(
        @EncodedLabel("category_id") categoryId: Long,
        @EncodedLabel("level") level: Int
    ): LoyaltyLevelAchievementsDTO

    /**
     * Returns a bare JSON array, one element per level of the category.
     */
    @GET("v3/micromarket-levels/payment-prices/category/{category_id}")
    suspend fun getLoyaltyLevelPrices(@EncodedLabel("category_id") categoryId: Long): List<LoyaltyCategoryLevelDTO>

    /**
     * No response body is read.
     */
    @DELETE("v3/user-events/category/{category_id}")
    suspend fun deleteLoyaltyEvent(@EncodedLabel("category_id") categoryId: Long)

    @GET("v3/user-events")
    suspend fun getLoyaltyEvents(): List<LoyaltyMicroMarketEventDTO>

    /**
     * POST with an empty body; only the category id from the path is sent.
     */
    @POST("v3/user-micromarkets/max-level/category/{category_id}")
    suspend fun saveLevel(@EncodedLabel("category_id") categoryId: Long): LoyaltySaveLevelDTO
}
