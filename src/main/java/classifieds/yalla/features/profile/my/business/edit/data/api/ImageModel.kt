/*
 * Wraps the image address from the "image_url" JSON field and carries it across Android components
 * as a Parcelable that holds just that one string.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageModel(
    @Json(name = "image_url")
    val imageUrl: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageModel> =
            object : Parcelable.Creator<ImageModel> {
                override fun newArray(size: Int) = arrayOfNulls<ImageModel>(size)

                override fun createFromParcel(source: Parcel) =
                    ImageModel(
                        source.readString()!!
                    )
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl)
    }
}
