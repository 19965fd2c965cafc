/*
 * Holds one single-choice filter parameter whose values can come from an API URL, together with
 * its block kind, error texts and arrow angle. It writes every field to a Parcel and reads each
 * one back. writeToParcel and the creator must visit the fields in exactly the same sequence with
 * the same encodings, since the Parcel carries no field names, so adding a field means changing
 * both. Nullable longs and booleans are encoded with ints.
 */
package classifieds.yalla.features.modals.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.filter_presentation.model.FilterParamValueModel
import classifieds.yalla.filter_presentation.model.FilterSingleChoiceParam

data class ApiSearchParamVM(
        val apiUrl: String?,
        val nextFieldId: Long?,
        override val id: Long,
        override val name: String,
        override val kind: String,
        val type: String?,
        override val values: List<FilterParamValueModel>,
        override val selectedValue: FilterParamValueModel? = null,
        override val onFeed: Boolean = false,
        override val isRequired: Boolean = false,
        override val hint: String = name,
        override val isDepends: Boolean,
        val blockKind: BlockKind,
        val messageError: String,
        val errorText: String? = null,
        val arrowRotateAngle: Float = 180f
) : FilterSingleChoiceParam {

    override fun hasSelectedValue() = selectedValue != null

    override fun id() = id

    /**
     * Gives true only for a non-null URL that has at least one non-whitespace character, so a null
     * or blank URL gives false.
     */
    fun hasApiUrl(): Boolean = apiUrl.isNullOrBlank().not()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(apiUrl)
            // A presence flag comes before the long: 0 means null, 1 means a value follows, so an
            // id of 42 is written as int 1 and then long 42.
            if (nextFieldId == null) writeInt(0) else {
                writeInt(1)
                writeLong(nextFieldId)
            }
            writeLong(id)
            writeString(name)
            writeString(kind)
            writeString(type)
            // The size is written first so the reader knows how many parcelables to read back.
            writeInt(values.size)
            values.forEach { writeParcelable(it, flags) }
            writeParcelable(selectedValue, flags)
            // Each boolean becomes 1 or 0, and the reader treats any non-zero int as true.
            writeInt(if (onFeed) 1 else 0)
            writeInt(if (isRequired) 1 else 0)
            writeString(hint)
            writeInt(if (isDepends) 1 else 0)
            writeParcelable(blockKind, flags)
            writeString(messageError)
            writeString(errorText)
            writeFloat(arrowRotateAngle)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ApiSearchParamVM> = ApiSearchParamVMCreator()
    }

    class ApiSearchParamVMCreator : Parcelable.Creator<ApiSearchParamVM> {

        override fun createFromParcel(source: Parcel) =
                with(source) {
                    ApiSearchParamVM(
                            apiUrl = readString(),
                            nextFieldId = if (readInt() == 0) null else readLong(),
                            id = readLong(),
                            name = readString()!!,
                            kind = readString()!!,
                            type = readString(),
                            values = List(readInt()) { readParcelable<FilterParamValueModel>(ApiSearchParamVM::class.java.classLoader)!! },
                            selectedValue = readParcelable(ApiSearchParamVM::class.java.classLoader),
                            onFeed = readInt() != 0,
                            isRequired = readInt() != 0,
                            hint = readString()!!,
                            isDepends = readInt() != 0,
                            blockKind = readParcelable(ApiSearchParamVM::class.java.classLoader)!!,
                            messageError = readString()!!,
                            errorText = readString(),
                            arrowRotateAngle = readFloat()
                    )
                }

        override fun newArray(size: Int) = arrayOfNulls<ApiSearchParamVM>(size)
    }
}
