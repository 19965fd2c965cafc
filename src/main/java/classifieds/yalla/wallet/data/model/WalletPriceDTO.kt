/*
 * Carries a price parsed by Moshi and passed between Android components as a Parcelable.
 * writeToParcel and WalletPriceCreator must mirror each other: each nullable non-string field gets
 * an int flag, 0 for null or 1 for present, before its value, then both strings follow.
 */
package classifieds.yalla.wallet.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class WalletPriceDTO(
    @Json(name = "price") val price: Long?,
    @Json(name = "currency") val walletCurrencyDTO: WalletCurrencyDTO?,
    @Json(name = "formatted_price_with_currency") val formattedPriceWithCurrency: String?,
    @Json(name = "formatted_decimal_price")val formattedPrice: String?
) : Parcelable {

    class WalletPriceCreator() : Parcelable.Creator<WalletPriceDTO> {
        override fun createFromParcel(parcel: Parcel): WalletPriceDTO {
            // Arguments are evaluated in written order, matching writeToParcel, so a null price
            // consumes one int, 0, while a price of 500 consumes 1 and then 500.
            return WalletPriceDTO(
                price = if (parcel.readInt() == 0) null else parcel.readLong(),
                walletCurrencyDTO = if (parcel.readInt() == 0) null else WalletCurrencyDTO.CREATOR.createFromParcel(parcel),
                formattedPriceWithCurrency = parcel.readString(),
                formattedPrice = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WalletPriceDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR = WalletPriceCreator()

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (price == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(price)
        }
        if (walletCurrencyDTO == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // The currency writes its fields inline, so the strings after it line up only if its
            // reader consumes exactly that much.
            walletCurrencyDTO.writeToParcel(dest, flags)
        }
        dest.writeString(formattedPriceWithCurrency)

        dest.writeString(formattedPrice)
    }
}
