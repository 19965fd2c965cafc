/*
 * Models one selectable statistics metric as a filter parameter that can travel through an Android
 * Parcel. writeToParcel and CREATOR must use the same field order, so a field added to one must be
 * added to the other in the same place. Equality compares all eight fields, while the hash uses
 * only id, so equal objects always share a hash.
 */
package classifieds.yalla.features.ad.page.statistics.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.filter.models.FilterParamModel
import classifieds.yalla.shared.utils.HashUtils
import java.util.HashMap

data class AdStatisticMetricVM(val id: String,
                               val title: String,
                               val available: Boolean,
                               val isSelected: Boolean,
                               override val onFeed: Boolean = false,
                               override val isRequired: Boolean = false,
                               override val hint: String = title,
                               override val isDepends: Boolean
) :
        FilterParamModel {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AdStatisticMetricVM> = object : Parcelable.Creator<AdStatisticMetricVM> {
            // Reads two strings, then four ints where any non-zero value means true, then the hint
            // string, then the final int, mirroring writeToParcel step by step.
            override fun createFromParcel(parcel: Parcel): AdStatisticMetricVM = AdStatisticMetricVM(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0)

            override fun newArray(count: Int): Array<AdStatisticMetricVM?> = arrayOfNulls(count)

        }
    }

    override fun addToQuery(query: HashMap<String, String>) {
        super.addToQuery(query)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        val param = other as? AdStatisticMetricVM ?: return false
        return this.id == param.id && this.title == param.title &&
                this.available == param.available && this.isSelected == param.isSelected &&
                this.onFeed == param.onFeed && this.isRequired == param.isRequired &&
                this.hint == param.hint && this.isDepends == param.isDepends
    }

    /**
     * Metrics with the same id but different titles or flags share a hash bucket, but equals still
     * tells them apart.
     */
    override fun hashCode(): Int = id.hashCode()

    // Fixed feed id shared by every metric
    override fun id(): Long = -171358252L

    override fun toString(): String {
        return title
    }

    /**
     * Always returns false, even when isSelected is true.
     */
    override fun hasSelectedValue(): Boolean {
        return false
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as 1 or 0 because createFromParcel turns them back with a non-zero
     * check; keep this order in step with createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeInt(if (available) 1 else 0)
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(if (onFeed) 1 else 0)
        dest.writeInt(if (isRequired) 1 else 0)
        dest.writeString(hint)
        dest.writeInt(if (isDepends) 1 else 0)
    }
}
