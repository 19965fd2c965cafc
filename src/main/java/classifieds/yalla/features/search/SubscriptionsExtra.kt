/*
 * Parcelable extra holding one checked flag, stored as the int 1 or 0 so the creator can rebuild
 * it.
 */
package classifieds.yalla.features.search

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.presentation.model.Extra

data class SubscriptionsExtra(val isChecked: Boolean): Extra {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run{
            writeInt(if(isChecked) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionsExtra> = SubscriptionsExtraCreator()
    }

    class SubscriptionsExtraCreator : Parcelable.Creator<SubscriptionsExtra> {
        override fun createFromParcel(source: Parcel): SubscriptionsExtra {
            // Any non-zero int reads back as true, which matches the 1 written for a checked flag.
            return SubscriptionsExtra(source.readInt() != 0)
        }

        override fun newArray(size: Int): Array<SubscriptionsExtra?> {
            return arrayOfNulls(size)
        }
    }
}
