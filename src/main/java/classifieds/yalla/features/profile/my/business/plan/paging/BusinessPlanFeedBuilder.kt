/*
 * Builds and updates the mixed item list on the business plan screen. merge appends a new page to
 * the old items. The first time the list has content, it puts a promo header, an optional sales
 * contact and a title in front. On every call it rebuilds the callback contact item and moves it
 * to the end. updatePlanInFeed and updatePlanPrice each swap one plan, matched by id, for a copy
 * with new button and price state: the first is used while a price is loading, the second once the
 * price arrives.
 */
package classifieds.yalla.features.profile.my.business.plan.paging

import adviews.BusinessPlanMapper
import app.campaign.CampaignCallBackVM
import app.campaign.CampaignHeaderVM
import app.campaign.CampaignTitleVM
import app.contact.BusinessContactVM
import app.factory.store.PhoneCodeLookup
import app.resources2.ColorIds
import app.resources4.StringResources
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.business.util.ListMerger
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.payment.ppv.LoyaltyInfoUrlFactory
import classifieds.yalla.features.payment.ppv.model.BusinessPlanVM
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.profile.my.business.edit.data.ui.PackagePriceVM
import classifieds.yalla.shared.data.storage.LocalizedResources

class BusinessPlanFeedBuilder(
    private val resStorage: LocalizedResources,
    private val userStorage: UserStorage,
    private val countryManager: CountryManager,
    private val codeOperations: PhoneCodeLookup,
    private val businessOperations: BusinessOperations,
    private val ppvStorage: LoyaltyInfoUrlFactory,
    private val businessProfileMapper: BusinessPlanMapper,
    private val flagResolver: CompositeFlagStateResolver
) : ListMerger<Any?> {

    // The displayed number has two of its digits masked
    private fun createSalesContact(): BusinessContactVM {
        // The string has 13 characters, so range 11 until 13 covers its last two, which become XX
        // in the title while phone keeps the full string.
        return BusinessContactVM( phoneTitle = "+555000000000".replaceRange(11, 13, "XX").toString(), phone = "+555000000000")
    }

    /**
     * Reads the phone from any callback item already in the list, so a merge keeps what was
     * entered. When that item has neither a code nor a number, it falls back to the user's mobile,
     * or to an empty string if there is none.
     */
    private fun createContactItem(oldList: List<Any?>): CampaignCallBackVM {
        val contacts = oldList.find { it is CampaignCallBackVM } as? CampaignCallBackVM
        val user = userStorage.getUser()
        val rawPhone: String

        val contactPhoneCode = contacts?.phoneCode?.code
        val contactPhoneNumber = contacts?.phoneNumber

        if (contactPhoneCode.isNullOrEmpty() && contactPhoneNumber.isNullOrEmpty()) {
             rawPhone = user?.mobile  ?: ""
        } else {
            rawPhone = contactPhoneCode + contacts?.phoneNumber
        }

        val countryCode = if (!contactPhoneCode.isNullOrEmpty()) {
            // Both branches must find a code; a null here throws out of merge.
            codeOperations.findByShortName(name = contactPhoneCode)!!
        } else {
            countryManager.getCurrentCountryPhoneCode()!!
        }
        val phoneEntry = codeOperations.lookupEntry(phone = rawPhone, code = countryCode.code)

        val title = if (businessOperations.isEnabled()) {
            resStorage.getString(StringResources.ppv__to_upgrade_your_business_profile_leave_your_contact_phone_number)
        } else {
            resStorage.getString(StringResources.bp_push__with_a_business_profile_you_can_run_promotion)
        }


        return CampaignCallBackVM(phoneCode = countryCode,
                title = title, phoneNumber = phoneEntry.phone,
                alignBottom = oldList.isEmpty(), isMultiPhoneCode = countryManager.isPolandCurrent())
    }

    private fun createPromoHeader(): CampaignHeaderVM =
        CampaignHeaderVM(
            textColor = resStorage.getDimension(ColorIds.primary_text),
            backgroundColor = resStorage.getDimension(ColorIds.buy_now_header_hint_background),
            text = resStorage.getString(StringResources.ppv__business_profile_increases_the_limit_for_the_number_of_free_active_ads),
            titleLink = resStorage.getString(StringResources.ppv__save_money_with_benefits_of_business_profile),
            link = ppvStorage.buildInfoUrl(true))

    override fun merge(old: List<Any?>, new: List<Any?>): List<Any?> {
        val result = ArrayList<Any?>()
        // The header, optional sales contact and title are added once: only when there is at
        // least one item and old does not already hold the header. An empty merge returns just
        // the contact item.
        if (old.none { it is CampaignHeaderVM } && (old.isNotEmpty() || new.isNotEmpty())) {
            result.add(createPromoHeader())


            if (flagResolver.isEnabled(FeatureFlag.BUSINESS_PROFILE_SALES_DEPARTMENT) && countryManager.isAzerbaijan()) {
                result.add(createSalesContact())
            }

            result.add(CampaignTitleVM(text = resStorage.getString(StringResources.all_business_profiles_title)))
         }
        result.addAll(old)
        result.addAll(new)
        // Built from the combined list before the old callback items are removed, so it can still
        // read the phone entered in a previous one.
        val contactItem = createContactItem(result)
        result.removeAll { it is CampaignCallBackVM }
        // Whatever old and new held, the result ends with exactly one callback item.
        result.add(contactItem)
        return result
    }

    fun updatePlanInFeed(businessPlan: BusinessPlanVM, feedItem: List<Any?>, isUpdatedPrice: Boolean) :List<Any?> {
        // Works on a new list, so the caller's list is left unchanged.
        val list = feedItem.toMutableList()
        // While a price loads, the button is disabled and the loading flag is set; passing false
        // resets both.
        val updatedPlan = businessPlan.copy(isButtonEnable = !isUpdatedPrice, isLoadingPrice = isUpdatedPrice)
        // If no plan has this id, find gives null, indexOf gives -1 and the assignment throws
        // IndexOutOfBoundsException.
        val plan = list.find { it is BusinessPlanVM && it.id == businessPlan.id }
        list[list.indexOf(plan)] = updatedPlan
        return list
    }

    fun updatePlanPrice(newPrice: PackagePriceVM, businessPlan: BusinessPlanVM, feedItem: List<Any?>) :List<Any?> {
        val list = feedItem.toMutableList()
        // Rebuilds the button text from the new price and clears the loading state that
        // updatePlanInFeed set with isUpdatedPrice true.
        val updatedPlan = businessPlan.copy(buttonText = businessProfileMapper.buildUpgradeButtonText(newPrice.price),
            isButtonEnable = true, isLoadingPrice = false, packagePrice = newPrice)
        val plan = list.find { it is BusinessPlanVM && it.id == businessPlan.id }
        list[list.indexOf(plan)] = updatedPlan
        return list
    }
}
