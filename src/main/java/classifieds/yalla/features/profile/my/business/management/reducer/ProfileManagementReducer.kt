/*
 * Builds the ordered list of view models for the business profile management screen from a
 * ProfileState. The single public call, mapToUiModel, adds items in a fixed order: an optional
 * promo code button; a level header and expiry row when a package name is set; up to three ad
 * limits with a see-all row; the bonus and discount block; and, only when business operations are
 * enabled, a phone callback form. The callback form reuses the phone code and number from any
 * CampaignCallBackVM already in the passed list. Without one, it uses the user's mobile and the
 * current country's code.
 */
package classifieds.yalla.features.profile.my.business.management.reducer

import android.text.Spannable
import app.campaign.CampaignCallBackVM
import app.factory.store.PhoneCodeLookup
import app.feed.title.FeedTitleVM
import app.resources2.DrawableIds
import app.resources4.StringResources
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.profile.my.business.management.models.ProfileButtonType
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.utils.StringUtils.isNotEmpty
import classifieds.yalla.shared.toAnnotatedString
import common.model.Identifiable
import profile.viewmodels.ProfileAboutDiscountVM
import profile.viewmodels.ProfileBusinessLevelVM
import profile.viewmodels.ProfileButtonVM
import profile.viewmodels.ProfileDividerVM
import profile.viewmodels.ProfileSeeAllVM
import profile.viewmodels.ProfileState

/**
 * Holds no mutable state of its own; every call reads through the injected storages and resolvers,
 * so results follow their current values.
 */
