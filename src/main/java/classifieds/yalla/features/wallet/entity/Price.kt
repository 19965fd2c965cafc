/*
 * Money amount held as a Long count of hundredths of a currency unit, together with its Currency
 * and two preformatted strings. Arithmetic and comparison use only the raw count. Every derived
 * value goes back through create(Long, ...), so its strings are rebuilt from the new count. The
 * object is written to a Parcel and rebuilt from it field by field, in this order: price,
 * currency, the string with currency, then the decimal string.
 */
package classifieds.yalla.features.wallet.entity

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.utils.PriceFormatter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.ranges.ClosedRange
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class Price(
        @Json(name = "price")
        val price: Long,
        @Json(name = "currency")
        val currency: Currency,
        @Json(name = "formatted_price_with_currency")
        val formattedPriceWithCurrency: String,
        @Json(name = "formatted_decimal_price")
        val formattedPrice: String
) : Parcelable, Comparable<Price> {

    /**
     * Returns a Double in whole units, because the divisor is the Double 100.0; for example, 1999
     * becomes 19.99.
     */
    fun convertedPrice() = price / Price.PRICE_DECIMALS_CREATOR
    fun isPositivePrice() = price > 0
    /**
     * Both operands are expected to share a currency. The result keeps this one's currency and
     * gets fresh formatted strings; for example, 500 minus 1200 gives -700.
     */
    operator fun minus(other: Price): Price {
        assert(currency == other.currency)
        return create(this.price - other.price, this.currency)
    }

    operator fun plus(other: Price): Price {
        assert(currency == other.currency)
        return create(this.price + other.price, this.currency)
    }

    /**
     * The range compares its ends through compareTo, so it is empty when the start's count is
     * larger than the end's.
     */
    operator fun rangeTo(other: Price): ClosedRange<Price> {
        assert(currency == other.currency)
        return object : ClosedRange<Price> {
            override val start: Price = this@Price
            override val endInclusive: Price = other
            override fun isEmpty() = start > endInclusive
        }
    }

    operator fun times(times: Int) = create(price * times, currency)
    operator fun times(times: Long) = create(price * times, currency)

    /**
     * Orders by the raw count only, so two prices can compare as 0 while equals, which also checks
     * the formatted strings, is false.
     */
    override fun compareTo(other: Price): Int {
        assert(currency == other.currency)
        return price.compareTo(other.price)
    }

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(price)
        currency.writeToParcel(out, flags)
        out.writeString(formattedPriceWithCurrency)
        out.writeString(formattedPrice)
    }

    companion object {
        /**
         * Both formatters divide by 100.0 before formatting and fall back to an empty string when
         * the formatter returns null.
         */
        @JvmStatic
        private fun formatDecimalPrice(price: Long) = PriceFormatter.formatDouble(price.toDouble() / PRICE_DECIMALS_CREATOR).orEmpty()
        @JvmStatic
        private fun formatPrice(price: Long, currency: Currency) = PriceFormatter.formatDoubleWithUnit(price.toDouble() / PRICE_DECIMALS_CREATOR, currency.name).orEmpty()

        // Takes the amount in whole units and stores it in cents
        @JvmStatic
        fun create(price: Double, currency: Currency): Price {
            // Rounds to the nearest cent, e.g. 19.99 becomes 1999 cents.
            val cents = Math.round(price * PRICE_DECIMALS_CREATOR)
            val formattedPriceWithCurrency = formatPrice(cents, currency)
            return Price(cents, currency, formattedPriceWithCurrency, formatDecimalPrice(cents))
        }

        @JvmStatic
        fun create(price: Long, currency: Currency): Price {
            return Price(price, currency, formatPrice(price, currency), formatDecimalPrice(price))
        }

        @JvmStatic
        fun zero(currency: Currency) = create(0L, currency)

        @JvmField
        val CREATOR: Parcelable.Creator<Price> = PriceCreator()
        const val PRICE_DECIMALS_CREATOR = 100.0
    }

    class PriceCreator : Parcelable.Creator<Price> {
        /**
         * Reads in the same order writeToParcel wrote, so the two must change together; a null
         * string in the parcel makes the !! throw.
         */
        override fun createFromParcel(parcel: Parcel) = Price(
                parcel.readLong(),
                parcelableCreator<Currency>().createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<Price>(size)
    }
}
