/*
 * Holds a parameter value as three strings and serves it as a SelectedValue for display and as an
 * Identifiable. It is written to a parcel and read back in the fixed order id, value, name.
 */
package classifieds.yalla.features.modals.models

import android.os.Parcel
import android.os.Parcelable

import classifieds.yalla.features.ad.postingv2.params.models.SelectedValue
import common.model.Identifiable

data class ParamValueVM(val id: String,
                        val value: String,
                        val name: String): SelectedValue, Parcelable, Identifiable {
  companion object {
    @Suppress("UNUSED")
    @JvmField
    val CREATOR = ParamValueVMCreator()
  }

  /**
   * The Long is the String hash widened, so it stays in Int range and equal ids give equal
   * results; for example "a" gives 97.
   */
  override fun id(): Long = id.hashCode().toLong()

  override fun valueForUi(): String = value

  override fun describeContents(): Int = 0

  /**
   * The order here must match the reads in createFromParcel, or the fields come back swapped.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.apply {
      writeString(id)
      writeString(value)
      writeString(name)
    }
  }

  class ParamValueVMCreator : Parcelable.Creator<ParamValueVM> {
    override fun createFromParcel(parcel: Parcel): ParamValueVM {
      // The three non-null properties are always written, so the !! checks hold for parcels
      // produced by writeToParcel.
      return ParamValueVM(
          id = parcel.readString()!!,
          value = parcel.readString()!!,
          name = parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<out ParamValueVM?>? {
      return arrayOfNulls(size)
    }
  }

}
