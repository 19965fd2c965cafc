/*
 * Wraps a mail URI for an email action and passes it through a Parcel as a single Uri parcelable.
 */
package classifieds.yalla.shared.navigation.bundles

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class SendEmailBundle(
        val uri: Uri
) : Parcelable {

    constructor(email: String) : this(Uri.parse("mailto:$email"))

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uri, flags)
    }

    override fun describeContents() = 0

    class SendEmailBundleCreator : Parcelable.Creator<SendEmailBundle> {
        /**
         * The class loader lets readParcelable find the Uri creator when rebuilding the bundle.
         */
        override fun createFromParcel(parcel: Parcel) = SendEmailBundle(parcel.readParcelable<Uri>(SendEmailBundle::class.java.classLoader))

        override fun newArray(size: Int): Array<SendEmailBundle?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SendEmailBundle> = SendEmailBundleCreator()
    }
}
