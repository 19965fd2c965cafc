/*
 * Models the sort filter. Its selected value goes into the query under the fixed "sort_by" key,
 * and its id is computed from kind because it has no numeric id. Equality and hash code look only
 * at selectedValue, so two models with different names or value lists but the same selection
 * compare equal. Parcelling follows the single-choice layout without an id or an image flag, and
 * ParcelCreator must read fields in the order writeToParcel writes them.
 */
package classifieds.yalla.filter_presentation.model

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.presentation_base.model.FilterParamModel
import java.util.ArrayList
import java.util.HashMap

data class FilterSortByParamModel(val name: String,
                                  val kind: String,
                                  val values: List<FilterParamValueModel>,
                                  val selectedValue: FilterParamValueModel? = null,
                                  override val onFeed: Boolean,
                                  override val isRequired: Boolean = false,
                                  override val hint: String = name,
                                  override val isDepends: Boolean = false
)
    : FilterParamModel{

    override fun hasSelectedValue(): Boolean {
        return selectedValue != null
    }

    // Sort params have no numeric id, so one is derived from the kind
    override fun id(): Long {
        // The result is the 32-bit String hash widened to Long, so equal kinds give equal ids and
        // the value stays within Int range and may be negative.
        return kind.hashCode().toLong()
    }

    override fun addToQuery(map: HashMap<String, String>) {
        // Uses the selected value's value text rather than its id, overwrites any existing sort_by
        // entry, and adds nothing when no value is selected.
        selectedValue?.let { selected -> map.put("sort_by",selected.value) }
    }

    // Only the selected value takes part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FilterSortByParamModel

        if (selectedValue != other.selectedValue) return false

        return true
    }

    override fun hashCode(): Int {
        // Consistent with equals: hashing only selectedValue keeps equal models on equal hashes,
        // and no selection hashes to 0.
        return selectedValue?.hashCode() ?: 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterSortByParamModel> = ParcelCreator()
    }

    class ParcelCreator:Parcelable.Creator<FilterSortByParamModel>{
        override fun createFromParcel(source: Parcel): FilterSortByParamModel {
            // No id is parcelled, because id() is recomputed from kind after reading.
            val name = source.readString()!!
            val kind = source.readString()!!
            val valuesLength = source.readInt()
            val values = ArrayList<FilterParamValueModel>(valuesLength)
            for (i in 0 until valuesLength) {
                values.add(FilterParamValueModel.CREATOR.createFromParcel(source))
            }
            // A 0 marker means no selected value record follows.
            val selectedValue: FilterParamValueModel? = if (source.readInt() == 0) null else FilterParamValueModel.CREATOR.createFromParcel(source)
            val onFeedInt = source.readInt()
            val onFeed = onFeedInt != 0
            val isRequiredInt = source.readInt()
            val isRequired = isRequiredInt != 0
            val hint = source.readString()!!
            val isDependsInt = source.readInt()
            val isDepends = isDependsInt != 0

            return FilterSortByParamModel(name, kind, values, selectedValue, onFeed, isRequired, hint, isDepends)
        }

        override fun newArray(size: Int): Array<out FilterSortByParamModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(kind)
        dest.writeInt(values.size)
        for (item in values) {
            item.writeToParcel(dest, flags)
        }
        if (selectedValue == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            selectedValue.writeToParcel(dest, flags)
        }
        dest.writeInt(if (onFeed) 1 else 0)
        dest.writeInt(if (isRequired) 1 else 0)
        dest.writeString(hint)
        // Ends with isDepends, since this model has no hasImage flag to write.
        dest.writeInt(if (isDepends) 1 else 0)
    }
}
