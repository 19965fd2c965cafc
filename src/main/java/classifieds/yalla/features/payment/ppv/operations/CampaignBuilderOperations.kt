/*
 * Collects everything the pay-per-view campaign builder screen needs for one ad and turns it into
 * a single view model. Most remote work runs on the IO dispatcher. getCampaignParamsForAd loads
 * the business profile first, because its flags decide which builder endpoint is called and
 * whether business plans are fetched. It then starts the other loads concurrently and gives all
 * results to CampaignBuilderVMMapper. Loyalty levels are the one load that waits on another, since
 * they are derived from the campaign builder response. The other public methods pass requests
 * straight to APIManager for limits, republishing, balance checks, plan pricing and subscriptions.
 */
package classifieds.yalla.features.payment.ppv.operations

import adviews.BusinessPlanMapper
import adviews.PpvMapper
import classifieds.yalla.categories.domain.usecase.GetCategoryIdUseCase
import classifieds.yalla.categories.domain.usecase.GetFlattenBranchOfCategoriesUseCase
import classifieds.yalla.data.api.APIManager
import classifieds.yalla.features.ad.AdOperations
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.payment.complex_purchase.features.PaymentFeaturesOperationV2
import classifieds.yalla.features.payment.ppv.controller.campaign.CampaignBuilderBundle
import classifieds.yalla.features.payment.ppv.model.BusinessPlanVM
import classifieds.yalla.features.payment.ppv.vm.mapper.CampaignBuilderVMMapper
import classifieds.yalla.features.profile.my.business.BusinessStorage
import classifieds.yalla.features.profile.my.business.plan.BusinessProfilePlanSelectionOperations
import classifieds.yalla.loyalty.domain.use_case.LoyaltyGetLoyaltyLevelPricesUseCase
import classifieds.yalla.loyalty_presentation.delegate.LoyaltyRewardsSource
import classifieds.yalla.loyalty_presentation.mapper.LoyaltyMapper
import classifieds.yalla.model3.apirequests.SubscriptionPurchaseBody
import classifieds.yalla.model3.payment.ppv.PPVCampaignBuilderResponse
import classifieds.yalla.shared.SparseArrayValues
import classifieds.yalla.shared.randomUuidHashCode
import classifieds.yalla.wallet.domain.use_case.WalletGetWalletCurrentBalanceUseCase
import dispatchers.CoroutineDispatchers
import experiments.ExperimentsResolver
import extensions.orZero
import app.loyalty2.LoyaltyUpgradeVM
import app.campaign.RewardIconsVM
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Loyalty reward items are served through the LoyaltyRewardsSource delegate passed to the
 * constructor, and getLevels reads them through that delegation.
 */
