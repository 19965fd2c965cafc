package classifieds.yalla.feed_presentation.ui.home

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.DeepLink
import com.bluelinelabs.conductor.ControllerArgs

data class QuaveToBundle(val deepLink: DeepLink? = null) : ControllerArgs {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(deepLink, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class ParcelCreator : Parcelable.Creator<QuaveToBundle> {
        override fun createFromParcel(parcel: Parcel): QuaveToBundle {
            // Mirrors writeToParcel's single value; a null deep link is read back as null.
            return QuaveToBundle(parcel.readParcelable<DeepLink>(QuaveToBundle::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<QuaveToBundle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuaveToBundle> = ParcelCreator()
    }
}
