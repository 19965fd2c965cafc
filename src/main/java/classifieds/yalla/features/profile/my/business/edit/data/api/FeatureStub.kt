/*
 * A Parcelable type with no fields, annotated for Moshi adapter generation. It writes one int to a
 * parcel and reads that int back, and every restore returns a new empty FeatureStub.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FeatureStub : Parcelable {

    /**
     * Returns 0 because no file descriptors are held.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Marker value only; the class carries no fields
        dest.writeInt(1)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FeatureStub> = object : Parcelable.Creator<FeatureStub> {

            override fun createFromParcel(parcel: Parcel): FeatureStub {
                // Consumes the single int that writeToParcel wrote so that later reads from the
                // same parcel start at the right position.
                parcel.readInt()
                return FeatureStub()
            }

            // Returns a null-filled array of the given size.
            override fun newArray(size: Int): Array<FeatureStub?> = arrayOfNulls(size)
        }
    }
}
