/*
 * Carries the optional inputs a splash screen may start from: a resolved link, a raw deep link URL
 * or push notification data. writeToParcel stores them in that order, and the creator reads them
 * back in the same order.
 */
package classifieds.yalla.shared.navigation.bundles

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.Link
import classifieds.yalla.features.notification.fcm.PushData
import kotlinx.parcelize.parcelableCreator
import com.bluelinelabs.conductor.ControllerArgs

data class SplashScreenBundle(
       val link: Link? = null,
       val deepLinkUrl: String? = null,
       val pushData: PushData? = null
) : ControllerArgs {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable records a null link itself, so no presence flag is written for it.
        dest.writeParcelable(link, flags)
        dest.writeString(deepLinkUrl)

        // PushData is written inline without its class name, so a 0/1 flag marks whether it is
        // present.
        if (pushData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            pushData.writeToParcel(dest, flags)
        }
    }

    class SplashScreenBundleCreator : Parcelable.Creator<SplashScreenBundle> {
        override fun createFromParcel(parcel: Parcel): SplashScreenBundle {
            val link = parcel.readParcelable<Link>(SplashScreenBundle::class.java.classLoader)
            val deepLinkUrl = parcel.readString()
            // Reads the flag and builds PushData through the parcelize creator only when the flag
            // is nonzero. Otherwise nothing further is read.
            val pushData = if (parcel.readInt() == 0) null else parcelableCreator<PushData>().createFromParcel(parcel)
            return SplashScreenBundle(link, deepLinkUrl, pushData)
        }

        override fun newArray(size: Int): Array<SplashScreenBundle?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SplashScreenBundle> = SplashScreenBundleCreator()
    }
}
