/*
 * Carries the arguments for the loyalty level-upgrade screen and flattens them into a Parcel by
 * hand. writeToParcel writes the fields in a fixed order, and BundleParcelCreator reads them back
 * in exactly that order, so any field added or moved must change in both places. Nullable
 * collections and numbers are preceded by a 0/1 presence flag, and booleans travel as 0/1 ints.
 */
package classifieds.yalla.loyalty_presentation.ui.upgrade

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.loyalty.domain.model.LoyaltyMicroMarketEvent
import classifieds.yalla.loyalty_presentation.model.LoyaltyLevelMode
import com.bluelinelabs.conductor.ControllerArgs

data class LoyaltyUpgradeLevelBundle(
        val mode: LoyaltyLevelMode,
        val currentLevel: Int,
        val categoryId: CategoryIdModel,
        val events: List<LoyaltyMicroMarketEvent>? = null,
        val rewardsChange: LoyaltyMicroMarketEvent? = null,
        val previousLevel: Int? = null,
        val flowId: Int,
        val showRewardsDrop: Boolean = false,
        val isBuyAllLevels: Boolean = false,
        val isLevelPaid: Boolean = false,
        val isSavedLevel: Boolean = false
) : ControllerArgs {

        companion object {
                /**
                 * JvmField exposes CREATOR as a static field on the class itself, which is where
                 * Android's Parcelable machinery looks for it.
                 */
                @JvmField
                val CREATOR: Parcelable.Creator<LoyaltyUpgradeLevelBundle> = BundleParcelCreator()
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
                // The mode is stored by enum constant name, so renaming a constant makes valueOf
                // throw when an older parcel is restored.
                dest.writeString(mode.name)
                dest.writeInt(currentLevel)
                dest.writeParcelable(categoryId, flags)
                // Layout is the flag, then the count, then each element. For example, two events
                // write 1, 2, e1, e2, and null writes only 0. An empty list writes 1, 0, so it
                // comes back as an empty list rather than null.
                if (events == null) {
                        dest.writeInt(0)
                } else {
                        dest.writeInt(1)
                        dest.writeInt(events.size)
                        events.forEach {
                                dest.writeParcelable(it, flags)
                        }
                }
                // No flag is needed here because writeParcelable records null itself and
                // readParcelable returns null for it.
                dest.writeParcelable(rewardsChange, flags)
                // The flag keeps null distinct from a real level of 0.
                if (previousLevel == null) {
                        dest.writeInt(0)
                } else {
                        dest.writeInt(1)
                        dest.writeInt(previousLevel)
                }
                dest.writeInt(flowId)
                dest.writeInt(if (showRewardsDrop) 1 else 0)
                dest.writeInt(if (isBuyAllLevels) 1 else 0)
                dest.writeInt(if (isLevelPaid) 1 else 0)
                dest.writeInt(if (isSavedLevel) 1 else 0)
        }

        class BundleParcelCreator : Parcelable.Creator<LoyaltyUpgradeLevelBundle> {
                override fun createFromParcel(source: Parcel): LoyaltyUpgradeLevelBundle{
                        val mode = LoyaltyLevelMode.valueOf(source.readString()!!)
                        val currentLevel = source.readInt()
                        // A missing categoryId fails here with a NullPointerException rather than
                        // producing a partial bundle.
                        val categoryId = source.readParcelable<CategoryIdModel>(LoyaltyUpgradeLevelBundle::class.java.classLoader)!!
                        val events = when {
                                source.readInt() == 0 -> null
                                else -> {
                                        val size = source.readInt()
                                        val arrayList = arrayListOf<LoyaltyMicroMarketEvent>()
                                        // With a size of 0 the range 0..-1 is empty, so no
                                        // elements are read.
                                        for (i in 0..size - 1) {
                                                val element = source.readParcelable<LoyaltyMicroMarketEvent>(LoyaltyUpgradeLevelBundle::class.java.classLoader)
                                                arrayList.add(element!!)
                                        }
                                        arrayList
                                }
                        }
                        val rewardsChange = source.readParcelable<LoyaltyMicroMarketEvent>(LoyaltyUpgradeLevelBundle::class.java.classLoader)
                        // The second readInt runs only when the flag was 1, mirroring the writer
                        // so the following fields stay aligned.
                        val previousLevel = if (source.readInt() == 0) null else source.readInt()
                        val flowId = source.readInt()
                        // Any nonzero value reads as true, matching the 1 written for true.
                        val showRewardsDrop = source.readInt() != 0
                        val isBuyAllLevels = source.readInt() != 0
                        val isLevelPaid = source.readInt() != 0
                        val isSavedLevel = source.readInt() != 0

                        return LoyaltyUpgradeLevelBundle(mode, currentLevel, categoryId, events, rewardsChange, previousLevel, flowId, showRewardsDrop, isBuyAllLevels, isLevelPaid, isSavedLevel)
                }

                override fun newArray(size: Int) = arrayOfNulls<LoyaltyUpgradeLevelBundle>(size)
        }
}