class CampaignBuilderOperations(
    private val apiManager: APIManager,
    private val mapper: CampaignBuilderVMMapper,
    private val adOperations: AdOperations,
    private val profilePlanSelectionOperations: BusinessProfilePlanSelectionOperations,
    private val businessProfileMapper: BusinessPlanMapper,
    private val businessStorage: BusinessStorage,
    private val ppvMapper: PpvMapper,
    private val paymentProductOperations: PaymentFeaturesOperationV2,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val experimentsResolver: ExperimentsResolver,
    private val getFlattenBranchOfCategoriesUseCase: GetFlattenBranchOfCategoriesUseCase,
    private val walletGetWalletCurrentBalanceUseCase: WalletGetWalletCurrentBalanceUseCase,
    private val getCategoryIdUseCase: GetCategoryIdUseCase,
    private val loyaltyGetLoyaltyLevelPricesUseCase: LoyaltyGetLoyaltyLevelPricesUseCase,
    private val loyaltyMapper: LoyaltyMapper,
    loyaltyRewardsItemsDelegate: LoyaltyRewardsSource,
) : LoyaltyRewardsSource by loyaltyRewardsItemsDelegate {

    /**
     * All async blocks are children of this withContext scope, so a failure in any load cancels
     * the rest and the exception reaches the caller; nothing is mapped from partial results.
     */
    suspend fun getCampaignParamsForAd(bundle: CampaignBuilderBundle) = withContext(coroutineDispatchers.io) {
        val businessProfile = businessStorage.getBusinessProfile(true)

        val adAsync = async { loadAd(bundle) }
        val walletBalanceAsync = async { walletGetWalletCurrentBalanceUseCase.execute() }
        val campaignBuilderAsync = async {
            // A business value of false or null selects the full builder call with goals, while
            // only true selects the lighter params call; moderation is always passed as true here.
            fetchCampaignBuilder(bundle.adId, true, businessProfile.business != true)
        }
        val productsAsync = async { paymentProductOperations.getProducts() }
        val businessPlansAsync = async {
            // If canBeUpgraded is false or null, the result is an empty list and no plan request
            // is made.
            if (businessProfile.canBeUpgraded != true) emptyList()
            else getBusinessProfilePlans()
        }
        // This awaits the same Deferred that is awaited again for the mapper, so the builder
        // response is fetched only once.
        val loyaltyLevelsAsync = async { getLevels(campaignBuilderAsync.await()) }

        // loadAd returns the ad paired with its quoted category path, which is destructured here.
        val (adModel, categoryName) = adAsync.await()
        mapper.map(
            adItem = adModel,
            categoryName = categoryName,
            walletPrice = walletBalanceAsync.await(),
            details = campaignBuilderAsync.await(),
            businessProfile = businessProfile,
            bundle = bundle,
            businessPackages = businessPlansAsync.await(),
            upgradeLoyalty = loyaltyLevelsAsync.await(),
            products = SparseArrayValues(productsAsync.await()).toList()
        )
    }

    private suspend fun getBusinessProfilePlans() = withContext(coroutineDispatchers.io) {
        val plans = profilePlanSelectionOperations.getBusinessProfilePlans(100)
        businessProfileMapper.toBusinessPlans(plans)
    }

    private suspend fun loadAd(bundle: CampaignBuilderBundle) = withContext(coroutineDispatchers.io) {
        val adModel = adOperations.getAdById(bundle.adId, true)
        adModel to getCategoryFlattenNameForAdModel(adModel)
    }

    private suspend fun fetchCampaignBuilder(id: Long, moderation: Boolean, shouldLoadGoals: Boolean) =
        if (shouldLoadGoals) {
            apiManager.getCampaignBuilder(id, moderation)
        } else {
            apiManager.getCampaignBuilderParams(id, moderation)
        }

    /**
     * This uses the single-argument getCampaignBuilder and keeps only the limit part of the
     * response.
     */
    suspend fun getCampaignLimitAd(adId: Long) = withContext(coroutineDispatchers.io) {
        val response = apiManager.getCampaignBuilder(adId)
        ppvMapper.map(response.limit)
    }

    private suspend fun getLevels(response: PPVCampaignBuilderResponse): LoyaltyUpgradeVM? {
        // The levels block is shown when either experiment flag is on; otherwise, or when the
        // response has no micromarket, the result is null and the mapper gets no upgrade section.
        val showLevels = experimentsResolver.getExperiments().fetchDiscountLevelPurchaseTwo()
            || experimentsResolver.getExperiments().fetchDiscountLevelPurchaseThree()
        if (!showLevels) return null

        val microMarket = response.micromarket ?: return null
        // Example: level 3 with paidLevel 3 counts as paid maximum only if endTime is set; with a
        // null endTime it is false.
        val isPaidMaximum = microMarket.endTime != null && microMarket.paidLevel == microMarket.level

        val categoryLevels = loyaltyGetLoyaltyLevelPricesUseCase.execute(microMarket.categoryId.orZero())

        // defaultPosition stays 0 unless a mapped item matches the current level. If several items
        // match, the last one wins.
        var defaultPosition = 0
        val levels = loyaltyMapper.mapItems(
            loyalityList = categoryLevels,
            currentLevel = microMarket.level.orZero(),
            isPaidMaximum = isPaidMaximum,
            shouldBeHighlighted = true,
        ).onEachIndexed { index, loyaltyItemDelegateVM ->
            if(!isPaidMaximum && microMarket.level == loyaltyItemDelegateVM.level){
                // Example: when the item at index 2 has the current level and the maximum is not
                // paid, the default selection becomes 2.
                defaultPosition = index
            }
        }

        // A missing level or category id becomes 0 through orZero before it reaches the view
        // model.
        return LoyaltyUpgradeVM(
            levels,
            microMarket.level.orZero(),
            defaultPosition,
            isPaidMaximum && microMarket.level == 9,
            isPaidMaximum,
            microMarket.categoryId.orZero(),
            RewardIconsVM(randomUuidHashCode(), getRewards(true).toMutableList())
        )
    }

    suspend fun reModeratedAd(adId: Long) {
        withContext(coroutineDispatchers.io) {
            apiManager.republishAd(adId)
        }
    }

    suspend fun isEnoughBalance(price: Long, currency: Int) = withContext(coroutineDispatchers.io) {
        apiManager.isEnoughBalance(price, currency)
    }

    /**
     * The category id is resolved first, then the flattened branch of that category is fetched,
     * and its names become the displayed path.
     */
    private suspend fun getCategoryFlattenNameForAdModel(adModel: AdModel) = withContext(coroutineDispatchers.io) {
        val flattenCategories = getFlattenBranchOfCategoriesUseCase.getFlattenBranchOfCategories(
            getCategoryIdUseCase.getCategoryId(
                adModel.categoryId.id
            ), false
        )
        val result = flattenCategories.joinToString("/ ") { it.name }
        // Example: a 130-character path keeps its first 110 characters and gains an ellipsis,
        // giving 111 characters, or 113 once the quotes are added.
        val filteredResult = if (result.length > 110) {
            result.take(110) + "\u2026"
        } else {
            result
        }
        "\"$filteredResult\""
    }

    /**
     * A selected free-ads limit or wallet balance item that is missing becomes a null id for the
     * price request.
     */
    suspend fun getPriceForBusinessProfile(businessPlan: BusinessPlanVM) = withContext(coroutineDispatchers.io) {
        val freeAdsLimitId = businessPlan.selectedFreeAdsLimit?.id
        val walletBalanceItemId = businessPlan.selectedWalletBalanceItem?.id
        getPriceForBusinessProfile(businessPlan, freeAdsLimitId, walletBalanceItemId)
    }

    /**
     * The API price is mapped together with the plan's isFree flag, so a free plan is shown as
     * free whatever the response says.
     */
    private suspend fun getPriceForBusinessProfile(
        planVM: BusinessPlanVM,
        freeAdsLimitId: Long?,
        walletBalanceItemId: Long?
    ) = businessProfileMapper.toPackagePriceVM(
        apiManager.getPriceForBusinessProfile(
            planVM.id,
            freeAdsLimitId,
            walletBalanceItemId
        ),
        isFree = planVM.isFree
    )

    /**
     * Both subscription calls send the same body to different API methods and return the API
     * result unchanged.
     */
    suspend fun getSubscriptionPurchase(purchaseBody: SubscriptionPurchaseBody) =
        withContext(coroutineDispatchers.io) {
            apiManager.getSubscriptionPurchase(purchaseBody)
        }

    suspend fun buySubscription(purchaseBody: SubscriptionPurchaseBody) = withContext(coroutineDispatchers.io) {
        apiManager.buySubscription(purchaseBody)
    }

    companion object
}
