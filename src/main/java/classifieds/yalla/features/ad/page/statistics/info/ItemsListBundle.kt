/*
 * Holds a screen title and its rows as controller arguments, written to a Parcel by hand.
 * writeToParcel writes the title, then the item count, then each item. createFromParcel reads them
 * back in that same order, so the two must change together.
 */
package classifieds.yalla.features.ad.page.statistics.info

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.wallet.vm.TitleSubtitleVm
import com.bluelinelabs.conductor.ControllerArgs

data class ItemsListBundle(
    val title: String,
    val items: List<TitleSubtitleVm>
): ControllerArgs {

  companion object CREATOR : Parcelable.Creator<ItemsListBundle> {
    override fun createFromParcel(parcel: Parcel): ItemsListBundle {
      // The title is a non-null String when written, so a null here means the parcel is out of
      // step.
      val title = parcel.readString()!!
      val count = parcel.readInt()
      val items = ArrayList<TitleSubtitleVm>(count)
      // The count read first sizes the list and decides how many items TitleSubtitleVm's creator
      // reads next.
      repeat(count) { items.add(TitleSubtitleVm.CREATOR.createFromParcel(parcel)) }
      return ItemsListBundle(title, items)
    }

    override fun newArray(size: Int): Array<ItemsListBundle?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int = 0
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(title)
    dest.writeInt(items.size)
    items.forEach { it.writeToParcel(dest, flags) }
  }
}
