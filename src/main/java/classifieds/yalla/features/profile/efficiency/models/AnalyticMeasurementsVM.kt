/*
 * Holds the screen-side copy of an analytic measurement, which can sit in a feed list and cross a
 * Parcel. Identity comes only from the id string. id() is the string's hash widened to Long, and
 * equals and hashCode both use id(). So two items with the same id but a different title or
 * different flags compare equal.
 */
package classifieds.yalla.features.profile.efficiency.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.feed.FeedItem

data class AnalyticMeasurementsVM(
    val id: String,
    val title: String,
    val available: Boolean,
    val isSelected: Boolean
) : Parcelable, FeedItem {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || AnalyticMeasurementsVM::class.java != other.javaClass) return false
        val vm = other as? AnalyticMeasurementsVM ?: return false
        // Compares the Long values from id(), which are the hash codes of the id strings, not the
        // strings themselves.
        return if (id() != vm.id()) false else true
    }

    override fun hashCode(): Int {
        return id().hashCode()
    }

    override fun describeContents() = 0

    /**
     * Uses the same layout as AnalyticMeasurements: two strings, then the flags as 1 or 0 ints,
     * read back in this order by the CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeInt(if (available) 1 else 0)
        dest.writeInt(if (isSelected) 1 else 0)
    }

    override fun id(): Long {
        return id.hashCode().toLong()
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AnalyticMeasurementsVM> = object : Parcelable.Creator<AnalyticMeasurementsVM> {
            override fun createFromParcel(source: Parcel): AnalyticMeasurementsVM {
                return AnalyticMeasurementsVM(
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<AnalyticMeasurementsVM?> {
                return arrayOfNulls(size)
            }
        }
    }
}
