/*
 * Currency code and name, decoded from JSON and parcelled by hand. The code is written as a flag
 * int followed by the value only when present, then the name string, which Parcel can hold as
 * null. createFromParcel reads in that same order.
 */
package classifieds.yalla.wallet.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class WalletCurrencyDTO(
    @Json(name = "iso_code") val isoCode: Int?,
    @Json(name = "name") val name: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            isoCode?.run {
                writeInt(1)
                writeInt(this)
            } ?: writeInt(0)
            writeString(name)
        }
    }

    companion object CREATOR : Parcelable.Creator<WalletCurrencyDTO> {
        override fun createFromParcel(parcel: Parcel): WalletCurrencyDTO {
            return WalletCurrencyDTO(
                isoCode = if (parcel.readInt() == 0) null else parcel.readInt(),
                name = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WalletCurrencyDTO?> = arrayOfNulls(size)
    }
}
