/*
 * Parcelable view model of a payment item with id, title and selected flag.
 */
package classifieds.yalla.features.wallet.auto_topup.models

import android.os.Parcel
import android.os.Parcelable

data class PaymentItemVM(val id: Long, val title: String, val selected: Boolean) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeLong(id)
        writeString(title)
        // The flag travels as int 1 or 0, and reading treats any nonzero value as true.
        writeInt(if (selected) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PaymentItemVM> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            // Reads follow the write order of long, string, int, and title's !! holds because it
            // is always written non-null.
            PaymentItemVM(readLong(), readString()!!, readInt() != 0)
        }

        override fun newArray(size: Int): Array<PaymentItemVM?> = arrayOfNulls(size)
    }
}
