/*
 * Carries an optional Price chosen for auto-refill through a Parcel: a presence flag is written
 * first and then the nested Price, and both are read back in that same order.
 */
package classifieds.yalla.features.wallet.vm

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.wallet.entity.Price

data class AutoRefillSelectVM(val sum: Price? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (sum == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            sum.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AutoRefillSelectVM> = object : Parcelable.Creator<AutoRefillSelectVM> {
            override fun createFromParcel(parcel: Parcel): AutoRefillSelectVM {
                // A flag of 0 means no Price follows and nothing more is read; any other value
                // lets Price.CREATOR read the next bytes, as writeToParcel wrote them.
                return AutoRefillSelectVM(if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<AutoRefillSelectVM?> {
                return arrayOfNulls(size)
            }
        }
    }

}
