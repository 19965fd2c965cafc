/*
 * Wraps a list of posting params so it can be identified and sent through a Parcel. writeToParcel
 * writes the count and then each param. CREATOR reads the count and then that many params, in the
 * same order.
 */
package classifieds.yalla.features.ad.page.my.edit.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.ad.postingv2.params.models.PostingParam
import common.model.Identifiable

data class ParamsVm(val params: List<PostingParam>): Identifiable, Parcelable {

    /**
     * The id follows the list's content hash, so it changes whenever any param changes.
     */
    override fun id(): Long = params.hashCode().toLong()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        params.apply {
            dest.writeInt(size)
            forEach { dest.writeParcelable(it, flags) }
        }
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<ParamsVm> {
            override fun createFromParcel(parcel: Parcel): ParamsVm {
                val size = parcel.readInt()
                // readParcelable can return null, so entries stay nullable until the cast below,
                // which does not filter nulls out.
                val params = (0 until size).mapTo(ArrayList<PostingParam?>(size)) {
                    parcel.readParcelable<PostingParam>(ParamsVm::class.java.classLoader)
                }
                @Suppress("UNCHECKED_CAST")
                return ParamsVm(params as List<PostingParam>)
            }

            override fun newArray(size: Int): Array<ParamsVm?> = arrayOfNulls(size)
        }
    }
}
