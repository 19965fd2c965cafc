/*
 * A filter parameter that holds measurement options and at most one selected option, and can be
 * passed through an Android Parcel. Equality and hashing depend only on id(), which is a fixed
 * constant. writeToParcel and ParcelCreator must keep the same field order: name, the measurement
 * count and then the items, a 0/1 flag before the optional selection, then onFeed, isRequired,
 * hint and isDepends.
 */
package classifieds.yalla.features.profile.efficiency.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.filter.models.FilterParamModel
import classifieds.yalla.shared.utils.HashUtils

data class ProfileMeasurementsParamVM(
    val name: String,
    val measurements: List<AnalyticMeasurementsVM>,
    val selectedValue: AnalyticMeasurementsVM? = null,
    override val onFeed: Boolean = false,
    override val isRequired: Boolean = false,
    override val hint: String = name,
    override val isDepends: Boolean
) : FilterParamModel {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class must match, so subclasses never compare equal.
        if (other === null || ProfileMeasurementsParamVM::class.java != other.javaClass)
            return false

        val measurementsVM: ProfileMeasurementsParamVM =
            (other as? ProfileMeasurementsParamVM) ?: return false
        // Because id() returns the same constant for every instance, any two instances of this
        // class compare equal whatever their contents.
        return this.id() == measurementsVM.id()
    }

    override fun hasSelectedValue(): Boolean = selectedValue != null

    /**
     * The hash comes from the same constant id, so it matches equals, and all instances share one
     * hash.
     */
    override fun hashCode(): Int = HashUtils.hash(this.id())

    /**
     * Gives "name: title" only when an option is selected, for example "Views: Week", and an empty
     * string otherwise.
     */
    override fun toString(): String =
        selectedValue?.let { "$name: ${it.title}" } ?: ""

    override fun describeContents(): Int = 0

    override fun id(): Long = 1040716676

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(name)
            writeInt(measurements.size)
            measurements.forEach { it.writeToParcel(parcel, flags) }
            // Writes the flag 1 followed by the selected option, or the flag 0 alone; the reader
            // checks this int before it reads an option.
            selectedValue?.let {
                writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: run {
                writeInt(0)
            }
            writeInt(if (onFeed) 1 else 0)
            writeInt(if (isRequired) 1 else 0)
            writeString(hint)
            writeInt(if (isDepends) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileMeasurementsParamVM> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ProfileMeasurementsParamVM> {
        override fun createFromParcel(parcel: Parcel): ProfileMeasurementsParamVM {
            with(parcel) {
                // The arguments are evaluated in order and consume the parcel in write order. The
                // !! on name and hint throws if null strings were written.
                return ProfileMeasurementsParamVM(
                    readString()!!,
                    mutableListOf<AnalyticMeasurementsVM>().apply {
                        // The item count comes before the items, as writeToParcel writes it.
                        val count = readInt()
                        for (i in 0 until count) add(AnalyticMeasurementsVM.CREATOR.createFromParcel(parcel))
                    },
                    if (readInt() == 0) null else AnalyticMeasurementsVM.CREATOR.createFromParcel(parcel),
                    readInt() != 0,
                    readInt() != 0,
                    readString()!!,
                    readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<ProfileMeasurementsParamVM?> {
            return arrayOfNulls(size)
        }

    }
}
