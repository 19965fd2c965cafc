/*
 * Holds one gallery image with a required description, a 64-bit id and optional URLs. It can be
 * parsed from JSON and also passed between Android components inside a Parcel.
 */
package classifieds.yalla.features.profile.photogallery.data.api.responses

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhotogalleryImage(
    @Json(name = "original_url")
    val originalUrl: String?,
    @Json(name = "description")
    val description: String,
    @Json(name = "id")
    val id: Long,
    @Json(name = "thumbnail_url")
    val thumbnailUrl: String?
) : Parcelable {
  override fun describeContents(): Int = 0

  /**
   * createFromParcel reads fields in exactly this order, so reordering either side shifts values
   * into the wrong fields.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(originalUrl)
    dest.writeString(description)
    dest.writeLong(id)
    dest.writeString(thumbnailUrl)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PhotogalleryImage> = object :
        Parcelable.Creator<PhotogalleryImage> {
      override fun createFromParcel(source: Parcel): PhotogalleryImage =
          PhotogalleryImage(
            source.readString(),
            source.readString()!!,
            source.readLong(),
            source.readString()
          )

      override fun newArray(size: Int): Array<PhotogalleryImage?> = arrayOfNulls(size)
    }
  }
}
