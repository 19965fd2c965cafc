/*
 * Holds one wallet balance option (an id, price and sum text, and an undo-on-deactivate flag) and
 * writes it to and reads it from an Android Parcel by hand, so both sides must keep the order
 * long, string, string, int.
 */
package classifieds.yalla.features.profile.my.business.edit.data.ui

import android.os.Parcel
import android.os.Parcelable

data class DynamicWalletBalanceItemVM(
        val id: Long,
        val price: String,
        val sum: String,
        val undoOnDeactivate: Boolean)
    : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(price)
        writeString(sum)
        // The flag is stored as an int, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        writeInt(if (undoOnDeactivate) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<DynamicWalletBalanceItemVM> {
        /**
         * Fields are read in write order, and the !! makes a null price or sum in the parcel
         * throw.
         */
        override fun createFromParcel(parcel: Parcel) = DynamicWalletBalanceItemVM(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0)

        override fun newArray(size: Int) = arrayOfNulls<DynamicWalletBalanceItemVM?>(size)
    }
}
