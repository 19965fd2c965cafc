/*
 * Carries the settings for a posting tip screen as Conductor ControllerArgs and makes them
 * Parcelable by hand. writeToParcel writes the fields in a fixed order, and Creator reads them
 * back in that same order.
 */
package classifieds.yalla.features.ad.postingv2.tips

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.navigation.Extra
import com.bluelinelabs.conductor.ControllerArgs

data class PostingTipBundle(val requestCode: Int,
                            val image: Int,
                            val header: String? = null,
                            val text: String,
                            val link: String? = null,
                            val extra: Extra? = null,
                            val buttonText: Int) : ControllerArgs {

    /**
     * This write order must match createFromParcel exactly, because a Parcel stores no field
     * names; swapping two writes would assign values to the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(requestCode)
            writeInt(image)
            writeString(header)
            writeString(text)
            writeString(link)
            writeParcelable(extra, flags)
            writeInt(buttonText)
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<PostingTipBundle> {
        /**
         * text is read with !!, so a parcel whose text slot is null throws NullPointerException.
         */
        override fun createFromParcel(source: Parcel) = PostingTipBundle(
                requestCode = source.readInt(),
                image = source.readInt(),
                header = source.readString(),
                text = source.readString()!!,
                link = source.readString(),
                extra = source.readParcelable(PostingTipBundle::class.java.classLoader),
                buttonText = source.readInt(),
        )

        override fun newArray(size: Int): Array<PostingTipBundle?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PostingTipBundle> = Creator()
    }
}
