/*
 * Carries one parameter's name, id and optional value id and text, built from an AdParam or
 * restored from a Parcel. writeToParcel and ParcelCreator must handle the fields in the same
 * order, with an int flag before valueId marking whether a long follows.
 */
package classifieds.yalla.model3

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.model3.ad.AdParam

data class ParamModel(
    val name: String,
    val id: Long,
    val valueId: Long?,
    val value: String?
) : Parcelable {

    class ParcelCreator : Parcelable.Creator<ParamModel> {
        override fun createFromParcel(parcel: Parcel): ParamModel =
            ParamModel(parcel.readString()!!, parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(), parcel.readString())

        override fun newArray(size: Int): Array<ParamModel?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeLong(id)
        if (valueId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(valueId)
        }
        dest.writeString(value)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ParamModel> =
            ParcelCreator()

        fun fromAdParam(param: AdParam): ParamModel =
            ParamModel(param.name, param.id, param.valueId, param.value)
    }
}
