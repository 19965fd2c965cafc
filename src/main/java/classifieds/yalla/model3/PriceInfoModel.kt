/*
 * Holds a required minimum price and discount as plain ints for passing in a Parcel. writeToParcel
 * writes minPrice then discount, and the creator reads them back in that order, so changing the
 * order on one side only would swap the two values.
 */
package classifieds.yalla.model3

import android.os.Parcel
import android.os.Parcelable

data class PriceInfoModel(
    val minPrice: Int,
    val discount:Int
): Parcelable {
    class ParcelCreator : Parcelable.Creator<PriceInfoModel> {
        override fun createFromParcel(parcel: Parcel): PriceInfoModel =
            PriceInfoModel(parcel.readInt(), parcel.readInt())

        override fun newArray(size: Int): Array<PriceInfoModel?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(minPrice)
        dest.writeInt(discount)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<PriceInfoModel> =
            ParcelCreator()
    }
}
