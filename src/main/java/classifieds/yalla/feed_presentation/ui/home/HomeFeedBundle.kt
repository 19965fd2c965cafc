/*
 * Carries an optional deep link into the home feed as controller arguments and makes it
 * Parcelable. writeToParcel stores the link as one nested parcelable, possibly null. ParcelCreator
 * reads it back with this class's class loader and is exposed through the static CREATOR field.
 */
package classifieds.yalla.feed_presentation.ui.home

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.DeepLink
import com.bluelinelabs.conductor.ControllerArgs

/**
 * The null default lets the home feed open with no deep link.
 */
data class HomeFeedBundle(val deepLink: DeepLink? = null) : ControllerArgs {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The caller's flags are passed on to the nested DeepLink's own writing.
        dest.writeParcelable(deepLink, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class ParcelCreator : Parcelable.Creator<HomeFeedBundle> {
        override fun createFromParcel(parcel: Parcel): HomeFeedBundle {
            // Mirrors writeToParcel's single value; a null deep link is read back as null.
            return HomeFeedBundle(parcel.readParcelable<DeepLink>(HomeFeedBundle::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<HomeFeedBundle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeFeedBundle> = ParcelCreator()
    }
}
