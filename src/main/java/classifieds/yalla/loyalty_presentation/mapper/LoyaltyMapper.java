package classifieds.yalla.loyalty_presentation.mapper;

import loyaltydomain.LevelAchievementsData;
import loyaltydomain.LoyaltyMicroMarketsCategory;
import loyaltydomain.LoyaltyRewards;

import loyalty2.LoyaltyMicroMarketAchievementModel;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface LoyaltyMapper {

    LoyaltyMicroMarketAchievementModel mapHeader(LevelAchievementsData data, String title);

    /**
     * The List is raw, so its element type is not checked here.
     */
    List mapCategories(LoyaltyRewards loyaltyRewards);

    /**
     * Methods taking a Continuation may finish later through it. mapHeader and mapCategories
     * return their result directly.
     */
    Object mapItems(List items, int level, boolean isExpanded, boolean isEnabled, Continuation continuation);

    Object mapRewardItems(List rewards, Continuation continuation);

    Object mapToLoyaltyData(LoyaltyMicroMarketsCategory loyaltyMicroMarketsCategory, Continuation continuation);

}
