/*
 * Holds one refill amount option, built by Moshi from JSON and passed between components as a
 * Parcelable. Each nullable field is written as an int presence flag, 0 or 1, then its value, and
 * WalletReplenishmentCreator reads them back in that order.
 */
package classifieds.yalla.wallet.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Null defaults let the generated adapter fill in any missing key.
 */
@JsonClass(generateAdapter = true)
@Keep
data class WalletReplenishmentAmountDTO(
    @Json(name = "amount") val amount: WalletPriceDTO? = null,
    @Json(name = "isDefault") val isDefault: Boolean? = null,
    @Json(name = "discount") val discount: Int? = null
) : Parcelable {

    class WalletReplenishmentCreator() : Parcelable.Creator<WalletReplenishmentAmountDTO> {
        override fun createFromParcel(parcel: Parcel): WalletReplenishmentAmountDTO {
            // Booleans take two ints, the flag and then 1 or 0, so false is written as 1, 0 and
            // null as just 0.
            return WalletReplenishmentAmountDTO(
                amount = if (parcel.readInt() == 0) null else WalletPriceDTO.CREATOR.createFromParcel(parcel),
                isDefault = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                discount = if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<WalletReplenishmentAmountDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR = WalletReplenishmentCreator()

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (amount == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // The nested price writes its flags and strings inline; its reader must consume
            // exactly these before the isDefault flag is read.
            amount.writeToParcel(dest, flags)
        }
        if (isDefault == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (this.isDefault) 1 else 0)
        }
        if (discount == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(discount)
        }
    }
}
