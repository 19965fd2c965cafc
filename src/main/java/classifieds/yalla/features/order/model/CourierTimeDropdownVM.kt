/*
 * Holds a named list of courier time choices and an optional selected one, shown as a feed item
 * and passed through a Parcel. The write order is name, list size, each value, then a 0 or 1 flag.
 * The selected value follows only when the flag is 1.
 */
package classifieds.yalla.features.order.model

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.feed.FeedItem

data class CourierTimeDropdownVM(
        val name: String,
        val values: List<CourierTimeValueVM>,
        val selectedValue: CourierTimeValueVM? = null
) : FeedItem, Parcelable {
    override fun id() = 190L

    fun hasSelectedValue() = selectedValue != null

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CourierTimeDropdownVM> = CourierTimeDropdownVMCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeInt(values.size)
        values.forEach {
            it.writeToParcel(out, flags)
        }

        if (selectedValue == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            selectedValue.writeToParcel(out, flags)
        }
    }


}
