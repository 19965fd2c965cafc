/*
 * Wraps the single integer id returned by a payment web request. Moshi parses it through the
 * generated adapter, and it is parcelled as one int.
 */
package classifieds.yalla.features.payment.web

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentWebInfoResponse(
        @Json(name = "id") val id: Int
) : Parcelable {
    /**
     * Reads back the single int that writeToParcel writes.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentWebInfoResponse> {
        override fun createFromParcel(parcel: Parcel): PaymentWebInfoResponse {
            return PaymentWebInfoResponse(parcel)
        }

        override fun newArray(size: Int): Array<PaymentWebInfoResponse?> {
            return arrayOfNulls(size)
        }
    }
}
