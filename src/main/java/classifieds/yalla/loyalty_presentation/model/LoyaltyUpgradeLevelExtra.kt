/*
 * Carries a loyalty level, a paid flag and a category id across Android Parcels. writeToParcel
 * writes the fields in a fixed order and the nested creator reads them back in that same order, so
 * both must change together.
 */
package classifieds.yalla.loyalty_presentation.model

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.shared.presentation.model.Extra

class LoyaltyUpgradeLevelExtra(
    val currentLevel: Int,
    val isLevelPaid: Boolean = false,
    val categoryId: CategoryIdModel
) : Extra {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(currentLevel)
        // The flag travels as an int: true writes 1, and the reader treats any nonzero value as
        // true.
        writeInt(if (isLevelPaid) 1 else 0)
        writeParcelable(categoryId, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyUpgradeLevelExtra> = LoyaltyUpgradeLevelExtraCreator()
    }

    class LoyaltyUpgradeLevelExtraCreator : Parcelable.Creator<LoyaltyUpgradeLevelExtra> {

        override fun createFromParcel(parcel: Parcel): LoyaltyUpgradeLevelExtra = with(parcel) {
            LoyaltyUpgradeLevelExtra(
                currentLevel = readInt(),
                isLevelPaid = readInt() != 0,
                categoryId = readParcelable<CategoryIdModel>(LoyaltyUpgradeLevelExtra::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<LoyaltyUpgradeLevelExtra>(size)

    }
}
