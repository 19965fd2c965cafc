/*
 * Wraps one ImageModel from the JSON key "model" and parcels it by delegating entirely to
 * ImageModel's own parcel writing and reading.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Logo(
  @Json(name = "model") val model: ImageModel
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Nothing else is written, so a Logo's parcel form is exactly its ImageModel's.
    model.writeToParcel(dest, flags)
  }

  companion object CREATOR : Parcelable.Creator<Logo> {
    override fun createFromParcel(parcel: Parcel): Logo =
        Logo(ImageModel.CREATOR.createFromParcel(parcel))

    override fun newArray(size: Int): Array<Logo?> = arrayOfNulls(size)
  }
}
