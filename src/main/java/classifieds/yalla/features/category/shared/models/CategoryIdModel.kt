/*
 * Holds a category id together with the list of its ancestor ids and a duplicate flag, and sends
 * it through Android parcels with a hand-written writeToParcel and a matching Creator. The Creator
 * reads fields in exactly the order they are written: the id, the chain length, each chain id,
 * then the flag as an int.
 */
package classifieds.yalla.features.category.shared.models

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class CategoryIdModel(
    val id: Long,
    val parentChain: List<Long> = emptyList(),
    val isDuplicate: Boolean = false
) : Parcelable, Serializable {
    companion object {
        @field:JvmField
        val CREATOR: Parcelable.Creator<CategoryIdModel> = Creator()
    }

    class Creator : Parcelable.Creator<CategoryIdModel> {
        override fun createFromParcel(source: Parcel): CategoryIdModel {
            val id = source.readLong()
            // The stored count sizes the list, and the loop stops when the index reaches it, so a
            // count of 0 gives an empty chain.
            val parentChainSize = source.readInt()
            val parentChain = ArrayList<Long>(parentChainSize)
            var index = 0
            while (index != parentChainSize) {
                parentChain.add(source.readLong())
                index++
            }
            // The flag is stored as 1 or 0, and any nonzero value reads back as true.
            val isDuplicate = source.readInt() != 0
            return CategoryIdModel(id, parentChain, isDuplicate)
        }

        override fun newArray(size: Int): Array<CategoryIdModel?> {
            return arrayOfNulls<CategoryIdModel>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(parentChain.size)
        for (long in parentChain) {
            dest.writeLong(long)
        }
        dest.writeInt(if (isDuplicate) 1 else 0)
    }
}
