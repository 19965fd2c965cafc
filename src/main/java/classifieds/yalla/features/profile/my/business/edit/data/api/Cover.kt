/*
 * Wraps one ImageModel from the JSON key "model". It parcels itself by writing only that model,
 * and createFromParcel reads it back with ImageModel's creator.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Cover(
    @Json(name = "model")
    val model: ImageModel
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No count or marker is written, so the parcel holds just the model's data.
        this.model.writeToParcel(dest, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Cover> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<Cover> {

        override fun createFromParcel(source: Parcel): Cover =
                Cover(ImageModel.CREATOR.createFromParcel(source))

        override fun newArray(size: Int): Array<Cover?> = arrayOfNulls(size)
    }

}
