package classifieds.yalla.features.ad.page.my.edit

import catalogmodels.CatalogItem
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.ad.page.AdPageBundle
import classifieds.yalla.features.ad.page.SellerAdPageDelegate
import classifieds.yalla.features.ad.page.my.delegate.AdViewCampaignDelegate
import classifieds.yalla.features.ad.page.my.edit.city.AdChooseCityEvent
import classifieds.yalla.features.ad.page.my.edit.renderer.PPVViewsLimitedItemRenderer2
import classifieds.yalla.features.ad.page.my.renderer.MyAdRejectedStatusRenderer
import classifieds.yalla.features.ad.postingv2.FillAdPresenter
import classifieds.yalla.features.ad.postingv2.edit.location.EditLocationEvent
import classifieds.yalla.features.tracking.analytics.AdAnalytics
import classifieds.yalla.loyalty_presentation.analytics.LoyaltyAnalytics
import classifieds.yalla.loyalty_presentation.model.LoyaltyLevelMode
import classifieds.yalla.loyalty_presentation.ui.upgrade.LoyaltyUpgradeLevelBundle
import classifieds.yalla.shared.core.exception.safeExecute
import classifieds.yalla.shared.navigation.bundles.ShareBundle
import kotlinx.coroutines.launch
import loyalty2.LoyaltyLevelModel
import loyalty.upgrade.factory.LoyaltyUpgradeLevelScreen
import app.screens.ShareScreen

class AdEditPresenter(
    private val adAnalytics: AdAnalytics,
    private val eventBus: EventBus,
    private val loyaltyAnalytics: LoyaltyAnalytics
) :
    FillAdPresenter<AdEditView>(),
    SellerAdPageDelegate,
    AdViewCampaignDelegate,
    PPVViewsLimitedItemRenderer2.Listener,
    MyAdRejectedStatusRenderer.Listener {

    private lateinit var bundle: AdPageBundle

    private fun shareAd(element: String) {
        val view = getView() ?: return
        view.hideKeyboard()
        if (ad.canShare()) {
            // An ad without a url is neither tracked nor shared, so a share event is only recorded
            // when the share screen actually opens.
            val url = ad.url ?: return
            adAnalytics.trackShare("my_ad", element, "tap", bundle.filter, ad.optFields())
            val shareBundle = ShareBundle(url)
            router.openScreen(ShareScreen(shareBundle, resStorage))
        }
    }

    private suspend fun showValidationError(validationMsg: String) {
        getView()?.showErrorMsg(validationMsg)
        // The error is tracked even when no view is attached to display it.
        trackingPublishError(validationMsg)
    }

    private fun speedUpLoyalty(microMarket: LoyaltyLevelModel) {
        viewScope.launch {
            // The same id goes to analytics and to the upgrade screen bundle
            val eventId = 300058
            loyaltyAnalytics.trackEvent("tap", eventId)
            router.popToScreen(
                LoyaltyUpgradeLevelScreen(
                    LoyaltyUpgradeLevelBundle(
                        mode = LoyaltyLevelMode.BUY,
                        level = microMarket.level,
                        categoryId = microMarket.categoryId,
                        eventId = eventId,
                        isLevelPaid = microMarket.isLevelPaid
                    )
                )
            )
        }
    }

    private fun stopPromotion() {
        // Without a running views campaign there is nothing to stop, so no request is made.
        val adViewsCampaignId = ad.adViewsCampaign?.id ?: return
        presenterScope.launch {
            // On failure the ad keeps its previous value and only the error is shown.
            safeExecute(
                { ad = stopPPV.stop(adViewsCampaignId) },
                { e -> errorHelper.handleError(e) { getView()?.showError(it) } }
            )
        }
    }

    private fun subscribeEvents() {
        subscribeToDescriptionChanges()
        subscribeToCategoryUpdated()
        subscribeToPriceChanges()
        subscribeToParamsUpdated()
        subscribeToInputParamChanges()
        subscribeToPhoneChanges()
        subscribeToNameChanges()
    }

    private fun subscribeToCategoryUpdated() {
        viewScope.launch {
            // Picking a new category drops every param chosen so far, so params set under the
            // previous category never survive a category switch.
            eventBus.observe(QueueRegistry.key("CATEGORY_UPDATED_EVENT", CatalogItem::class.java)).collect {
                ad.category = it
                ad.clearParams()
                // With no category or no category name, an empty string is shown instead.
                getView()?.showCategoryName(ad.category?.name ?: "", ad.category?.icon)
            }
        }
    }

    private fun subscribeToCityParam() {
        viewScope.launch {
            eventBus.observe(QueueRegistry.key("AD_CHOOSE_CITY_EVENT", AdChooseCityEvent::class.java)).collect { event ->
                ad.cityModel = event.item
                getView()?.showCityParam(ad.cityModel?.title)
            }
        }
    }

    private fun subscribeToDescriptionChanges() {
        // With no view attached at this moment, no subscription is made and nothing here retries
        // it; the other view-flow subscriptions below behave the same way.
        val view = getView() ?: return
        viewScope.launch {
            view.descriptionFlow().collect {
                // A null description is stored as an empty string, so ad.description is never set
                // to null here.
                ad.description = it ?: ""
            }
        }
    }

    private fun subscribeToInputParamChanges() {
        val view = getView() ?: return
        viewScope.launch {
            view.inputParamCheckedFlow().collect {
                // Each emission is added with plus and nothing here removes entries, so
                // checkboxParams only grows while this collector runs.
                checkboxParams = checkboxParams.plus(it)
            }
        }
    }

    private fun subscribeToNameChanges() {
        val view = getView() ?: return
        viewScope.launch {
            view.nameFlow().collect {
                ad.name = it
            }
        }
    }

    private fun subscribeToParamsUpdated() {
        viewScope.launch {
            eventBus.observe(QueueRegistry.key("PARAM_UPDATED_EVENT", CatalogItem::class.java)).collect {
                ad.setParam(it)
            }
        }
    }

    private fun subscribeToPhoneChanges() {
        val view = getView() ?: return
        viewScope.launch {
            view.phoneFlow().collect {
                ad.phone = it
            }
        }
    }

    private fun subscribeToPriceChanges() {
        val view = getView() ?: return
        viewScope.launch {
            view.priceFlow().collect {
                ad.price = it
            }
        }
    }

    private fun subscribeToSetLocationResult() {
        presenterScope.launch {
            eventBus.observe(QueueRegistry.key("EDIT_LOCATION_EVENT", EditLocationEvent::class.java))
                // Only results of this screen's location request
                .collectFiltered({ it.requestCode == 458 }) {
                    // The event's ad replaces the whole current ad, so any field edits collected
                    // before this result arrives are discarded.
                    ad = it.ad
                }
        }
    }
}
