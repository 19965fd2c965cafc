package classifieds.yalla.ads_presentation.model

import android.os.Parcel
import android.os.Parcelable

data class AdPriceInfoModel(
    val minPrice: Int,
    val discount: Int?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(minPrice)
        // A presence flag precedes the discount value
        if (discount == null) {
            // A null discount writes only this 0 flag, and the creator then reads no further int.
            // For example, discount 15 writes 1 then 15, while null writes just 0.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(discount)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdPriceInfoModel> = AdPriceInfoModelCreator()
    }

    class AdPriceInfoModelCreator : Parcelable.Creator<AdPriceInfoModel> {
        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * [Parcelable.writeToParcel].
         *
         * @param source The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        override fun createFromParcel(source: Parcel): AdPriceInfoModel {
            // Arguments are evaluated in order, so minPrice is read first, then the flag, then the
            // discount only when the flag is nonzero.
            return AdPriceInfoModel(
                minPrice = source.readInt(),
                discount = if (source.readInt() == 0) null else source.readInt()
            )
        }

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        override fun newArray(size: Int): Array<AdPriceInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
