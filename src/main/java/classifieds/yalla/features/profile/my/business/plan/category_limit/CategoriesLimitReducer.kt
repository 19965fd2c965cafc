/*
 * Builds parts of the categories-limit screen from the plan bundle and the view-model state.
 * getCallbackForm fills a phone callback form from an existing form or the stored user's mobile
 * number. On its first call, updateTabs creates tabs from the plan's free-ads limits; after that
 * it only moves the selection to state.selectedTab. buildSelectTitle puts the selected tab's name
 * into a translated template.
 */
package classifieds.yalla.features.profile.my.business.plan.category_limit

import app.campaign.CampaignCallBackVM
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.payment.ppv.model.BusinessPlanVM
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.profile.my.business.plan.category_limit.models.CategoriesLimitTabVM
import classifieds.yalla.translations.data.local.ResourceStorage
import java.util.Locale
import common.model.Identifiable
import app.factory.store.PhoneCodeLookup
import app.resources4.StringResources

class CategoriesLimitReducer(
    private val resourceStorage: ResourceStorage,
    private val userStorage: UserStorage,
    private val countryManager: CountryManager,
    private val codeOperations: PhoneCodeLookup,
    private val businessOperations: BusinessOperations
) {

    suspend fun getCallbackForm(adapterItems: List<Identifiable>, callback: CampaignCallBackVM?): CampaignCallBackVM {
        // An explicit callback takes priority; otherwise the first callback form among the adapter
        // items is reused, and with neither, form is null.
        val form = callback ?: adapterItems.filterIsInstance<CampaignCallBackVM>().firstOrNull()
        val user = userStorage.getUserSuspend()
        val code = form?.phoneCode?.code
        val number = with(form) {
            // Only when both code and number are empty is the user's mobile used, or an empty
            // string if there is none; otherwise they are joined, e.g. code "+1" and number "555"
            // give "+1555".
            if (code.isNullOrEmpty() && this?.phoneNumber.isNullOrEmpty()) user?.mobile ?: ""
            else "$code${this?.phoneNumber}"
        }
        // A non-empty form code picks the country by that code, otherwise the current country's
        // phone code is used; both results are forced non-null with !!, so a missing match throws.
        val country = if (!code.isNullOrEmpty()) {
            codeOperations.findByShortName(code)!!
        } else {
            countryManager.getCurrentCountryPhoneCodeSuspend()!!
        }
        val phoneNumber = codeOperations.lookupEntry(number, country.code)
        // The title text depends on whether business operations are enabled.
        val title = if (businessOperations.isEnabled()) {
            resourceStorage.getString(StringResources.ppv__to_upgrade_your_business_profile_leave_your_contact_phone_number)
        } else {
            resourceStorage.getString(StringResources.bp_push__with_a_business_profile_you_can_run_promotion)
        }

        return CampaignCallBackVM(
            country,
            title,
            phoneNumber = phoneNumber.phone,
            loyaltyFlow = countryManager.isLoyaltyCountrySuspend()
        )
    }

    fun buildSelectTitle(state: CategoriesLimitViewModel.CategoriesLimitTabsState): String {
        val selectName = resourceStorage.getString(StringResources.ppv__select_name)
        // The tab name is lowercased with the default locale and is empty when no tab is selected;
        // every "{name}" in the template is replaced.
        val tabName = state.selectedTab?.name?.lowercase(Locale.getDefault()) ?: ""
        return selectName.replace("{name}", tabName, false)
    }

    fun updateTabs(
        state: CategoriesLimitViewModel.CategoriesLimitTabsState,
        bundle: CategoriesLimitBundle
    ) = if (state.tabs.isEmpty()) {
        val selectedLimitId = findSelectedLimitId(bundle.plan)
        val builtTabs = bundle.plan.freeAdsLimit?.models.orEmpty().map { adLimit ->
            CategoriesLimitTabVM(
                adLimit.id,
                adLimit.name,
                adLimit.id == selectedLimitId
            )
        }
        // findLast means that if several tabs were marked, the last one becomes selected; if none
        // matched, the selected tab is null.
        val selectedTab = builtTabs.findLast { it.isSelected }

        state.withTabs(builtTabs, selectedTab)
    } else {
        // Only the tab whose id equals the selected tab's id stays selected, so a null selectedTab
        // clears every flag.
        val updatedTabs = state.tabs.map { tab -> tab.copy(isSelected = tab.id == state.selectedTab?.id) }
        state.withTabs(updatedTabs, updatedTabs.findLast { it.isSelected })
    }

    // -1 when the plan has no free ads limit or no model matches the chosen id
    private fun findSelectedLimitId(plan: BusinessPlanVM): Long = plan.freeAdsLimit?.let { freeAdsLimitVM ->
        val modelId = plan.selectedFreeAdsLimit?.id
            ?: freeAdsLimitVM.default

        freeAdsLimitVM.models.find { model -> model.id == modelId }?.id ?: -1L
    } ?: -1L
}
