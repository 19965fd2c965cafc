/*
 * Carries a request code and two level numbers as Conductor controller arguments, which are
 * written to and rebuilt from a Parcel by hand. Both directions handle the same three ints in the
 * same order: requestCode, currentLevel, newLevel.
 */
package classifieds.yalla.features.payment.ppv.controller.rewards

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.ControllerArgs

data class LostRewardsBundle(
    val requestCode: Int,
    val currentLevel: Int,
    val newLevel: Int
) : ControllerArgs {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel. Because all three fields are
     * Int, reordering either side would swap values silently, with no error.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(requestCode)
            writeInt(currentLevel)
            writeInt(newLevel)
        }
    }

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<LostRewardsBundle> = object : Parcelable.Creator<LostRewardsBundle> {

            override fun createFromParcel(source: Parcel): LostRewardsBundle {
                return LostRewardsBundle(
                    requestCode = source.readInt(),
                    currentLevel = source.readInt(),
                    newLevel = source.readInt()
                )
            }

            override fun newArray(size: Int): Array<LostRewardsBundle?> = arrayOfNulls(size)
        }
    }
}
