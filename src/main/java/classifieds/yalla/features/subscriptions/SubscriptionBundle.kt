/*
 * Holds an optional deep link as controller arguments and passes it through a Parcel.
 * writeToParcel writes the link as one parcelable, and BundleCreator reads it back in the same
 * order.
 */
package classifieds.yalla.features.subscriptions

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.Link
import com.bluelinelabs.conductor.ControllerArgs

data class SubscriptionBundle @JvmOverloads constructor(
    val link: Link? = null
) : ControllerArgs {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(link, flags)
    }

    internal class BundleCreator : Parcelable.Creator<SubscriptionBundle> {

        override fun createFromParcel(source: Parcel): SubscriptionBundle {
            // The class's own loader is passed so the Link class can be found during unparcelling.
            return SubscriptionBundle(source.readParcelable(SubscriptionBundle::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<SubscriptionBundle?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionBundle> = BundleCreator()
    }

}
