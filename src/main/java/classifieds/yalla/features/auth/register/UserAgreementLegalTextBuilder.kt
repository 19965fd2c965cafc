/*
 * Builds the registration consent text, in which the terms, the privacy policy and, for some
 * countries, the offer agreement and personal-data phrases become tappable links.
 * getUserAgreementText picks one of three localized templates by country. It inserts the host into
 * the template, turns each link placeholder into "%s", and has TextFormatter fill those slots with
 * styled spans. Tapping a span launches a coroutine on the app scope. That coroutine opens a
 * website screen through the caller's router, using the caller's URL when one was passed, or else
 * a URL built from the host and language.
 */
package classifieds.yalla.features.auth.register

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import app.scope.AppCoroutineScope
import classifieds.yalla.features.business.bundle.WebsiteBundle
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.shared.data.storage.LocaleStorage
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.getUbuntuMediumSpan
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.utils.TextFormatter
import app.resources2.ColorIds
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import app.screens.OpenWebsiteScreen
import app.resources4.StringResources

/**
 * Holds no per-call state, so a single instance can build texts for any router and header.
 */
class UserAgreementLegalTextBuilder(
    private val context: Context,
    private val countryManager: CountryManager,
    private val resStorage: LocalizedResources,
    private val localeStorage: LocaleStorage,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val appScope: AppCoroutineScope,
) {

    companion object

    /**
     * Every placeholder becomes the same "%s", so each slot is identified only by its position,
     * and the arguments below follow a fixed order for each template.
     */
    suspend fun getUserAgreementText(
        router: AppRouter,
        headerText: String,
        offerAgreementUrl: String? = null,
        privacyPolicyUrl: String? = null,
        termsConditionsUrl: String? = null,
        personalDataUrl: String? = null
    ): CharSequence {

        // Placeholders become "%s" so the clickable spans can be formatted into the text
        if (countryManager.isPoland()) {
            // Only here does headerText enter the text, as the first slot in place of {button};
            // the host is written in as plain text rather than as a slot.
            var policy: String = resStorage.getString(StringResources.poland_legal_text_for_poland)
                .replace(oldValue = "{button}", newValue = "%s")
                .replace(oldValue = "{user_agreement}", newValue = "%s")
                .replace(oldValue = "{privacy_policy}", newValue = "%s")
                .replace(oldValue = "{host}", newValue = countryManager.getHost())
            return getUserAgreementTextForPoland(
                router,
                policy,
                headerText,
                privacyPolicyUrl,
                termsConditionsUrl
            )
        }

        // The same showsOfferAgreement check later decides how many spans are passed, so the
        // template's slot count and the argument count match.
        var policy: String = if (!countryManager.showsOfferAgreement()) {
            resStorage.getString(StringResources.legal_text)
                .replace(oldValue = "{host}", newValue = countryManager.getHost())
                .replace(oldValue = "{terms}", newValue = "%s")
                .replace(oldValue = "{policy}", newValue = "%s")
        } else {
            resStorage.getString(StringResources.legal2_text)
                .replace(oldValue = "{host}", newValue = countryManager.getHost())
                .replace(oldValue = "{user_agreement}", newValue = "%s")
                .replace(oldValue = "{privacy_policy}", newValue = "%s")
                .replace(oldValue = "{offer_agreement}", newValue = "%s")
                .replace(oldValue = "{personal_data}", newValue = "%s")
        }

        // The fallback URL is built inside the click handler, so it uses the host and language
        // code current at tap time, not at build time.
        val termsConditionsLink = createSpannable(
            resStorage.getString(StringResources.terms_conditions)
        ) {
            openUrl(router, termsConditionsUrl ?: getTermsConditionsUrl())
        }
        val privacyPolicyLink = createSpannable(
            resStorage.getString(StringResources.privacy_policy)
        ) {
            openUrl(router, privacyPolicyUrl ?: getPrivacyPolicyUrl())
        }

        if (countryManager.showsOfferAgreement()) {
            val agreementOfferLink = createSpannable(
                resStorage.getString(StringResources.agreement_offer)
            ) {
                openUrl(router, offerAgreementUrl ?: getAgreementOfferUrl())
            }

            // legal2_text has four slots, filled in order with personal data, terms, privacy
            // policy and offer agreement.
            return TextUtils.concat(
                TextFormatter.format(
                    policy,
                    createSpannable(resStorage.getString(StringResources.personal_data)) {
                        openUrl(router, personalDataUrl ?: getPersonalDataUrl())
                    },
                    termsConditionsLink,
                    privacyPolicyLink,
                    agreementOfferLink
                )
            )
        } else {
            // legal_text has two slots, filled with terms first and privacy policy second.
            return TextUtils.concat(TextFormatter.format(policy, termsConditionsLink, privacyPolicyLink))
        }
    }

    /**
     * Both spans cover the whole string, so any part of the phrase reacts to a tap and gets the
     * medium font.
     */
    private fun createSpannable(txt: String, onClick: suspend () -> Unit): SpannableString {
        val spannable = SpannableString(txt)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(textView: View) {
                // The suspend click action runs in appScope rather than a view-bound scope, so it
                // is not cancelled when the view goes away.
                appScope.launch(coroutineDispatchers.getDispatcher()) {
                    onClick()
                }
            }

            // The default link underline is removed, and the accent colour replaces the link
            // colour.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = context.resolveColor(ColorIds.accent)
            }
        }, 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannable.setSpan(
            getUbuntuMediumSpan(context),
            0,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    private suspend fun getAgreementOfferUrl(): String =
        getBaseUrl().fragment("agreement-offer")
            .build()
            .toString()

    private suspend fun getBaseUrl(): HttpUrl.Builder = HttpUrl.Builder().scheme("https")
        .host(countryManager.getHost())
        .addPathSegment(localeStorage.getLanguageCodeSuspend())
        .addPathSegment("page")

    private suspend fun getPersonalDataUrl(): String =
        getBaseUrl().fragment("personal-data")
            .build()
            .toString()

    /**
     * Unlike the fragment-based pages, the policy is a path segment: "pl" gives
     * …/page/privacy-policy, and any other country gives …/page/policy.
     */
    private suspend fun getPrivacyPolicyUrl(): String {
        val countryCode = countryManager.countryCode.lowercase()
        return if (countryCode == "pl") {
            getBaseUrl().addPathSegment("privacy-policy")
                .build()
                .toString()
        } else {
            getBaseUrl().addPathSegment("policy")
                .build()
                .toString()
        }
    }

    private suspend fun getTermsConditionsUrl(): String =
        getBaseUrl().fragment("user-agreement")
            .build()
            .toString()

    /**
     * The label here is user_agreement rather than terms_conditions, but tapping it opens the same
     * terms URL or its fallback.
     */
    private fun getUserAgreementTextForPoland(
        router: AppRouter,
        policy: String,
        headerText: String,
        privacyPolicyUrl: String?,
        termsConditionsUrl: String?
    ): CharSequence {
        val privacyPolicyLink = createSpannable(
            resStorage.getString(StringResources.privacy_policy)
        ) {
            openUrl(router, privacyPolicyUrl ?: getPrivacyPolicyUrl())
        }
        val termsConditionsLink = createSpannable(
            resStorage.getString(StringResources.user_agreement)
        ) {
            openUrl(router, termsConditionsUrl ?: getTermsConditionsUrl())
        }
        // The slot order is header, user agreement, then privacy policy.
        return TextUtils.concat(TextFormatter.format(policy, headerText, termsConditionsLink, privacyPolicyLink))
    }

    /**
     * Every link tap ends here, passing the URL to the router inside a WebsiteBundle.
     */
    private fun openUrl(router: AppRouter, url: String) {
        router.openScreen(OpenWebsiteScreen(WebsiteBundle(url)))
    }

}
