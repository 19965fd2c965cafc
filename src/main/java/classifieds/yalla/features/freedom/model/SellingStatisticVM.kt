/*
 * Parcelable view model holding profit and fee strings plus a list of item view models, written
 * and read by hand through CREATOR. The parcel layout is profit, fee, item count, then each item's
 * own data, and createFromParcel must read in exactly that order.
 */
package classifieds.yalla.features.freedom.model

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.hashValues

data class SellingStatisticVM(val profit: String, val fee: String, val items: List<FreedomStatisticItemVM>) : Parcelable {

    override fun describeContents(): Int = 0

    // Only the profit takes part in equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SellingStatisticVM) return false

        if (profit != other.profit) return false

        return true
    }

    /**
     * Hashing profit alone keeps equal instances hashing alike, since fee and items are left out
     * of equals too.
     */
    override fun hashCode(): Int = hashValues(profit)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(profit)
        dest.writeString(fee)
        // The count comes before the items so the reader knows how many item records to pull back
        // with FreedomStatisticItemVM.CREATOR.
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SellingStatisticVM> = object : Parcelable.Creator<SellingStatisticVM> {

            override fun createFromParcel(parcel: Parcel): SellingStatisticVM {
                // writeToParcel always writes non-null profit and fee, so these reads expect a
                // string.
                val profit = parcel.readString()!!
                val fee = parcel.readString()!!
                val size = parcel.readInt()
                val items = ArrayList<FreedomStatisticItemVM>(size)
                for (i in 0 until size) {
                    items.add(FreedomStatisticItemVM.CREATOR.createFromParcel(parcel))
                }
                return SellingStatisticVM(profit, fee, items)
            }

            override fun newArray(size: Int) = arrayOfNulls<SellingStatisticVM?>(size)
        }
    }
}
