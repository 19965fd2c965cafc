/*
 * Holds one checkout form field as parsed from JSON and lets Android pass it between components as
 * a Parcel. Moshi maps each JSON key to a constructor property through its @Json name.
 * writeToParcel and the private Parcel constructor must handle the properties in the same order.
 * Strings are written directly. Each nullable number, boolean or list is first given an int flag:
 * 0 means null, 1 means a value follows.
 */
package classifieds.yalla.features.cart.checkout.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.filter.models.FilterParamValue
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartCheckoutParamEntity(
    @Json(name = "id") val id: Long?,
    @Json(name = "name") val name: String?,
    @Json(name = "kind") val kind: String?,
    @Json(name = "is_range") val isRange: Boolean?,
    @Json(name = "is_multi_select") val isMultiSelect: Boolean?,
    @Json(name = "type") val type: String?,
    @Json(name = "label_from") val labelFrom: String?,
    @Json(name = "label_to") val labelTo: String?,
    @Json(name = "selected_phone") val selectedPhone: String?,
    @Json(name = "selected_username") val selectedUsername: String?,
    @Json(name = "selected_value_to") val selectedValueTo: String?,
    @Json(name = "selected_value_from") val selectedValueFrom: String?,
    @Json(name = "selected_value") val selectedValue: String?,
    @Json(name = "values") val values: List<FilterParamValue>?,
    @Json(name = "is_depends") val isDepends: Boolean?,
    @Json(name = "is_required") val isRequired: Boolean?,
    @Json(name = "hint") val hint: String?,
    @Json(name = "hint_from") val hintValueFrom: String?,
    @Json(name = "hint_to") val hintValueTo: String?,
    @Json(name = "api_url") val apiUrl: String?,
    @Json(name = "validation_regexp") val regex: String?,
    @Json(name = "validation_regexp_error") val regexError: String?,
    @Json(name = "left_icon") val leftIcon: String?,
    @Json(name = "next_field_id") val nextFieldId: Long?,
    @Json(name = "max_length") val maxLength: Int?
) : Parcelable {

    /**
     * Reads the values back in the order writeToParcel wrote them. A flag of 0 gives null.
     * Otherwise the value follows: isRange true is written as 1 then 1, and is read back as a flag
     * of 1 and then 1 != 0, giving true.
     */
    private constructor(p: Parcel) : this(
        if (p.readInt() == 0) null else p.readLong(),
        p.readString(),
        p.readString(),
        if (p.readInt() == 0) null else p.readInt() != 0,
        if (p.readInt() == 0) null else p.readInt() != 0,
        p.readString(),
        p.readString(),
        p.readString(),
        p.readString(),
        p.readString(),
        p.readString(),
        p.readString(),
        p.readString(),
        if (p.readInt() == 0) null else mutableListOf<FilterParamValue>().apply {
            // The count comes first, then each item is rebuilt by FilterParamValue's own creator.
            // This works only if that class reads exactly what its writeToParcel writes.
            repeat(p.readInt()) {
                FilterParamValue.CREATOR.createFromParcel(p).let { add(it) }
            }
        },

        if (p.readInt() == 0) null else p.readInt() != 0,
        if (p.readInt() == 0) null else p.readInt() != 0,
        p.readString(),
        p.readString(),
        p.readString(),
        p.readString(),
        p.readString(),
        p.readString(),
        p.readString(),
        if (p.readInt() == 0) null else p.readLong(),
        if (p.readInt() == 0) null else p.readInt()
    )

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * If you add, remove or reorder a write here, change the constructor's reads the same way, or
     * every later field is read from the wrong offset.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        dest.writeString(name)
        dest.writeString(kind)
        if (isRange == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (isRange) 1 else 0)
        }
        if (isMultiSelect == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (isMultiSelect) 1 else 0)
        }
        dest.writeString(type)
        dest.writeString(labelFrom)
        dest.writeString(labelTo)
        dest.writeString(selectedPhone)
        dest.writeString(selectedUsername)
        dest.writeString(selectedValueTo)
        dest.writeString(selectedValueFrom)
        dest.writeString(selectedValue)
        // A null list writes only 0. An empty list writes 1 and then a size of 0, so it comes back
        // as an empty list, not null.
        if (values == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(values.size)
            for (v in values) v.writeToParcel(dest, flags)
        }
        if (isDepends == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (isDepends) 1 else 0)
        }
        if (isRequired == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (isRequired) 1 else 0)
        }
        dest.writeString(hint)
        dest.writeString(hintValueFrom)
        dest.writeString(hintValueTo)
        dest.writeString(apiUrl)
        dest.writeString(regex)
        dest.writeString(regexError)
        dest.writeString(leftIcon)
        // nextFieldId is a Long, so it is written with writeLong to match the constructor's
        // readLong.
        if (nextFieldId == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeLong(nextFieldId)
        }
        if (maxLength == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(maxLength)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartCheckoutParamEntity> = object : Parcelable.Creator<CartCheckoutParamEntity> {
            override fun createFromParcel(source: Parcel): CartCheckoutParamEntity =
                CartCheckoutParamEntity(source)

            // Returns an array of nulls of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<CartCheckoutParamEntity?> =
                arrayOfNulls(size)
        }
    }
}
