/*
 * Carries a story id and two screen flags as controller arguments, saved to a parcel as three ints
 * and read back in the same order.
 */
package classifieds.yalla.loyalty_presentation.ui.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.ControllerArgs

data class LoyaltyOnboardingBundle(val storyId: Int, val isUpgradeScreen: Boolean = false, val showCashbackInfoPage: Boolean = false) : ControllerArgs {

    companion object {

        /**
         * JvmField makes CREATOR a static field, where Android's parcel code looks it up.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoyaltyOnboardingBundle> {
            override fun newArray(size: Int): Array<LoyaltyOnboardingBundle?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): LoyaltyOnboardingBundle {
                // Reads must match writeToParcel's order: id, upgrade flag, cashback flag.
                return LoyaltyOnboardingBundle(
                    storyId = parcel.readInt(),
                    isUpgradeScreen = parcel.readInt() != 0,
                    showCashbackInfoPage = parcel.readInt() != 0
                )
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(storyId)
        dest.writeInt(if (isUpgradeScreen) 1 else 0)
        dest.writeInt(if (showCashbackInfoPage) 1 else 0)
    }
}
