/*
 * Builds the four pages of a subscription info screen and publishes them through a state flow.
 * Each page has a title, a subtitle, an image and optional extra text. On creation the list is
 * loaded on the IO dispatcher and replaces the flow's empty starting value. Images and price texts
 * are chosen from the selected language and the resolved country, with a fallback first to the
 * country's default server language and then to -1. The bundle must be set through setBundle
 * before analytics are tracked, and both back press and goBack return to the router's root.
 */
package classifieds.yalla.features.payment.ppv.controller.info

import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.payment.ppv.PPVAnalytics
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.data.storage.LocaleStorage
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter
import dispatchers.CoroutineDispatchers
import app.resources2.DrawableIds
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.resources4.StringResources

class SubscriptionInfoPresenter(
    private val countryManager: CountryManager,
    private val localeStorage: LocaleStorage,
    private val analytics: PPVAnalytics,
    private val stringResStorage: LocalizedResources,
    private val router: AppRouter,
    private val coroutineDispatchers: CoroutineDispatchers
) : BaseViewModel(), BackPressHandler {

    /**
     * Starts empty, so collectors see an empty list until the load in onCreate finishes;
     * itemsState exposes the same flow read-only.
     */
    val items = MutableStateFlow<List<SubscriptionInfoVm>>(listOf())
    val itemsState : StateFlow<List<SubscriptionInfoVm>> = items

    /**
     * Always consumes the back press and pops to the router's root instead of stepping back one
     * screen.
     */
    override fun onBackPressed(): Boolean {
        goBack()
        return true
    }

    /**
     * Set through setBundle; reading it in trackSubscriptionSelected before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bundle: SubscriptionInfoBundle

    fun setBundle(bundle: SubscriptionInfoBundle) {
        this.bundle = bundle
    }

    override fun onCreate() {
        super.onCreate()
        // The list is built on the IO dispatcher and assigned back in presenterScope, so the flow
        // gets one new value for each onCreate.
        presenterScope.launch {
            items.value = withContext(coroutineDispatchers.io) {
                prepareData()
            }
        }
    }

    private suspend fun prepareData(): ArrayList<SubscriptionInfoVm> {
        val items = ArrayList<SubscriptionInfoVm>()
        // Keeps only the part before the first underscore and lowercases it, e.g. "ru_RU" becomes
        // "ru"; a code without "_" is kept whole.
        val currLang: String = localeStorage.getSelectedLanguage()
            .code
            .substringBefore("_")
            .lowercase(Locale.getDefault())

        // Country may be null, which leaves currCountry null; the lookups below treat that like an
        // unmatched code.
        val country = countryManager.resolveCurrentCountry()
        val currCountry = country
            ?.countryCode
            ?.lowercase(Locale.getDefault())

        // Falls back to "ru" when there is no country or no default language, so the fallback
        // image lookup always has a language.
        val defLang: String = (country
            ?.defaultServerLanguage
            ?.substringBefore("_")
            ?: "ru")
            .lowercase(Locale.getDefault())

        // Images are looked up by the selected language first, then by the country's default language
        items.add(
            SubscriptionInfoVm(
                stringResStorage.getString(StringResources.ppv_subscription_info_title_1),
                stringResStorage.getString(StringResources.ppv_subscription_info_subtitle_1),
                firstImageResId(currLang, currCountry)
                    ?: firstImageResId(defLang, currCountry)
                    ?: -1
            )
        )

        // The second page also gets the explain text with {budget_price} and {refund_price} filled
        // in per country, e.g. "az" gives "3 AZN" and "0,15 AZN".
        items.add(
            SubscriptionInfoVm(
                stringResStorage.getString(StringResources.ppv_subscription_info_title_2),
                stringResStorage.getString(StringResources.ppv_subscription_info_subtitle_2),
                secondImageResId(currLang, currCountry)
                    ?: secondImageResId(defLang, currCountry)
                    ?: -1,
                stringResStorage.getString(StringResources.ppv_subscription_info_explain)
                    .replace("{budget_price}", formatBudgetPrice(currCountry))
                    .replace("{refund_price}", formatRefundPrice(currCountry))
            )
        )

        // The third image depends on the country only; an unmatched or null country gives -1.
        items.add(
            SubscriptionInfoVm(
                stringResStorage.getString(StringResources.ppv_subscription_info_title_3),
                stringResStorage.getString(StringResources.ppv_subscription_info_subtitle_3),
                thirdImageResId(currCountry)
            )
        )

        // The fourth image is the same for every language and country.
        items.add(
            SubscriptionInfoVm(
                stringResStorage.getString(StringResources.ppv_subscription_info_title_4),
                stringResStorage.getString(StringResources.ppv_subscription_info_subtitle_4),
                DrawableIds.subscription_info_4
            )
        )

        return items
    }

    /**
     * Returns null for unmatched pairs so that prepareData can retry with the default language.
     * For example, "ru" with country "az" gives subscription_info_az_ru_1, "ru" with a null
     * country gives null, and if the retry also fails the page gets -1.
     */
    private fun firstImageResId(language: String, countryCode: String?): Int? = when (language) {
        "az" -> DrawableIds.subscription_info_az_1
        "ru" -> when (countryCode) {
            "kg" -> DrawableIds.subscription_info_ru_1
            "az" -> DrawableIds.subscription_info_az_ru_1
            else -> null
        }
        "rs" -> DrawableIds.subscription_info_rs_1
        "kg" -> DrawableIds.subscription_info_kg_1
        else -> null
    }

    /**
     * Uses the same language and country table as firstImageResId, pointing to the second-page
     * drawables.
     */
    private fun secondImageResId(language: String, countryCode: String?): Int? = when (language) {
        "az" -> DrawableIds.subscription_info_az_2
        "ru" -> when (countryCode) {
            "kg" -> DrawableIds.subscription_info_ru_2
            "az" -> DrawableIds.subscription_info_az_ru_2
            else -> null
        }
        "rs" -> DrawableIds.subscription_info_rs_2
        "kg" -> DrawableIds.subscription_info_kg_2
        else -> null
    }

    /**
     * Unlike the two lookups above, this returns -1 directly instead of null.
     */
    private fun thirdImageResId(countryCode: String?) = when (countryCode) {
        "az" -> DrawableIds.subscription_info_az_3
        "rs" -> DrawableIds.subscription_info_rs_3
        "kg" -> DrawableIds.subscription_info_kg_3
        else -> -1
    }

    /**
     * Any country other than "az" or "rs", null included, gets "6 KGS".
     */
    private fun formatBudgetPrice(countryCode: String?) = when (countryCode) {
        "az" -> "3 AZN"
        "rs" -> "5 RSD"
        else -> "6 KGS"
    }

    /**
     * Same fallback as formatBudgetPrice: any other country, null included, gets "2,04 KGS".
     */
    private fun formatRefundPrice(countryCode: String?) = when (countryCode) {
        "az" -> "0,15 AZN"
        "rs" -> "1,5 RSD"
        else -> "2,04 KGS"
    }

    /**
     * Shifts the zero-based index to one-based, so index 0 is reported as 1.
     */
    fun trackSubscriptionSelected(ind: Int) = analytics.trackPopupPageView(bundle.isBusiness, ind + 1)

    /**
     * Pops the whole stack to its root; onBackPressed uses this too.
     */
    fun goBack() = router.popToRoot()
}
