/*
 * Carries an optional address and a required map coordinate as controller arguments, writing them
 * into a Parcel and rebuilding them through the static CREATOR field that Android finds by name.
 * The creator reads the fields in the same order writeToParcel writes them, because a Parcel holds
 * no field names.
 */
package classifieds.yalla.features.modals.map

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.ControllerArgs
import com.google.android.gms.maps.model.LatLng

data class ModalLocationViewerBundle(
        val address: String?,
        val location: LatLng
) : ControllerArgs {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(address)
        dest.writeParcelable(location, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ModalLocationViewerBundle> = ModalLocationViewerBundleCreator()
    }

    class ModalLocationViewerBundleCreator : Parcelable.Creator<ModalLocationViewerBundle> {

        /**
         * If the parcel holds a null location, the non-null assertion throws, since location is
         * required.
         */
        override fun createFromParcel(source: Parcel) =
                ModalLocationViewerBundle(
                        address = source.readString(),
                        location = source.readParcelable<LatLng>(ModalLocationViewerBundle::class.java.classLoader)!!
                )

        override fun newArray(size: Int) = arrayOfNulls<ModalLocationViewerBundle>(size)
    }
}
