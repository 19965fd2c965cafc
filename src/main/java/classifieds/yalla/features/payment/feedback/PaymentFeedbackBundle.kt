/*
 * Holds the arguments for the payment feedback controller and moves them through a Parcel.
 * writeToParcel writes date, price, uuid and icon in that order, and CREATOR reads them back in
 * the same order, so both must change together. Only icon may be null.
 */
package classifieds.yalla.features.payment.feedback

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.conductor.ControllerArgs

data class PaymentFeedbackBundle(
    val date: String,
    val price: String,
    val uuid: String,
    val icon: String?
) : ControllerArgs {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentFeedbackBundle> = object : Parcelable.Creator<PaymentFeedbackBundle> {
            override fun createFromParcel(source: Parcel): PaymentFeedbackBundle {
                // The !! throws on a parcel that holds null in any of the first three positions.
                return PaymentFeedbackBundle(source.readString()!!, source.readString()!!, source.readString()!!,source.readString())
            }

            override fun newArray(size: Int): Array<PaymentFeedbackBundle?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(date)
        dest.writeString(price)
        dest.writeString(uuid)
        dest.writeString(icon)
    }
}
