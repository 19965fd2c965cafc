package classifieds.yalla.features.payment.ppv.controller.campaign

import adviews.BusinessPlanMapper
import android.util.SparseArray
import app.campaign.CampaignSliderVM
import app.campaign.CampaignState
import app.factory.store.PhoneCodeLookup
import campaign.CampaignBuilderVm
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.payment.complex_purchase.features.CampaignProduct
import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils
import classifieds.yalla.features.payment.ppv.model.BusinessPlanVM
import classifieds.yalla.features.payment.ppv.model.CampaignProductVm
import classifieds.yalla.features.payment.ppv.model.ProductLabelVm
import classifieds.yalla.features.payment.ppv.model.ads.CampaignVM
import classifieds.yalla.model3.ad.ppv.AdCampaign
import payment.ppv.mapper.toViewModel
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.my.business.edit.data.ui.PackagePriceVM
import classifieds.yalla.shared.AppResourceProvider
import classifieds.yalla.shared.data.storage.CurrencyCatalog
import classifieds.yalla.shared.data.storage.LocalizedResources
import common.model.Identifiable
import experiments.ExperimentsResolver

/**
 * Builds the campaign screen state (its item list, title and submit action) from the loaded
 * campaign data, and maps paid products to the labels shown on ads.
 */
class CampaignReducer(
    private val appResourceProvider: AppResourceProvider,
    private val resStorage: LocalizedResources,
    private val userStorage: UserStorage,
    private val countryManager: CountryManager,
    private val phoneCodeLookup: PhoneCodeLookup,
    private val experimentsResolver: ExperimentsResolver,
    private val flagStateResolver: CompositeFlagStateResolver,
    private val campaignStorage: CampaignStorage,
    private val businessPlanMapper: BusinessPlanMapper,
    private val bbUtils: BBUtils,
    private val currencyCatalog: CurrencyCatalog
) {

    /**
     * A slider reload keeps every item but the slider, which is rebuilt from the new data with the
     * steps the user chose; a full load rebuilds the whole list. The state's vm takes the selected
     * steps' price and duration as the ones paid.
     */
    suspend fun mapToUiModel(
        bundle: CampaignBuilderBundle,
        loaded: CampaignBuilderVm,
        isReloadSlider: Boolean,
        state: CampaignState
    ): CampaignState {
        val chosen = state.params.filterIsInstance<CampaignSliderVM>().firstOrNull()?.takeIf { isReloadSlider }
        val slider = buildSlider(loaded).let { if (chosen == null) it else it.copy(selectedBudget = chosen.selectedBudget.takeIf { i -> i in loaded.prices.indices } ?: it.selectedBudget, selectedDuration = chosen.selectedDuration.takeIf { i -> i in loaded.durations.indices } ?: it.selectedDuration) }
        val vm = loaded.copy(defaultPrice = loaded.prices[slider.selectedBudget], defaultDuration = loaded.durations[slider.selectedDuration])
        val params: MutableList<Any> = if (isReloadSlider) {
            state.params.map { if (it is CampaignSliderVM) slider else it }.toMutableList()
        } else {
            mutableListOf<Any>().apply {
                vm.loyaltyCard?.let { add(it) }
                add(slider)
                if (vm.canBeUpgraded) addAll(vm.businessPlans)
            }
        }
        return state.copy(
            params = params,
            title = vm.categoryFormattedName,
            vm = vm,
            submitButtonAction = submitAction(vm.defaultPrice.walletPrice.formattedPriceWithCurrency, bundle.isPpvActive),
            showPushCallbackTooltipButton = campaignStorage.canShowTooltipCallbackPush()
        )
    }

    /**
     * Writes the changed plan into the list; withLimits false also drops the plan's selected
     * free-ads limit.
     */
    fun updateBusinessPlan(plan: BusinessPlanVM, state: CampaignState, withLimits: Boolean): CampaignState {
        val updated = if (withLimits) plan.copy(isLoadingPrice = true) else plan.copy(isLoadingPrice = false, selectedFreeAdsLimit = null)
        return state.copy(params = replaceItem(state.params, updated))
    }

    /**
     * Stores the loaded package price in the plan and makes it the submit action's price.
     */
    fun toCampaignState(price: PackagePriceVM, plan: BusinessPlanVM, state: CampaignState): CampaignState {
        val updated = plan.copy(packagePrice = price, isLoadingPrice = false)
        return state.copy(
            params = replaceItem(state.params, updated),
            submitButtonAction = PaymentResult.Success(price.priceForUi.toString())
        )
    }

    fun buildProductLabels(products: List<CampaignProductVm>?): List<ProductLabelVm> =
        products.orEmpty().map {
            ProductLabelVm(it.id, it.caption, it.image, it.color, it.colorDisabled, it.iconDisabled,
                it.showNameDisabled == true, isEnabled = true, name = it.name, description = it.description)
        }

    /**
     * Keeps only the product ids the catalogue knows, in the given order.
     */
    fun mapFeatures(productIds: List<Int>?, products: SparseArray<CampaignProduct>): List<CampaignProduct> =
        productIds.orEmpty().mapNotNull { products.get(it) }

    /**
     * Keeps the ad's campaigns whose type is a product slug the catalogue knows, as view models.
     */
    fun findCampaign(adCampaigns: List<AdCampaign>?, products: SparseArray<CampaignProduct>): List<CampaignVM>? =
        adCampaigns?.filter { campaign ->
            (0 until products.size()).any { products.valueAt(it).slug == campaign.type }
        }?.map { it.toViewModel() }

    fun buildFeatureVms(features: List<CampaignProduct>): List<ProductLabelVm> =
        features.map {
            ProductLabelVm(it.id, it.name, it.icon, it.color, it.colorDisabled, it.iconDisabled,
                it.showNameDisabled == true, isEnabled = true, name = it.name, description = it.description)
        }

    private fun buildSlider(vm: CampaignBuilderVm): CampaignSliderVM =
        CampaignSliderVM(
            budgetSums = vm.prices.map { it.mappedStep },
            selectedBudget = vm.prices.indexOf(vm.defaultPrice).coerceAtLeast(0),
            defaultBudget = vm.prices.indexOf(vm.defaultPrice).coerceAtLeast(0),
            durations = vm.durations.map { it.mappedStep },
            selectedDuration = vm.defaultDuration.mappedStep.progressValue,
            showDuration = vm.durations.size > 1,
            isSelectedToPaid = true,
            selectedProducts = vm.products,
            sliderPointProducts = null,
            isExperimentColorBlack = false
        )

    private fun submitAction(price: String, isPpvActive: Boolean): PaymentResult =
        if (isPpvActive) PaymentResult.Failure(price) else PaymentResult.Success(price)

    private fun replaceItem(params: MutableList<Any>, item: Identifiable): MutableList<Any> =
        params.map { if (it is Identifiable && it.id() == item.id()) item else it }.toMutableList()
}
