/*
 * Holds one selectable value of a filter parameter, with flags for default selection, enabled
 * state and single-line display, plus optional extra data, image and count. It travels through an
 * Android Parcel by writeToParcel and ParcelCreator, which share one field order, and through Java
 * serialization.
 */
package classifieds.yalla.filter_presentation.model

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.presentation.model.Extra
import common.model.Identifiable
import java.io.Serializable

data class FilterParamValueModel(
    val id: Long?,
    val value: String,
    val name: String?,
    val selectedByDefault: Boolean,
    val isEnable: Boolean = true,
    val isSingleLine: Boolean = true,
    val extra: Extra? = null,
    val imageUrl: String? = null,
    val imageResId: Int? = null,
    val count: Int = 0
) : Identifiable, Parcelable, Serializable{

    override fun id(): Long {
        // Falls back to -12 when id is null, so id() always yields a number.
        return id ?: -12L
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The nullable id and imageResId are each preceded by a 1/0 flag, because a Parcel cannot hold
     * null for longs or ints. createFromParcel reads each flag first and must follow this order
     * exactly. On reading, any non-zero boolean int counts as true.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            if (id != null) {
                writeInt(1)
                writeLong(id)
            } else {
                writeInt(0)
            }
            writeString(value)
            writeString(name)
            writeInt(if (selectedByDefault) 1 else 0)
            writeInt(if (isEnable) 1 else 0)
            writeInt(if (isSingleLine) 1 else 0)
            // writeParcelable records the class of extra along with its contents, so reading it
            // back needs a class loader that can find that class.
            writeParcelable(extra, flags)
            writeString(imageUrl)
            if (imageResId != null) {
                writeInt(1)
                writeInt(imageResId)
            } else {
                writeInt(0)
            }
            writeInt(count)
        }
    }

    class ParcelCreator : Parcelable.Creator<FilterParamValueModel> {
        override fun createFromParcel(source: Parcel): FilterParamValueModel {
            return with(source) {
                FilterParamValueModel(
                        id = if (readInt() == 0) null else source.readLong(),
                        value = readString(),
                        name = readString(),
                        selectedByDefault = if (readInt() == 0) false else true,
                        isEnable = if (readInt() == 0) false else true,
                        isSingleLine = if (readInt() == 0) false else true,
                        extra = readParcelable(FilterParamValueModel::class.java.classLoader),
                        imageUrl = readString(),
                        imageResId = if (readInt() == 0) null else readInt(),
                        count = readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<FilterParamValueModel?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * Kept fixed so earlier serialized forms still deserialize; changing it breaks them.
         */
        private const val serialVersionUID: Long = 6529685098267757992

        @JvmField
        val CREATOR: Parcelable.Creator<FilterParamValueModel> = ParcelCreator()
    }
}
