/*
 * Formats prices and measures for display. Number formatting is delegated to NumberFormatter and
 * the result is joined with an uppercased currency or a unit. The price helpers return an empty
 * string rather than null when either part is missing.
 */
package classifieds.yalla.shared.utils

import java.util.Locale

object PriceFormatter {

    fun toUpperCaseOrNull(currency: String?): String? {
        // An empty currency is treated like null.
        return if (currency.isNullOrEmpty()) null else currency.uppercase(Locale.getDefault())
    }

    fun formatDouble(value: Double?): String? {
        return value?.let { NumberFormatter.formatDouble(it) }
    }

    fun formatLong(value: Long?): String? {
        return value?.let { NumberFormatter.formatLong(it) }
    }

    fun formatCents(value: Long): String? {
        // Cents become a decimal amount first, e.g. 12345 becomes 123.45 before formatting.
        return formatDouble(value / 100.0)
    }
    fun formatDoubleWithUnit(value: Double, unit: String): String? {
         // Whole values go through formatLong, e.g. 3.0 prints as 3, and fractional ones like 2.5
         // go through formatDouble; the !! throws if NumberFormatter returns null.
         val formatted =
            if (value.toLong().toDouble() == value) NumberFormatter.formatLong(value.toLong())!! else NumberFormatter.formatDouble(value)!!
        return if (HtmlUtils.isEmpty(formatted)) null else  "$formatted $unit"
    }

    fun formatDoubleWithPrice(value: Double?, currency: String?): String {
        val formattedPrice = formatDouble(value)
        val formattedCurrency = toUpperCaseOrNull(currency)
        return if (!formattedPrice.isNullOrEmpty() && !formattedCurrency.isNullOrEmpty()) {
            "$formattedPrice $formattedCurrency"
        } else {
            ""
        }
    }

    fun formatLongWithPrice(value: Long?, currency: String?): String {
        val formattedPrice = formatLong(value)
        val formattedCurrency = toUpperCaseOrNull(currency)
        return if (!formattedPrice.isNullOrEmpty() && !formattedCurrency.isNullOrEmpty()) {
            "$formattedPrice $formattedCurrency"
        } else {
            ""
        }
    }
}
