/*
 * Carries a tab id as an Extra. The int is written as is and read back unchanged, so any value,
 * including zero or negative, round-trips.
 */
package classifieds.yalla.shared.navigation.bundles.auth

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.presentation.model.Extra

data class TabNavigateExtra(val tabId: Int) : Extra {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(tabId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TabNavigateExtra> {
            override fun createFromParcel(parcel: Parcel): TabNavigateExtra {
                return TabNavigateExtra(parcel.readInt())
            }

            override fun newArray(size: Int): Array<TabNavigateExtra?> {
                return arrayOfNulls(size)
            }
        }
    }
}
