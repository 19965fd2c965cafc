/*
 * Holds the optional start mode, deep link URL and link for the tab menu screen as Conductor
 * controller args. These are parcelled by hand in that order, and the creator reads them in the
 * same order.
 */
package classifieds.yalla.shared.navigation.bundles

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.Link
import com.bluelinelabs.conductor.ControllerArgs

data class TabMenuBundle(
        val mode: Int? = null,
        val deepLinkUrl: String? = null,
        val link: Link? = null
) : ControllerArgs {

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // A nullable Int has no direct Parcel form, so a 0/1 flag precedes it. For example, mode 2
        // writes 1 then 2, while null writes only 0.
        if (mode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(mode)
        }

        dest.writeString(deepLinkUrl)
        dest.writeParcelable(link, flags)
    }

    override fun describeContents() = 0

    class TabMenuBundleCreator : Parcelable.Creator<TabMenuBundle> {
        override fun createFromParcel(parcel: Parcel): TabMenuBundle {
            // Reads the flag first and reads the mode int only when the flag is nonzero. This
            // keeps the position aligned for the URL and link that follow.
            val mode = if (parcel.readInt() == 0) null else parcel.readInt()
            val deepLinkUrl = parcel.readString()
            val link = parcel.readParcelable<Link>(TabMenuBundle::class.java.classLoader)
            return TabMenuBundle(mode, deepLinkUrl, link)
        }

        override fun newArray(size: Int): Array<TabMenuBundle?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TabMenuBundle> = TabMenuBundleCreator()
    }
}
