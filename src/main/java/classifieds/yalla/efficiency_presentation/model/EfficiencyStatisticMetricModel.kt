/*
 * A selectable metric entry with an id, a title and availability and selection flags, which also
 * takes part as a FilterParamModel. It reports no selected value through that interface and uses a
 * fixed id for every instance. It renders as its title, and it parcels all eight fields in a fixed
 * positional order.
 */
package classifieds.yalla.efficiency_presentation.model

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.presentation_base.model.FilterParamModel

data class EfficiencyStatisticMetricModel(
        val id: String,
        val title: String,
        val available: Boolean,
        val isSelected: Boolean,
        override val onFeed: Boolean = false,
        override val isRequired: Boolean = false,
        override val hint: String = title,
        override val isDepends: Boolean
) : FilterParamModel, Parcelable {
    /**
     * Always false, even when isSelected is true, because the interface check never consults that
     * field.
     */
    override fun hasSelectedValue(): Boolean = false

    /**
     * Every instance returns this same constant, unlike the id string field, which differs per
     * metric.
     */
    override fun id() = -171358252L

    override fun describeContents() = 0

    /**
     * Any string conversion of the model yields only the title, with no id or flags.
     */
    override fun toString(): String = title

    /**
     * The fields are written in constructor order with booleans as 1 or 0 ints, and
     * createFromParcel passes its reads straight into the constructor, so any reordering on one
     * side shifts values on the other.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeInt((if (available) 1 else 0))
        dest.writeInt((if (isSelected) 1 else 0))
        dest.writeInt((if (onFeed) 1 else 0))
        dest.writeInt((if (isRequired) 1 else 0))
        dest.writeString(hint)
        dest.writeInt((if (isDepends) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EfficiencyStatisticMetricModel> = object : Parcelable.Creator<EfficiencyStatisticMetricModel> {
            override fun createFromParcel(source: Parcel) = EfficiencyStatisticMetricModel(
                    source.readString(),
                    source.readString(),
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readString(),
                    source.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<EfficiencyStatisticMetricModel>(size)
        }
    }
}
