/*
 * Holds a selected budget, its budget steps, an optional default and the per-option item models,
 * and writes them to a Parcel in a fixed layout that BalanceCreator reads back in the same order.
 * Each list is written as its size followed by its elements, and the nullable default is written
 * as a presence flag, so the reader knows how many elements to read and whether a long follows.
 */
package classifieds.yalla.features.profile.my.business.edit.data.ui

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.payment.ppv.widget.campaign.PPVSeekbarView
import kotlinx.parcelize.parcelableCreator

data class DynamicWalletBalanceVM(
        val selectedBudget: Long,
        val budgetSums: List<PPVSeekbarView.ProgressStep>,
        val default: Long?,
        val models: List<DynamicWalletBalanceItemVM>)
    : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(selectedBudget)
        writeInt(budgetSums.size)
        budgetSums.forEach { it.writeToParcel(dest, flags) }
        // A default of 5 writes 1 then 5, while a null default writes only 0 with no long after
        // it.
        if (default != null) {
            writeInt(1)
            writeLong(default)
        } else {
            writeInt(0)
        }
        writeInt(models.size)
        models.forEach { it.writeToParcel(dest, flags) }
    }

    override fun describeContents() = 0

    class BalanceCreator : Parcelable.Creator<DynamicWalletBalanceVM> {
        override fun createFromParcel(parcel: Parcel): DynamicWalletBalanceVM = with(parcel) {
            val selectedBudget = readLong()
            val budgetSumSize = readInt()
            // Each step is rebuilt through parcelableCreator, reading the bytes its writeToParcel
            // wrote above, and exactly budgetSumSize steps are consumed.
            val budgetSums = (0 until budgetSumSize).map { parcelableCreator<PPVSeekbarView.ProgressStep>().createFromParcel(parcel) }
            val defaultValue = when {
                readInt() == 0 -> null
                else -> readLong()
            }
            val size = readInt()
            // Item models are read with the item class's own CREATOR, which matches the per-item
            // layout written by writeToParcel.
            val models = (0 until size).map { DynamicWalletBalanceItemVM.CREATOR.createFromParcel(parcel) }
            DynamicWalletBalanceVM(selectedBudget, budgetSums, defaultValue, models)
        }

        override fun newArray(size: Int) = arrayOfNulls<DynamicWalletBalanceVM?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DynamicWalletBalanceVM> = BalanceCreator()
    }
}
