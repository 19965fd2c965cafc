/*
 * Holds the text and destination number for an SMS action and round-trips both strings through a
 * Parcel.
 */
package classifieds.yalla.shared.navigation.bundles

import android.os.Parcel
import android.os.Parcelable

data class SendSMSBundle(
        val smsText: String,
        val phoneNum: String
) : Parcelable {

    /**
     * Text is written before the number. The creator relies on this order, so swapping either side
     * would exchange the two fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(smsText)
        dest.writeString(phoneNum)
    }

    override fun describeContents() = 0

    class SendSMSBundleCreator : Parcelable.Creator<SendSMSBundle> {
        /**
         * Reads the text first, then the number, matching writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = SendSMSBundle(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<SendSMSBundle?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SendSMSBundle> = SendSMSBundleCreator()
    }
}
