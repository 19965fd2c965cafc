/*
 * Tests how WalletPriceValidator judges top-up sums and how the price helpers format and parse
 * amounts kept in hundredths. The first test turns typed text into hundredths with parsePrice and
 * wraps it with fromAmount. It validates that amount once before any bounds are set, then again
 * after setBounds with a server range mapped through toPriceRangeModel. Error messages come from
 * Texts, so each assertion sees the resource id and the formatted bound. The second test covers
 * formatting, parsing and multiplying a WalletPrice.
 */
package data.storage.factory

import android.content.Context
import android.content.ContextWrapper
import app.resources4.StringResources
import app.wallet.mapping.fromAmount
import app.wallet.mapping.toPriceRangeModel
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.translations.data.local.ResourceStorage
import classifieds.yalla.wallet.api.ApiPriceRange
import classifieds.yalla.wallet.domain.model.WalletCurrency
import classifieds.yalla.wallet.domain.model.WalletPrice
import classifieds.yalla.wallet.model.WalletCurrencyModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** How the top-up screen checks a typed sum (whole units, kept in hundredths) against the server's limits. */
class WalletPriceValidatorTest {

    private class Texts : LocalizedResources {
        override fun formatString(resId: Int, vararg args: Any?) = "$resId:${args.joinToString()}"
        override fun attachContext(context: Context?) = Unit
        override fun getText(resId: Int) = TODO()
        override fun getDefaultLocale() = TODO()
        override fun formatWithPairs(resId: Int, vararg pairs: Pair<String, String>?) = TODO()
        override fun getLocaleTag() = TODO()
        override fun getDimension(resId: Int) = TODO()
        override fun getString(resId: Int) = TODO()
        override fun setLocale(locale: String?) = Unit
    }

    private val kgs = WalletCurrency(417, "KGS")

    @Test
    fun aTypedSumPassesOnlyWithinTheLimitsAndTheErrorNamesTheBoundItBreaks() {
        val validator = WalletPriceValidator(ResourceStorage(ContextWrapper(null), Texts()))
        val currency = WalletCurrencyModel(417, "KGS")
        fun typed(text: String) = validator.validate(text.parsePrice().fromAmount(currency))
        assertTrue(typed("1000000").isValid) // no limits loaded yet

        // As loadReplenishSum gives them: the server's limits, 1.50 to 123 456 KGS, in hundredths.
        validator.setBounds(ApiPriceRange(WalletPrice.create(150L, kgs), WalletPrice.create(12345600L, kgs)).toPriceRangeModel())
        assertTrue(typed("2").isValid)
        assertTrue(typed("123456").isValid) // the upper limit itself
        assertTrue(validator.validate(150L.fromAmount(currency)).isValid) // the lower limit itself
        // "1" parses to 100 hundredths, below the 150 minimum; 150 is shown as "1.5 KGS" with the
        // trailing zero dropped.
        assertEquals("${StringResources.wallet_min_sum}:1.5 KGS", typed("1").message)
        assertTrue(typed("1").isError)
        // "123457" parses to 12345700 hundredths, one unit above the 12345600 maximum.
        assertEquals("${StringResources.wallet_max_sum}:123 456 KGS", typed("123457").message)
    }

    @Test
    fun hundredthsAreShownAsWholeUnitsWithSpacedThousandsAndNoTrailingZeros() {
        assertEquals("1 234.56 KGS", formatPriceWithCurrency(123456L, kgs))
        assertEquals("1 234.56", formatPrice(123456L))
        assertEquals("5 KGS", formatPriceWithCurrency(500L, kgs))
        assertEquals("0.05 KGS", formatPriceWithCurrency(5L, kgs))
        // The sign is kept: -1250 hundredths gives -12.5.
        assertEquals("-12.5", formatPrice(-1250L))
        assertEquals(1200L, "12".parsePrice())

        // 1250 × 7 = 8750 hundredths, shown as 87.5.
        val weekly = WalletPrice.create(1250L, kgs) * 7
        assertEquals(8750L, weekly.price)
        assertEquals("87.5 KGS", weekly.formattedPriceWithCurrency)
    }
}
