/*
 * Pairs a map LatLng with a flag saying whether it belongs to the current country, and makes the
 * pair Parcelable through a hand-written CREATOR.
 */
package classifieds.yalla.features.location

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

data class CountryLocation(
    val isCurrentCountry: Boolean = false,
    val location: LatLng
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CountryLocation> =
            object : Parcelable.Creator<CountryLocation> {

                // Fields are read in the same order writeToParcel writes them: the flag as an int,
                // where any nonzero value means true, then the LatLng.
                override fun createFromParcel(source: Parcel): CountryLocation {
                    return CountryLocation(
                        source.readInt() != 0,
                        source.readParcelable(CountryLocation::class.java.classLoader)!!
                    )
                }

                override fun newArray(size: Int): Array<CountryLocation?> {
                    return arrayOfNulls(size)
                }

            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Boolean is written as an int because createFromParcel reads it back with readInt.
        dest.writeInt(if (isCurrentCountry) 1 else 0)
        dest.writeParcelable(location, flags)
    }
}
