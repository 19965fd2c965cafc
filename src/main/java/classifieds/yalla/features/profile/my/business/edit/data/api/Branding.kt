/*
 * Wraps one required ImageModel, named "model" in JSON. When parceled, it delegates entirely to
 * ImageModel's own parceling.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Branding(
    @Json(name = "model")
    val model: ImageModel,
) : Parcelable {
    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the model's fields are written, with no null marker. createFromParcel reads them
        // back through ImageModel.CREATOR, so both sides must keep this exact layout.
        model.writeToParcel(dest, flags)
    }

    class BrandingCreator : Parcelable.Creator<Branding> {
        override fun createFromParcel(parcel: Parcel): Branding {
            return Branding(ImageModel.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<Branding?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Branding> = BrandingCreator()
    }
}
