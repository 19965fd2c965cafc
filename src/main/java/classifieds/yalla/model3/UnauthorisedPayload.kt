/*
 * Holds an optional email and mobile read from JSON, and carries them between Android components
 * as a Parcelable. Email is written to the parcel before mobile, and the creator reads them back
 * in that same order, so the two must change together.
 */
package classifieds.yalla.model3

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnauthorisedPayload(@Json(name = "email") val email: String? = null,
                               @Json(name = "mobile") val mobile: String? = null): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) =
          with(dest) {
              writeString(email)
              writeString(mobile)
          }

    class UnauthorisedPayloadCreator : Parcelable.Creator<UnauthorisedPayload> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            UnauthorisedPayload(readString(), readString())

        }
        override fun newArray(size: Int): Array<UnauthorisedPayload?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnauthorisedPayload> = UnauthorisedPayloadCreator()
    }
}
