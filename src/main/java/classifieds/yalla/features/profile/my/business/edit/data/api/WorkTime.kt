/*
 * WorkTime wraps one WorkTimeModel under the JSON key "model". It parcels itself by passing the
 * parcel straight to the model and writes nothing of its own.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkTime(
    @Json(name = "model") val model: WorkTimeModel
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    model.writeToParcel(parcel, flags)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<WorkTime> = WorkTimeCreator()
  }

  class WorkTimeCreator : Parcelable.Creator<WorkTime> {
    /**
     * This reads exactly the layout that WorkTimeModel wrote, so the two classes share one parcel
     * format.
     */
    override fun createFromParcel(parcel: Parcel): WorkTime {
      return WorkTime(WorkTimeModel.CREATOR.createFromParcel(parcel))
    }

    override fun newArray(size: Int): Array<WorkTime?> {
      return arrayOfNulls(size)
    }

  }
}
