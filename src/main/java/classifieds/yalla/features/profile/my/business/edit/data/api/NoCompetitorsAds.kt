/*
 * A type with no fields, so every instance carries the same information in JSON and in a Parcel.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NoCompetitorsAds() : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // createFromParcel reads this one int back and discards it, keeping the parcel position in
    // step.
    dest.writeInt(1)
  }

  companion object CREATOR : Parcelable.Creator<NoCompetitorsAds> {
    override fun createFromParcel(parcel: Parcel): NoCompetitorsAds {
      parcel.readInt()
      return NoCompetitorsAds()
    }

    override fun newArray(size: Int): Array<NoCompetitorsAds?> = arrayOfNulls(size)
  }
}
