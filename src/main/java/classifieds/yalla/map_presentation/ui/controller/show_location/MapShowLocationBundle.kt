/*
 * Holds a map screen's title and one latitude/longitude pair as controller arguments, and turns
 * them into a Parcel and back again through CREATOR.
 */
package classifieds.yalla.map_presentation.ui.controller.show_location

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.ControllerArgs

data class MapShowLocationBundle(
    val title: String,
    val lat: Double,
    val lng: Double
) : ControllerArgs {

    override fun describeContents() = 0

    /**
     * Fields are written as title, lat, lng, and createFromParcel reads them back in exactly that
     * order, so adding or reordering a field means changing both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeDouble(lat)
        dest.writeDouble(lng)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MapShowLocationBundle> = object : Parcelable.Creator<MapShowLocationBundle> {
            override fun createFromParcel(parcel: Parcel): MapShowLocationBundle {
                // The non-null assertion holds because writeToParcel always writes a non-null
                // title first.
                return MapShowLocationBundle(parcel.readString()!!, parcel.readDouble(), parcel.readDouble())
            }

            override fun newArray(size: Int): Array<MapShowLocationBundle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
