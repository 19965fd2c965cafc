/*
 * Carries a story id and an upgrade-screen flag as Parcelable controller arguments, so
 * writeToParcel and CREATOR must write and read the same two ints in the same order.
 */
package classifieds.yalla.features.wallet.loyalty.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.ControllerArgs

data class LoyaltyOnboardingBundle(val storyId: Int, val isUpgradeScreen: Boolean = false) : ControllerArgs {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoyaltyOnboardingBundle> {
            override fun createFromParcel(parcel: Parcel) =
                LoyaltyOnboardingBundle(parcel.readInt(), parcel.readInt() != 0)

            override fun newArray(size: Int) =
                arrayOfNulls<LoyaltyOnboardingBundle>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(storyId)
        // The Boolean travels as an int, 1 for true and 0 for false, and createFromParcel treats
        // any nonzero value as true.
        parcel.writeInt(if (isUpgradeScreen) 1 else 0)
    }
}
