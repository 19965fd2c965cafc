/*
 * Carries an optional promo-code deep link as controller arguments. The link is written after an
 * int flag, 0 when absent and 1 when present, and CREATOR reads that flag first to decide whether
 * to rebuild the link or leave it null.
 */
package classifieds.yalla.features.profile.promo

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.splash.link.deeplink.PromoCodeDeepLink
import com.bluelinelabs.conductor.ControllerArgs

data class PromoCodesBundle(val link: PromoCodeDeepLink? = null) : ControllerArgs {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (link == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            link.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromoCodesBundle> = object : Parcelable.Creator<PromoCodesBundle> {

            // The flag must be read before the link data, matching the write order in
            // writeToParcel.
            override fun createFromParcel(source: Parcel) = PromoCodesBundle(if (source.readInt() == 0) null else PromoCodeDeepLink.CREATOR.createFromParcel(source))

            override fun newArray(size: Int): Array<PromoCodesBundle?> = arrayOfNulls(size)
        }
    }
}
