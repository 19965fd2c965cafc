/*
 * Holds one posting parameter, parsed from JSON by a Moshi-generated adapter, and lets it pass
 * between Android components as a Parcelable. writeToParcel writes the fields in declaration
 * order, and CREATOR.createFromParcel reads them back in exactly that order, so both must change
 * together. Nested PostingParamValue and Currency lists are handed to their own writeToParcel and
 * CREATOR, and enum fields are stored by their names.
 */
package classifieds.yalla.features.ad.page.my.edit.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.ad.postingv2.params.models.InputType
import classifieds.yalla.features.ad.postingv2.params.models.ParamType
import classifieds.yalla.model3.Currency
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi uses the declared default, so id becomes -1 when the "id" key is absent; no other field
 * has a default, so a missing nullable key reads as null and a missing name or kind fails parsing.
 */
@JsonClass(generateAdapter = true)
data class PostingParamEntity(
        @Json(name = "id") val id: Long = -1L,
        @Json(name = "name") val name: String,
        @Json(name = "kind") val kind: ParamType,
        @Json(name = "is_range") val isRange: Boolean?,
        @Json(name = "is_multi_select") val isMultiSelect: Boolean?,
        @Json(name = "is_multi_select_for_posting") val isMultiSelectForPosting: Boolean?,
        @Json(name = "is_required") val isRequired: Boolean?,
        @Json(name = "is_on_feed") val onFeed: Boolean?,
        @Json(name = "is_location_page") val isLocationPage: Boolean?,
        @Json(name = "label_from") val labelFrom: String?,
        @Json(name = "label_to") val labelTo: String?,
        @Json(name = "feed_order_id") val feedOrderId: Int?,
        @Json(name = "value") val value: String?,
        @Json(name = "values") val values: List<PostingParamValue>?,
        @Json(name = "type") val type: InputType?,
        @Json(name = "currencies") val currencies: List<Currency>?,
        @Json(name = "suffix") val suffix: String?,
        @Json(name = "selected_value_to") val selectedValueTo: String?,
        @Json(name = "selected_value_from") val selectedValueFrom: String?
) : Parcelable {

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<PostingParamEntity> {
            override fun createFromParcel(source: Parcel): PostingParamEntity {
                // Arguments are read by position. Each with block reads a presence flag first and
                // reads the value only when the flag is nonzero: flags 1 then 0 give false, and a
                // lone 0 gives null.
                return PostingParamEntity(
                        source.readLong(),
                        source.readString()!!,
                        ParamType.valueOf(source.readString()!!),
                        with(source.readInt()){ if( this == 0) null else source.readInt() != 0},
                        with(source.readInt()){ if( this == 0) null else source.readInt() != 0},
                        with(source.readInt()){ if( this == 0) null else source.readInt() != 0},
                        with(source.readInt()){ if( this == 0) null else source.readInt() != 0},
                        with(source.readInt()){ if( this == 0) null else source.readInt() != 0},
                        with(source.readInt()){ if( this == 0) null else source.readInt() != 0},
                        source.readString(),
                        source.readString(),
                        with(source.readInt()){ if( this == 0) null else source.readInt() },
                        source.readString(),
                        with(source.readInt()){ if( this == 0) null else {
                            // The element count comes before the elements. Each element is rebuilt
                            // by PostingParamValue's creator, which must read exactly what its
                            // writeToParcel wrote, or every later field will be misaligned.
                            val size = source.readInt()
                            val list = ArrayList<PostingParamValue>(size)
                            for (i in 0 until size){
                                list.add(PostingParamValue.CREATOR.createFromParcel(source))
                            }
                            list
                        }},
                        with(source.readInt()){ if( this == 0) null else InputType.valueOf(source.readString()!!) },
                        with(source.readInt()){ if( this == 0) null else {
                            // Currencies follow the same pattern of flag, size, then each element.
                            val size = source.readInt()
                            val list = ArrayList<Currency>(size)
                            for (i in 0 until size){
                                list.add(Currency.CREATOR.createFromParcel(source))
                            }
                            list
                        }},
                        source.readString(),
                        source.readString(),
                        source.readString())
            }

            // Returns an array filled with nulls for the framework to populate.
            override fun newArray(size: Int): Array<PostingParamEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written as a presence flag (0 or 1) followed by the value itself.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(name)
        // The enum is stored by name and restored with valueOf, which throws if the name is not a
        // ParamType constant.
        writeString(kind.name)
        if(isRange == null) writeInt(0) else {writeInt(1); writeInt(if(isRange) 1 else 0)}
        if(isMultiSelect == null) writeInt(0) else {writeInt(1); writeInt(if(isMultiSelect) 1 else 0)}
        if(isMultiSelectForPosting == null) writeInt(0) else {writeInt(1); writeInt(if(isMultiSelectForPosting) 1 else 0)}
        if(isRequired == null) writeInt(0) else {writeInt(1); writeInt(if(isRequired) 1 else 0)}
        if(onFeed == null) writeInt(0) else {writeInt(1); writeInt(if(onFeed) 1 else 0)}
        if(isLocationPage == null) writeInt(0) else {writeInt(1); writeInt(if(isLocationPage) 1 else 0)}
        // Nullable strings need no flag because writeString and readString carry null themselves.
        writeString(labelFrom)
        writeString(labelTo)
        // feedOrderId uses the same flag scheme as the booleans, so a present 5 is written as 1,
        // 5.
        if(feedOrderId == null) writeInt(0) else {writeInt(1); writeInt(feedOrderId)}
        writeString(value)
        // Two values are written as 1, 2, then the data of each element in turn, which is the
        // order the creator reads them back.
        if(values == null) writeInt(0) else {writeInt(1); writeInt(values.size); values.forEach { it.writeToParcel(this, flags) }}
        // InputType is flagged and then written by name, matching the valueOf read in
        // createFromParcel.
        if(type == null) writeInt(0) else {writeInt(1); writeString(type.name)}
        if(currencies == null) writeInt(0) else {writeInt(1); writeInt(currencies.size); currencies.forEach {it.writeToParcel(this, flags)}}
        writeString(suffix)
        writeString(selectedValueTo)
        // This last write must match the last readString in createFromParcel.
        writeString(selectedValueFrom)
    }
}
