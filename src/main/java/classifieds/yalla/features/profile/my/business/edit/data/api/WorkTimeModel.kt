/*
 * WorkTimeModel holds the WorkDaysItem list found under "work_days". It writes that list to a
 * Parcel as a count followed by each item in order. Its creator reads the count and then that many
 * items, so writer and reader must keep the same layout.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkTimeModel(
    @Json(name = "work_days") val workDays: List<WorkDaysItem>
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Example: with two items the parcel holds the int 2, then item 0, then item 1.
    parcel.writeInt(workDays.size)
    workDays.forEach {
      it.writeToParcel(parcel, flags)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<WorkTimeModel> = WorkTimeModelCreator()
  }

  class WorkTimeModelCreator : Parcelable.Creator<WorkTimeModel> {
    override fun createFromParcel(parcel: Parcel): WorkTimeModel {
      val size = parcel.readInt()
      val workDaysItems = ArrayList<WorkDaysItem>(size)
      for (i in 0 until size) {
        // Each createFromParcel call reads one item from the parcel's current position, so the
        // calls must run in order.
        workDaysItems.add(parcelableCreator<WorkDaysItem>().createFromParcel(parcel))
      }
      return WorkTimeModel(workDaysItems)
    }

    override fun newArray(size: Int): Array<WorkTimeModel?> {
      return arrayOfNulls(size)
    }

  }
}
