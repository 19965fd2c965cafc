/*
 * Wraps one ValueModel from the JSON key "model" and parcels it by writing only that model.
 * ParcelCreator reads it back through kotlinx.parcelize's parcelableCreator, which looks up
 * ValueModel's CREATOR.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Description(
    @Json(name = "model")
    val model: ValueModel
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        this.model.writeToParcel(dest, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Description> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<Description> {

        /**
         * ValueModel's data is read straight from the current position, with no length or marker
         * before it.
         */
        override fun createFromParcel(source: Parcel): Description =
                Description(parcelableCreator<ValueModel>().createFromParcel(source))

        override fun newArray(size: Int): Array<Description?> = arrayOfNulls(size)
    }

}
