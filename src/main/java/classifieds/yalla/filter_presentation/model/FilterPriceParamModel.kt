/*
 * Holds a price filter's bounds, its currency choices and the user's selections, turns those
 * selections into query parameters, and serializes itself through Parcel. writeToParcel and
 * CREATOR.createFromParcel must visit the fields in exactly the same order: four strings, the
 * flagged nullable values, valueForUI, four boolean ints, then hint. Adding or reordering a field
 * in one method without the other misaligns every later read.
 */
package classifieds.yalla.filter_presentation.model

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.presentation_base.model.FilterParamModel
import java.util.HashMap

data class FilterPriceParamModel(
    val name: String,
    val kind: String,
    val priceFrom: String,
    val priceTo: String,
    val firstCurrency: FilterParamValueModel?,
    val secondCurrency: FilterParamValueModel?,
    val selectedPriceFrom: Long? = null,
    val selectedPriceTo: Long? = null,
    val withoutNegotiable: Boolean? = null,
    val selectedCurrency: FilterParamValueModel? = null,
    val valueForUI: String?,
    val showTitle: Boolean = false,
    override val onFeed: Boolean,
    override val isDepends: Boolean = false,
    override val isRequired: Boolean = false,
    override val hint: String = name
) : FilterParamModel {

    /**
     * Only values that are set are written, and each one overwrites any existing entry under the
     * same key. For example, selectedPriceFrom 100 with no upper bound and no currency puts just
     * price[from]="100". withoutNegotiable is never written here.
     */
    override fun addToQuery(map: HashMap<String, String>) {
        selectedPriceFrom?.let {
            map["price[from]"] = it.toString()
        }
        selectedPriceTo?.let {
            map["price[to]"] = it.toString()
        }
        selectedCurrency?.let {
            map["currency"] = it.value
        }
    }

    /**
     * Any one non-null selection counts, including withoutNegotiable even when it is false.
     */
    override fun hasSelectedValue(): Boolean {
        return selectedPriceFrom != null || selectedPriceTo != null || withoutNegotiable != null ||
                selectedCurrency != null
    }

    /**
     * The id comes from kind alone, so two price models with the same kind report the same id
     * whatever their bounds or selections.
     */
    override fun id(): Long {
        return kind.hashCode().toLong()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(name)
            writeString(kind)
            writeString(priceFrom)
            writeString(priceTo)
            // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
            if (firstCurrency == null) {
                writeInt(0)
            } else {
                writeInt(1)
                firstCurrency.writeToParcel(this, flags)
            }
            if (secondCurrency == null) {
                writeInt(0)
            } else {
                writeInt(1)
                secondCurrency.writeToParcel(this, flags)
            }
            if (selectedPriceFrom == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(selectedPriceFrom)
            }
            if (selectedPriceTo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(selectedPriceTo)
            }
            if (withoutNegotiable == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The Boolean is stored as a second int after its presence flag, so false is
                // written as 1 then 0, and null as a single 0.
                writeInt(if (withoutNegotiable) 1 else 0)
            }
            if (selectedCurrency == null) {
                writeInt(0)
            } else {
                writeInt(1)
                selectedCurrency.writeToParcel(this, flags)
            }
            // writeString accepts null, which matches valueForUI being read back as a nullable
            // String.
            writeString(valueForUI)
            writeInt(if (showTitle) 1 else 0)
            writeInt(if (onFeed) 1 else 0)
            writeInt(if (isDepends) 1 else 0)
            writeInt(if (isRequired) 1 else 0)
            writeString(hint)
        }
    }

    companion object CREATOR : Parcelable.Creator<FilterPriceParamModel> {
        override fun createFromParcel(parcel: Parcel): FilterPriceParamModel {
            // Values are read in write order. The !! calls throw if any of the non-null strings
            // comes back null, for example from a parcel written with a different layout.
            return FilterPriceParamModel(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    if(parcel.readInt() == 0) null else FilterParamValueModel.CREATOR.createFromParcel(parcel),
                    if(parcel.readInt() == 0) null else FilterParamValueModel.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if(parcel.readInt() == 0) null else FilterParamValueModel.CREATOR.createFromParcel(parcel),
                    parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FilterPriceParamModel?> {
            return arrayOfNulls(size)
        }
    }
}
