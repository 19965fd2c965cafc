/*
 * Holds an item's ids, text, prices, group and status fields, images, groups and organization, and
 * travels between Android components as a Parcelable. Equality and hashing look only at serverId,
 * title and description, so copies that differ in price, status or the processing flag compare
 * equal. Parceling writes the fields in a fixed order that createFromParcel reads back exactly,
 * and stores each list as a count followed by its elements.
 */
package classifieds.yalla.features.freedom.model

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.ads.data.model.AdItemGroupDTO
import classifieds.yalla.ads.data.model.AdOrganizationDTO
import classifieds.yalla.ads_presentation.model.AdImageModel
import classifieds.yalla.shared.hashValues
import classifieds.yalla.shared.presentation.model.Extra
import common.model.Identifiable

data class ConfirmationItemValueVM(
        val id: Long?,
        val serverId: String,
        val title: String?,
        val description: String?,
        val price: Int,
        val priceFrom: Int,
        val priceTo: Int,
        val groupId: Int,
        val preselectedGroupId: Int,
        val statusId: Int,
        val isProcessing: Boolean,
        val currency: String?,
        val images: List<AdImageModel> = listOf(),
        val groups: List<AdItemGroupDTO>,
        val organization: AdOrganizationDTO?
) : Identifiable, Extra, Parcelable {

    // Items without a local id share a fixed fallback id
    override fun id() = id ?: -12L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfirmationItemValueVM) return false
        return serverId == other.serverId &&
                title == other.title &&
                description == other.description
    }

    /**
     * Hashes the same three fields that equals compares, so objects that are equal also share a
     * hash.
     */
    override fun hashCode(): Int {
        return hashValues(serverId, title, description)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 or 1 flag records whether a Long id follows, because writeLong cannot carry
        // null.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(serverId)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeInt(price)
        parcel.writeInt(priceFrom)
        parcel.writeInt(priceTo)
        parcel.writeInt(groupId)
        parcel.writeInt(preselectedGroupId)
        parcel.writeInt(statusId)
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (isProcessing) 1 else 0)
        parcel.writeString(currency)
        // The size goes before the elements so the reader knows how many to read; two images write
        // 2 and then both images.
        parcel.writeInt(images.size)
        images.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(groups.size)
        groups.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeParcelable(organization, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfirmationItemValueVM> = object : Parcelable.Creator<ConfirmationItemValueVM> {
            // readParcelable returns a nullable type, so the mapped lists are cast to lists of
            // non-null elements.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): ConfirmationItemValueVM {
                return ConfirmationItemValueVM(
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readString(),
                        images = (1..parcel.readInt()).map { parcel.readParcelable<AdImageModel>(ConfirmationItemValueVM::class.java.classLoader) } as List<AdImageModel>,
                        groups = (1..parcel.readInt()).map { parcel.readParcelable<AdItemGroupDTO>(ConfirmationItemValueVM::class.java.classLoader) } as List<AdItemGroupDTO>,
                        organization = parcel.readParcelable<AdOrganizationDTO>(ConfirmationItemValueVM::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<ConfirmationItemValueVM?> {
                return arrayOfNulls(size)
            }
        }
    }
}
