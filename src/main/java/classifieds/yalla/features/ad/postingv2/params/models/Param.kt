/*
 * Describes one ad-posting parameter and moves it between three forms: Moshi JSON through the keys
 * in the @Json annotations, Android Parcels, and Java serialization. The Parcel path is
 * hand-written. writeToParcel emits the fields in declaration order, and Creator.createFromParcel
 * reads them back in that exact order, so the two must change together. createStub builds an
 * instance from non-null arguments and widens its Int id to the Long the class holds.
 */
package classifieds.yalla.features.ad.postingv2.params.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.ads.data.model.AdInputTypeDTO
import classifieds.yalla.ads.data.model.AdParamTypeDTO
import classifieds.yalla.shared.data.model.Currency
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * id is the only property with a default, so JSON without an id yields -1. kind and name have no
 * default and are non-null, so they must always be supplied.
 */
@JsonClass(generateAdapter = true)
data class Param(
    @Json(name = "is_required") val isRequired: Boolean?,
    @Json(name = "is_multi_select_for_posting") val isMultiSelectForPosting: Boolean?,
    @Json(name = "is_location_page") val isLocationPage: Boolean?,
    @Json(name = "is_range") val isRange: Boolean?,
    @Json(name = "kind") val kind: AdParamTypeDTO,
    @Json(name = "name") val name: String,
    @Json(name = "id") val id: Long = -1,
    @Json(name = "label_from") val labelFrom: String?,
    @Json(name = "label_to") val labelTo: String?,
    @Json(name = "type") val type: AdInputTypeDTO?,
    @Json(name = "currencies") val currencies: List<Currency>?,
    @Json(name = "values") val values: List<ParamValue>?
) : Parcelable, Serializable {

    companion object {
        /**
         * Java deserialization rejects bytes written under a different value, so change this only
         * when previously serialized instances should stop loading.
         */
        private const val serialVersionUID = 4197005238130468484L

        @JvmField
        val CREATOR: Parcelable.Creator<Param> = Creator()

        @Suppress("LongParameterList")
        fun createStub(
            isRequired: Boolean,
            isMultiSelectForPosting: Boolean,
            isLocationPage: Boolean,
            isRange: Boolean,
            kind: AdParamTypeDTO,
            name: String,
            id: Int,
            labelFrom: String,
            labelTo: String,
            type: AdInputTypeDTO,
            currencies: ArrayList<Currency>,
            values: List<ParamValue>
        ) = Param(
            isRequired = isRequired,
            isMultiSelectForPosting = isMultiSelectForPosting,
            isLocationPage = isLocationPage,
            isRange = isRange,
            kind = kind,
            name = name,
            id = id.toLong(),
            labelFrom = labelFrom,
            labelTo = labelTo,
            type = type,
            currencies = currencies,
            values = values
        )
    }

    class Creator : Parcelable.Creator<Param> {

        /**
         * Kotlin evaluates the constructor arguments left to right, so the reads happen in the
         * same order writeToParcel wrote them. Each Boolean takes two ints, a presence flag and
         * then 0 or 1. Enums come back through valueOf of the written name, which throws if no
         * constant has that name.
         */
        override fun createFromParcel(parcel: Parcel): Param {
            // Each nullable field is preceded by a presence flag; lists also carry their size.
            return Param(if (parcel.readInt() == 0) null else parcel.readInt() != 0, if (parcel.readInt() == 0) null else parcel.readInt() != 0, if (parcel.readInt() == 0) null else parcel.readInt() != 0, if (parcel.readInt() == 0) null else parcel.readInt() != 0, AdParamTypeDTO.valueOf(parcel.readString()!!), parcel.readString()!!, parcel.readLong(), parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else AdInputTypeDTO.valueOf(parcel.readString()!!), if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                @Suppress("UNCHECKED_CAST")
                ArrayList<Currency?>(size).apply {
                    repeat(size) {
                        // Each Currency is read with this class's class loader, mirroring the
                        // writeParcelable call on the write side.
                        add(parcel.readParcelable(Param::class.java.classLoader))
                    }
                } as List<Currency>
            }, if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                ArrayList<ParamValue>(size).apply {
                    repeat(size) {
                        // ParamValue entries carry no class header: they are read directly through
                        // ParamValue.CREATOR, matching the direct writeToParcel calls used when
                        // writing.
                        add(ParamValue.CREATOR.createFromParcel(parcel))
                    }
                }
            })
        }

        override fun newArray(size: Int): Array<Param?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A nullable Boolean becomes two ints or one. For example, isRequired = true writes 1, 1;
     * false writes 1, 0; and null writes only 0. labelFrom and labelTo go through writeString,
     * which encodes null itself, so they need no flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        when (isRequired) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if (isRequired) 1 else 0)
            }
        }
        when (isMultiSelectForPosting) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if (isMultiSelectForPosting) 1 else 0)
            }
        }
        when (isLocationPage) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if (isLocationPage) 1 else 0)
            }
        }
        when (isRange) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if (isRange) 1 else 0)
            }
        }
        dest.writeString(kind.name)
        dest.writeString(name)
        dest.writeLong(id)
        dest.writeString(labelFrom)
        dest.writeString(labelTo)
        when (type) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeString(type.name)
            }
        }
        // A list writes a presence flag, then its size, then each element. An empty list writes 1,
        // 0 and nothing more, and reads back as an empty list rather than null.
        when (currencies) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(currencies.size)
                for (i in currencies) {
                    dest.writeParcelable(i, flags)
                }
            }
        }
        when (values) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(values.size)
                for (i in values) {
                    i.writeToParcel(dest, flags)
                }
            }
        }
    }
}
