/*
 * Builds a country- and language-specific help URL for rejected ads, and the rejection message
 * whose reason part is styled and clickable. The host comes from CountryManager and the first path
 * segment from LocaleStorage, both read through suspend calls, so the URL method must run in a
 * coroutine.
 */
package classifieds.yalla.features.ad.page.my

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.click.ClickAction
import app.resources2.ColorIds
import app.resources4.StringResources
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.shared.data.storage.LocaleStorage
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.getUbuntuRegularSpan
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.utils.TextFormatter
import javax.inject.Inject
import okhttp3.HttpUrl

class AdRejectedInfoLinkStorage @Inject constructor(
        private val context: Context,
        private val countryManager: CountryManager,
        private val resStorage: LocalizedResources,
        private val localeStorage: LocaleStorage) {

    private suspend fun getBaseUrl(): HttpUrl.Builder {
        return HttpUrl.Builder()
                .scheme("https")
                .host("m.${countryManager.countryCodeSuspend()}")
                .addPathSegment(localeStorage.getLanguageCodeSuspend())
                .addPathSegment("page")
    }

    suspend fun getAdRejectedLinkUrl(): String {
        return getBaseUrl()
                .addPathSegment("how-to-sell")
                .build()
                .toString()
    }

    fun getAdRejectedReason(rejectedReason: String, onLinkClick: ClickAction): SpannedString {
        // The {reason} placeholder becomes %s so that TextFormatter.format can put the styled
        // reason span in its place.
        val text = resStorage.getString(StringResources.my_ad_page__rejection_reason).replace("{reason}", "%s")

        val ad = SpannableString(rejectedReason)
        // Both spans cover the whole reason, from index 0 to its length, and exclusive-exclusive
        // ends keep text added at either edge unstyled.
        ad.setSpan(object : ClickableSpan() {
            override fun onClick(textView: View) {
                onLinkClick.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                // White underlined text replaces the default link colour.
                ds.color = context.resolveColor(ColorIds.white)
            }
        }, 0, ad.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ad.setSpan(getUbuntuRegularSpan(context), 0, ad.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return TextFormatter.format(text, ad)
    }
}
