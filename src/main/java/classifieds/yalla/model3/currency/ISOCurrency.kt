/*
 * Holds a currency's numeric id and code, mapped from JSON and carried across Android components
 * as a Parcel holding an int followed by a string.
 */
package classifieds.yalla.model3.currency

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ISOCurrency(
    @Json(name = "id") val id: Int,
    @Json(name = "code") val code: String
) : Parcelable {
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ISOCurrency> {
            // Reads the fields in the order writeToParcel wrote them; a null code string fails the
            // !! assertion.
            override fun createFromParcel(source: Parcel) = ISOCurrency(
                source.readInt(),
                source.readString()!!
            )
            override fun newArray(size: Int): Array<ISOCurrency?> = arrayOfNulls(size)
        }
    }
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(code)
    }
}
