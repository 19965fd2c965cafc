/*
 * Carries one screen string as Parcelable controller arguments; writeToParcel writes it and
 * BundleCreator reads it back, so both must keep the same field order.
 */
package classifieds.yalla.bonuses_buyer_presentation.screens.splash

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.ControllerArgs

data class BonusBuyerSplashBundle(val screen: String) : ControllerArgs {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(screen)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BonusBuyerSplashBundle> = BundleCreator()
    }

    class BundleCreator : Parcelable.Creator<BonusBuyerSplashBundle> {
        /**
         * The !! throws if the parcel holds a null string instead of a value.
         */
        override fun createFromParcel(parcel: Parcel) = BonusBuyerSplashBundle(parcel.readString()!!)

        override fun newArray(size: Int): Array<BonusBuyerSplashBundle?> = arrayOfNulls(size)
    }
}
