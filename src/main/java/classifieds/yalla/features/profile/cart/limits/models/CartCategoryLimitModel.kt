/*
 * Parcelable tree of category limits, where each node holds display data, a limits string, a depth
 * level and its child nodes. writeToParcel and the CREATOR must read and write fields in the same
 * order, because the parcel carries no field names.
 */
package classifieds.yalla.features.profile.cart.limits.models

import android.os.Parcel
import android.os.Parcelable
import common.model.Identifiable

data class CartCategoryLimitModel(
    val id: Long,
    val name: String,
    val iconImage: String,
    val children: List<CartCategoryLimitModel>,
    val limits: String,
    val hasChildrenLimits: Boolean,
    val level: Int
) : Identifiable, Parcelable {

    override fun id(): Long = id

    override fun describeContents(): Int = 0

    /**
     * Children are written as a count followed by each child's own fields. For example, a node
     * with two leaf children writes id, name, icon, 2, then each leaf with a count of 0, then
     * limits, flag and level.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.id)
        dest.writeString(this.name)
        dest.writeString(this.iconImage)
        dest.writeInt(children.size)
        children.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(this.limits)
        // The boolean travels as an int: 1 for true, 0 for false.
        dest.writeInt(if (this.hasChildrenLimits) 1 else 0)
        dest.writeInt(this.level)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartCategoryLimitModel> = object : Parcelable.Creator<CartCategoryLimitModel> {

            override fun createFromParcel(parcel: Parcel): CartCategoryLimitModel = CartCategoryLimitModel(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt().let { size ->
                    ArrayList<CartCategoryLimitModel>(size).apply {
                        // Each child is read through the same CREATOR, mirroring the recursive
                        // write.
                        repeat(size) { this.add(CartCategoryLimitModel.CREATOR.createFromParcel(parcel)) }
                    }
                },
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<CartCategoryLimitModel?> = arrayOfNulls(size)
        }
    }
}
