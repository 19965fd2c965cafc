/*
 * Holds one business plan card's display text, flags, wallet currency, optional free-ads and
 * wallet-balance selections and package price, and carries it between Android components with
 * hand-written Parcelable code. writeToParcel writes the fields in a fixed sequence, and
 * CREATOR.createFromParcel reads them back in exactly that sequence, so any added, removed or
 * reordered field must change both places together. Each nullable nested value is written as an
 * int marker, 0 for absent or 1 for present, followed by the value only when present.
 */
package classifieds.yalla.features.payment.ppv.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import classifieds.yalla.features.profile.my.business.edit.data.api.Features
import classifieds.yalla.features.profile.my.business.edit.data.ui.DynamicFreeAdsLimitVM
import classifieds.yalla.features.profile.my.business.edit.data.ui.DynamicFreeAdsLimitsItemVM
import classifieds.yalla.features.profile.my.business.edit.data.ui.DynamicWalletBalanceItemVM
import classifieds.yalla.features.profile.my.business.edit.data.ui.DynamicWalletBalanceVM
import classifieds.yalla.features.profile.my.business.edit.data.ui.PackagePriceVM
import classifieds.yalla.wallet.domain.model.WalletCurrency
import common.model.Identifiable
import kotlinx.parcelize.parcelableCreator

/**
 * Being a data class, equality and copy cover all twenty constructor fields; only color has a
 * default.
 */
data class BusinessPlanVM(
    val id: Long,
    val purchasePackageId: Long?,
    val name: CharSequence,
    val buttonText: CharSequence,
    val duration: CharSequence?,
    val textFeatures: List<CharSequence>,
    val isPaid: Boolean,
    val isPopular: Boolean,
    val color: Int? = null,
    val isButtonEnable: Boolean,
    val features: Features,
    val walletCurrency: WalletCurrency,
    val isFree: Boolean,
    val freeAdsLimit: DynamicFreeAdsLimitVM?,
    val selectedFreeAdsLimit: DynamicFreeAdsLimitsItemVM?,
    val walletBalanceItem: DynamicWalletBalanceVM?,
    val selectedWalletBalanceItem: DynamicWalletBalanceItemVM?,
    val showWalletBalanceSlider: Boolean,
    val isLoadingPrice: Boolean,
    val packagePrice: PackagePriceVM
) : Identifiable, Parcelable {

    /**
     * Satisfies Identifiable by returning the plan id.
     */
    override fun id(): Long = id

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        // Marker pattern: a value of 42 writes 1 then 42, while null writes only 0, so the reader
        // consumes one int and stops.
        if (purchasePackageId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(purchasePackageId)
        }
        TextUtils.writeToParcel(name, dest, flags)
        TextUtils.writeToParcel(buttonText, dest, flags)
        // duration goes through the same text helper even when null, with no presence marker of
        // its own.
        TextUtils.writeToParcel(duration, dest, flags)
        // The count comes first so the reader knows how many entries follow; an empty list writes
        // 0 and nothing else.
        dest.writeInt(textFeatures.size)
        textFeatures.forEach { TextUtils.writeToParcel(it, dest, flags) }
        // Booleans are stored as ints, and the reader treats any nonzero value as true.
        dest.writeInt(if (isPaid) 1 else 0)
        dest.writeInt(if (isPopular) 1 else 0)
        if (color == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(color)
        }
        dest.writeInt(if (isButtonEnable) 1 else 0)
        // Written inline through its own writeToParcel with no class name, so the reader must call
        // Features.CREATOR directly.
        features.writeToParcel(dest, flags)
        // Unlike the inline values, writeParcelable also records the class name, which
        // readParcelable needs to resolve the type.
        dest.writeParcelable(walletCurrency, flags)
        dest.writeInt(if (isFree) 1 else 0)
        // Four optional nested blocks follow in this order, each read back in the same order.
        if (freeAdsLimit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            freeAdsLimit.writeToParcel(dest, flags)
        }
        if (selectedFreeAdsLimit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            selectedFreeAdsLimit.writeToParcel(dest, flags)
        }
        if (walletBalanceItem == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            walletBalanceItem.writeToParcel(dest, flags)
        }
        if (selectedWalletBalanceItem == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            selectedWalletBalanceItem.writeToParcel(dest, flags)
        }
        dest.writeInt(if (showWalletBalanceSlider) 1 else 0)
        dest.writeInt(if (isLoadingPrice) 1 else 0)
        // Non-null and written last, with no marker.
        packagePrice.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<BusinessPlanVM> {

            override fun createFromParcel(parcel: Parcel): BusinessPlanVM {
                val id = parcel.readLong()
                val purchasePackageId = if (parcel.readInt() != 0) parcel.readLong() else null
                val name = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                val buttonText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                val duration = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                val size = parcel.readInt()
                // The list is presized to the read count and filled with exactly that many
                // entries.
                val textFeatures = (0 until size).mapTo(ArrayList<CharSequence>(size)) {
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                }
                val isPaid = parcel.readInt() != 0
                val isPopular = parcel.readInt() != 0
                val color = if (parcel.readInt() != 0) parcel.readInt() else null
                val isButtonEnable = parcel.readInt() != 0
                val features = Features.CREATOR.createFromParcel(parcel)
                // The class loader of BusinessPlanVM is used to load the WalletCurrency class
                // named in the parcel.
                val walletCurrency = parcel.readParcelable<WalletCurrency>(BusinessPlanVM::class.java.classLoader)
                val isFree = parcel.readInt() != 0
                // parcelableCreator from kotlinx.parcelize supplies the creator for this type,
                // matching the inline write.
                val freeAdsLimit =
                    if (parcel.readInt() != 0) parcelableCreator<DynamicFreeAdsLimitVM>().createFromParcel(parcel) else null
                val selectedFreeAdsLimit =
                    if (parcel.readInt() != 0) parcelableCreator<DynamicFreeAdsLimitsItemVM>().createFromParcel(parcel) else null
                val walletBalanceItem =
                    if (parcel.readInt() != 0) DynamicWalletBalanceVM.CREATOR.createFromParcel(parcel) else null
                val selectedWalletBalanceItem =
                    if (parcel.readInt() != 0) DynamicWalletBalanceItemVM.CREATOR.createFromParcel(parcel) else null
                val showWalletBalanceSlider = parcel.readInt() != 0
                val isLoadingPrice = parcel.readInt() != 0
                val packagePrice = PackagePriceVM.CREATOR.createFromParcel(parcel)
                // Arguments are positional in constructor order; walletCurrency is asserted
                // non-null, so a parcel holding null there throws NullPointerException.
                return BusinessPlanVM(
                    id,
                    purchasePackageId,
                    name,
                    buttonText,
                    duration,
                    textFeatures,
                    isPaid,
                    isPopular,
                    color,
                    isButtonEnable,
                    features,
                    walletCurrency!!,
                    isFree,
                    freeAdsLimit,
                    selectedFreeAdsLimit,
                    walletBalanceItem,
                    selectedWalletBalanceItem,
                    showWalletBalanceSlider,
                    isLoadingPrice,
                    packagePrice
                )
            }

            // Returns an array of nulls of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<BusinessPlanVM?> = arrayOfNulls(size)
        }
    }
}
