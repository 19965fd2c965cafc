/*
 * Money value kept as a Long count of minor units plus its currency and two preformatted strings.
 * Arithmetic and comparison work on the minor units only and build results through create, so the
 * formatted strings are recomputed for every result. The parcel layout is price, the inline
 * currency fields, then both strings, and Creator reads them back in the same order.
 */
package classifieds.yalla.wallet.domain.model

import android.os.Parcel
import android.os.Parcelable
import data.storage.factory.formatPrice
import data.storage.factory.formatPriceWithCurrency
import kotlin.ranges.ClosedRange

data class WalletPrice(
    val price: Long,
    val walletCurrency: WalletCurrency,
    val formattedPriceWithCurrency: String,
    val formattedPrice: String
) : Parcelable, Comparable<WalletPrice> {

    operator fun plus(other: WalletPrice): WalletPrice {
        assert(walletCurrency == other.walletCurrency)
        // For example, 1999 plus 500 gives 2499 minor units with fresh formatted strings.
        return create(price + other.price, walletCurrency)
    }

    operator fun minus(other: WalletPrice): WalletPrice {
        assert(walletCurrency == other.walletCurrency)
        return create(price - other.price, walletCurrency)
    }

    /**
     * Scales the minor units directly, so 250 times 3 gives 750.
     */
    operator fun times(times: Int): WalletPrice = create(price * times, walletCurrency)

    operator fun times(times: Long): WalletPrice = create(price * times, walletCurrency)

    operator fun rangeTo(other: WalletPrice): ClosedRange<WalletPrice> {
        assert(walletCurrency == other.walletCurrency)
        return ClosedPriceRange(this, other)
    }

    /**
     * Ordering looks only at the minor-unit amount, while data-class equality still compares all
     * four fields.
     */
    override fun compareTo(other: WalletPrice): Int {
        assert(walletCurrency == other.walletCurrency)
        return price.compareTo(other.price)
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(price)
        // The currency is written inline with no marker, so Creator must read it from this exact
        // position.
        walletCurrency.writeToParcel(dest, flags)
        dest.writeString(formattedPriceWithCurrency)
        dest.writeString(formattedPrice)
    }

    /**
     * Holds only the two ends; ClosedRange.contains uses compareTo, so membership is checked
     * against the minor-unit amounts.
     */
    private class ClosedPriceRange(
        override val start: WalletPrice,
        override val endInclusive: WalletPrice
    ): ClosedRange<WalletPrice>

    class Creator : Parcelable.Creator<WalletPrice> {
        override fun createFromParcel(source: Parcel) = WalletPrice(
            source.readLong(),
            WalletCurrency.CREATOR.createFromParcel(source),
            source.readString()!!,
            source.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<WalletPrice?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletPrice> = Creator()

        /**
         * Scale from a decimal amount to minor units, that is, two minor digits.
         */
        const val PRICE_DECIMALS_CREATOR = 100.0

        @JvmStatic
        fun create(amount: Double, walletCurrency: WalletCurrency): WalletPrice {
            // Rounds to the nearest minor unit, so 19.99 gives 1999, not 1998.
            val minorUnits = Math.round(amount * PRICE_DECIMALS_CREATOR)
            return WalletPrice(
                price = minorUnits,
                walletCurrency = walletCurrency,
                formattedPriceWithCurrency = formatPriceWithCurrency(minorUnits, walletCurrency),
                formattedPrice = formatPrice(minorUnits)
            )
        }

        /**
         * Takes an amount already in minor units with no scaling, so an integer literal such as 5
         * resolves here, while 5.0 resolves to the Double overload and becomes 500.
         */
        @JvmStatic
        fun create(minorUnits: Long, currency: WalletCurrency): WalletPrice {
            return WalletPrice(
                price = minorUnits,
                walletCurrency = currency,
                formattedPriceWithCurrency = formatPriceWithCurrency(minorUnits, currency),
                formattedPrice = formatPrice(minorUnits)
            )
        }

        /**
         * An explicitly named entry to the Long overload that cannot be mistaken for the scaling
         * Double version.
         */
        @JvmStatic
        fun createFromMinorUnits(minorUnits: Long, currency: WalletCurrency): WalletPrice = create(minorUnits, currency)
    }
}