class ProfileManagementReducer(
        private val bbUtils: BBUtils,
        private val resStorage: LocalizedResources,
        private val userStorage: UserStorage,
        private val countryManager: CountryManager,
        private val codeOperations: PhoneCodeLookup,
        private val businessOperations: BusinessOperations,
        private val flagResolver: CompositeFlagStateResolver
) {

    /**
     * With a nonzero active price, the item gets the up-to discount, plus the bonus text if a year
     * limit also exists. With a zero price, it gets only the exhausted message. With no active
     * limit, all three fields are null.
     */
    private fun createBonusItem(state: ProfileState): ProfileAboutDiscountVM {
        val limit = state.discountYearLimit
        val active = state.discountActiveLimit

        var textSpannable: Spannable? = null
        if (limit != null && active != null && active.price != 0L) {
            // The {current} placeholder is replaced first, then the BB-code markup in the template
            // is turned into spans.
            textSpannable = bbUtils.createSpannableWithBBCode(resStorage.getString(StringResources.profile__bonus_account).replace("{current}", active.formattedPriceWithCurrency, false))
        }
        //upTo is shown only when the active amount != 0
        var upTo: Spannable? = null
        if (active != null && active.price != 0L) {
            upTo = bbUtils.createSpannableWithBBCode(resStorage.getString(StringResources.profile__discount).replace("{discount}", state.discountUpTo, false))
        }

        var emptyText: String? = null
        // A zero active price is the only case that sets emptyText.
        if (active != null && active.price == 0L) {
            emptyText = resStorage.getString(StringResources.profile__bonus_account_has_been_exhausted_for_more_details_fill_in_the_form_below)
        }

        // Each span becomes an annotated string; a null span stays null.
        return ProfileAboutDiscountVM(emptyText, textSpannable?.toAnnotatedString(), upTo?.toAnnotatedString())
    }

    private fun createExpiryItem(state: ProfileState): ProfileBusinessLevelVM {
        // expireAt is inserted into {date} as is; no date formatting happens here.
        val expireText = resStorage.getString(StringResources.profile__expires_on_date).replace("{date}", state.expireAt, false)
        return ProfileBusinessLevelVM(state.packageName, expireText)
    }

    private fun createPromoCodeItem(type: ProfileButtonType): ProfileButtonVM {
        return when (type) {
            // The when has no else branch, so each new ProfileButtonType constant needs its own
            // branch here.
            ProfileButtonType.PROMO_CODE -> ProfileButtonVM(type, resStorage.getString(StringResources.promo_code_item_menu), "", DrawableIds.ic_redeem_promocode, false)
        }
    }

    private suspend fun getCallbackForm(list: List<Identifiable>): CampaignCallBackVM {
        // Only the first CampaignCallBackVM in the list counts; if there is none, lastForm is
        // null.
        val lastForm = list.filterIsInstance(CampaignCallBackVM::class.java).firstOrNull()
        val user = userStorage.getUserSuspend()
        val lastShortName = lastForm?.phoneCode?.code
        val lastPhone = lastForm?.phoneNumber
        // The user's mobile, or empty text, is used only when the earlier form had neither a code
        // nor a number; otherwise the stored code and number are joined.
        val phone = if (lastShortName.isNullOrEmpty() && lastPhone.isNullOrEmpty()) user?.mobile ?: "" else lastShortName + lastPhone
        // A stored short name is resolved through the phone code lookup; without one, the current
        // country's phone code is used.
        val code = if (!lastShortName.isNullOrEmpty()) codeOperations.findByShortName(lastShortName)!! else countryManager.getCurrentCountryPhoneCodeSuspend()!!
        // The phone is matched against the chosen code, and the form shows the number from that
        // result.
        val lookup = codeOperations.lookupEntry(phone, code.code)
        val message = if (businessOperations.isEnabled()) {
            resStorage.getString(StringResources.ppv__to_upgrade_your_business_profile_leave_your_contact_phone_number)
        }else{
            resStorage.getString(StringResources.bp_push__with_a_business_profile_you_can_run_promotion)
        }

        // alignBottom is true only when the passed list is empty.
        return CampaignCallBackVM(
                phoneCode = code,
                title = message,
                phoneNumber = lookup.phone,
                alignBottom = list.isEmpty())
    }

    private fun createAdLimitItems(state: ProfileState): MutableList<Identifiable> {
        val list = mutableListOf<Identifiable>()
        // Empty limits add nothing at all, not even the header, divider or see-all row.
        if (state.limits.isEmpty()) return list

        list.add(FeedTitleVM(resStorage.getString(StringResources.profile__available_free_ad_limits), paddingLeft = DimensionUtils.dpToPxInt(16), paddingRight = DimensionUtils.dpToPxInt(16)))
        list.add(ProfileDividerVM())
        // At most three limits are listed; for example, five limits show the first three, and the
        // see-all label ends in (5).
        if (state.limits.size > 3) {
            list.addAll(state.limits.subList(0, 3))
        }else{
            list.addAll(state.limits)
        }
        list.add(ProfileSeeAllVM(resStorage.getString(StringResources.ppv__see_all) + " (${state.limits.size})"))

        return list
    }

    /**
     * list is read only by getCallbackForm, which uses it for a prior CampaignCallBackVM and
     * checks whether it is empty.
     */
    suspend fun mapToUiModel(state: ProfileState, list: List<Identifiable>): List<Identifiable> {
        val mapped = ArrayList<Identifiable>()
        // The promo button needs a resolved country that supports payment and an enabled promo
        // code flag.
        val currentCountry = countryManager.resolveCurrentCountry()

        //show promo code entry point
        if (currentCountry != null && currentCountry.isSupportPayment && flagResolver.isEnabled(FeatureFlag.IS_PROMO_CODE_IN_PROFILE)) {
            mapped.add(createPromoCodeItem(ProfileButtonType.PROMO_CODE))
        }

        // The level header and expiry row appear together, only when a package name is present.
        if (isNotEmpty(state.packageName)){
            val levelHeader = resStorage.getString(StringResources.profile__current_profile_level)
            mapped.add(FeedTitleVM(levelHeader, DimensionUtils.dpToPxInt(16),DimensionUtils.dpToPxInt(16), DimensionUtils.dpToPxInt(16)))
            mapped.add(createExpiryItem(state))
        }
        mapped.addAll(createAdLimitItems(state))
        // The bonus item is always added, even when all its texts are null.
        mapped.add(createBonusItem(state))
        // getCallbackForm runs only past this check, so its title always takes the enabled branch.
        if (!businessOperations.isEnabled()) return mapped
        mapped.add(getCallbackForm(list))
        return mapped
    }
}
