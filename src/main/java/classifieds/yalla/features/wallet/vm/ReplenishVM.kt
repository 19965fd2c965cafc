/*
 * Holds one replenish option (a label, a Price amount and a default flag) and writes it to a
 * Parcel as a string, then the Price, then an int.
 */
package classifieds.yalla.features.wallet.vm

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.wallet.entity.Price

data class ReplenishVM(val text: String, val amount: Price, val isDefault: Boolean) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        amount.writeToParcel(out, flags)
        out.writeInt(if (isDefault) 1 else 0)
    }

    companion object {

        class ReplenishVMCreator : Parcelable.Creator<ReplenishVM> {
            override fun createFromParcel(parcel: Parcel): ReplenishVM {
                // Fields are read in the order writeToParcel wrote them, and any nonzero int
                // counts as true. The !! only holds for parcels written by this class, since text
                // is non-null there.
                return ReplenishVM(parcel.readString()!!, Price.CREATOR.createFromParcel(parcel), parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<ReplenishVM?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ReplenishVM> = ReplenishVMCreator()
    }
}
