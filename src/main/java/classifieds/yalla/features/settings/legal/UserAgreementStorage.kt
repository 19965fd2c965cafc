/*
 * Builds the legal-consent text shown next to an action button, with clickable links that open
 * legal pages in an in-app website screen. getUserAgreementText picks one of three string
 * templates from country flags, turns their named placeholders into %s, and formats link spans
 * made by createSpannable into them. Each span's click runs a suspend lambda that builds a page
 * URL from getBaseUrl and navigates the router passed in. The URL getters read the host and
 * language on every call, so a country or language change is reflected the next time a URL is
 * built.
 */
package classifieds.yalla.features.settings.legal

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import classifieds.yalla.features.business.bundle.WebsiteBundle
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.shared.createTextStyleSpan
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.screens.WebsiteScreen
import classifieds.yalla.shared.storage.locale.LocaleStorage
import classifieds.yalla.shared.utils.SpannableUtils
import classifieds.yalla.translations.data.local.ResStorage
import dispatchers.CoroutineDispatchers
import okhttp3.HttpUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.lalafo.R.color as ColorRes
import com.lalafo.R.string as StringRes

class UserAgreementStorage(
    private val context: Context,
    private val countryManager: CountryManager,
    private val resStorage: ResStorage,
    private val localeStorage: LocaleStorage,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    /**
     * Both spans cover the whole string from 0 to its length with SPAN_EXCLUSIVE_EXCLUSIVE, so the
     * entire label acts as one link and text inserted at either edge does not become part of it.
     */
    private fun createSpannable(string: String, onClick: suspend () -> Unit): SpannableString {
        val spannableString = SpannableString(string)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(textView: View) {
                // The click does not block the calling thread. The lambda, and so the router
                // call inside it, runs on the main dispatcher.
                CoroutineScope(coroutineDispatchers.main).launch {
                    onClick()
                }
            }

            // Removes the default underline and applies the accent color. The color is resolved
            // from the context each time the span is drawn.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = context.getColorCompat(ColorRes.accent)
            }

        }, 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(context.createTextStyleSpan(), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    private suspend fun getBaseUrl(): HttpUrl.Builder {
        return HttpUrl.Builder()
            .scheme("https")
            .host("m.${countryManager.getHost()}")
            .addPathSegment(localeStorage.getLanguage())
            .addPathSegment("page")
    }

    suspend fun getAgreementOfferUrl(): String {
        return getBaseUrl().addPathSegment("user-agreement").fragment("agreement-offer").build().toString()
    }

    suspend fun getPersonalDataUrl(): String {
        return getBaseUrl().addPathSegment("user-agreement").fragment("personal-data").build().toString()
    }

    /**
     * The country code is lowercased first, so "PL" and "pl" both get the standalone
     * privacy-policy page. Every other country points to the policy fragment of the user-agreement
     * page.
     */
    suspend fun getPrivacyPolicyUrl(): String {
        val country = countryManager.getCountryCode().lowercase()
        return if (country == "pl") {
            getBaseUrl().addPathSegment("privacy-policy").build().toString()
        } else {
            getBaseUrl().addPathSegment("user-agreement").fragment("policy").build().toString()
        }
    }

    suspend fun getTermsConditionsUrl(): String {
        return getBaseUrl().addPathSegment("user-agreement").fragment("offer").build().toString()
    }

    private fun openWebsite(router: AppRouter, url: String) {
        router.navigateTo(WebsiteScreen(WebsiteBundle(url)))
    }

    /**
     * The lambdas capture the router, which is used only later, when a link is clicked. Arguments
     * go in the order button text, user agreement, privacy policy. The named placeholders have
     * already become plain %s, so this order must match the order in which they appear in the
     * translated template.
     */
    private fun getUserAgreementTextForPoland(router: AppRouter, text: String, buttonText: String): CharSequence {
        val privacyPolicySpannable = createSpannable(resStorage.getString(StringRes.privacy_policy),
            {
                openWebsite(router, getPrivacyPolicyUrl())
            }
        )
        val userAgreementSpannable = createSpannable(resStorage.getString(StringRes.user_agreement),
            {
                openWebsite(router, getTermsConditionsUrl())
            }
        )
        return TextUtils.concat(*SpannableUtils.format(text, buttonText, userAgreementSpannable, privacyPolicySpannable))
    }

    /**
     * Poland is checked before the extended-legal flag, so Polish users never receive the legal2
     * template. {host} is substituted as plain text, not as a link.
     */
    suspend fun getUserAgreementText(router: AppRouter, buttonText: String): CharSequence {
        // Link placeholders become %s so the clickable spans can be formatted into the text
        return if (countryManager.isPoland()) {
            val text = resStorage.getString(StringRes.poland_legal_text_for_poland)
                .replace("{button}", "%s")
                .replace("{user_agreement}", "%s")
                .replace("{privacy_policy}", "%s")
                .replace("{host}", countryManager.getHost())
            getUserAgreementTextForPoland(router, text, buttonText)
        } else {
            // isExtendedLegal is asked again further down to choose the span arguments. Both
            // answers must agree, or the number of %s slots and the number of spans will differ.
            val text = if (!countryManager.isExtendedLegal()) {
                resStorage.getString(StringRes.legal_text)
                    .replace("{host}", countryManager.getHost())
                    .replace("{terms}", "%s")
                    .replace("{policy}", "%s")
            } else {
                resStorage.getString(StringRes.legal2_text)
                    .replace("{host}", countryManager.getHost())
                    .replace("{user_agreement}", "%s")
                    .replace("{privacy_policy}", "%s")
                    .replace("{offer_agreement}", "%s")
                    .replace("{personal_data}", "%s")
            }
            // The terms and privacy spans are built for both non-Poland templates. Only the
            // extended template also needs the offer and personal-data spans.
            val termsConditionsSpannable = createSpannable(resStorage.getString(StringRes.terms_conditions),
                {
                    openWebsite(router, getTermsConditionsUrl())
                }
            )
            val privacyPolicySpannable = createSpannable(resStorage.getString(StringRes.privacy_policy),
                {
                    openWebsite(router, getPrivacyPolicyUrl())
                }
            )
            if (!countryManager.isExtendedLegal()) {
                TextUtils.concat(*SpannableUtils.format(text, termsConditionsSpannable, privacyPolicySpannable))
            } else {
                val agreementOfferSpannable = createSpannable(resStorage.getString(StringRes.agreement_offer),
                    {
                        openWebsite(router, getAgreementOfferUrl())
                    }
                )
                val personalDataSpannable = createSpannable(resStorage.getString(StringRes.personal_data),
                    {
                        openWebsite(router, getPersonalDataUrl())
                    }
                )
                // The spans are passed as personal data, terms, privacy, agreement offer. This
                // differs from the order of the replace calls above. Because every placeholder
                // became an anonymous %s, the order of the placeholders in the legal2 string
                // decides which link lands in which slot.
                TextUtils.concat(
                    *SpannableUtils.format(
                        text,
                        personalDataSpannable,
                        termsConditionsSpannable,
                        privacyPolicySpannable,
                        agreementOfferSpannable
                    )
                )
            }
        }
    }

    companion object
}
