/*
 * Carries an optional lower and upper WalletPriceDTO bound, decoded from JSON and passed between
 * Android components as a Parcelable. Each bound is written as a flag int, 1 when present or 0
 * when null, followed by the price's own parcel data only if it is present. createFromParcel reads
 * the data back in that same order, from first and then to.
 */
package classifieds.yalla.wallet.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class WalletAmountBoundsDTO(
    @Json(name = "from") val from: WalletPriceDTO? = null,
    @Json(name = "to") val to: WalletPriceDTO?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            from?.run {
                writeInt(1)
                // Inside run the receiver is the price, so this calls WalletPriceDTO.writeToParcel
                // onto dest.
                writeToParcel(dest, flags)
            } ?: writeInt(0)
            to?.run {
                writeInt(1)
                writeToParcel(dest, flags)
            } ?: writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<WalletAmountBoundsDTO> {
        override fun createFromParcel(parcel: Parcel): WalletAmountBoundsDTO {
            return WalletAmountBoundsDTO(
                from = if (parcel.readInt() == 0) null else WalletPriceDTO.CREATOR.createFromParcel(parcel),
                to = if (parcel.readInt() != 0) WalletPriceDTO.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<WalletAmountBoundsDTO?> {
            return arrayOfNulls(size)
        }
    }
}
