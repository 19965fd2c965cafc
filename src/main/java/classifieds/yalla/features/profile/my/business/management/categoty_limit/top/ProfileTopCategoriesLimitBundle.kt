/*
 * Carries one flag to the top category limits screen as Parcelable controller arguments;
 * writeToParcel stores it as 1 or 0, and BundleCreator reads any nonzero int back as true, so both
 * sides must keep the single-int layout in step.
 */
package classifieds.yalla.features.profile.my.business.management.categoty_limit.top

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.conductor.ControllerArgs

class ProfileTopCategoriesLimitBundle(
    val isDefaultLimits: Boolean = false
) : ControllerArgs {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isDefaultLimits) 1 else 0)
    }

    class BundleCreator : Parcelable.Creator<ProfileTopCategoriesLimitBundle> {
        override fun createFromParcel(parcel: Parcel): ProfileTopCategoriesLimitBundle {
            return ProfileTopCategoriesLimitBundle(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ProfileTopCategoriesLimitBundle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = BundleCreator()
    }
}
