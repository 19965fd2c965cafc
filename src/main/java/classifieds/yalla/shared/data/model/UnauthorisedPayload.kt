/*
 * Holds the optional email and mobile fields that a 401 response body may carry. Moshi can read it
 * from JSON, and it can be passed between Android components as a Parcelable.
 */
package classifieds.yalla.shared.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnauthorisedPayload(
    @Json(name = "email") val email: String? = null,
    @Json(name = "mobile") val mobile: String? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The fields are written in the order email, then mobile. createFromParcel reads them back in
     * that same order, so the two methods must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
        dest.writeString(mobile)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnauthorisedPayload> =
            object : Parcelable.Creator<UnauthorisedPayload> {

                override fun createFromParcel(parcel: Parcel) = UnauthorisedPayload(
                    parcel.readString(),
                    parcel.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<UnauthorisedPayload?>(size)
            }
    }
}
