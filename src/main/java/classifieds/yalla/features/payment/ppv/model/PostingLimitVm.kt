/*
 * Holds optional counts of current and maximum ads plus a category id and name; every field is
 * nullable and defaults to null.
 */
package classifieds.yalla.features.payment.ppv.model

import android.os.Parcel
import android.os.Parcelable

data class PostingLimitVm(
        val currentAds: Int? = null,
        val maxAds: Int? = null,
        val categoryId: Int? = null,
        val categoryName: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable Int is written as a presence flag, 0 for null or 1 followed by the value,
        // so null stays distinct from 0; for example currentAds = 3 writes 1,3.
        if (currentAds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(currentAds)
        }
        if (maxAds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(maxAds)
        }
        if (categoryId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(categoryId)
        }
        dest.writeString(categoryName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostingLimitVm> = object : Parcelable.Creator<PostingLimitVm> {
            override fun createFromParcel(source: Parcel): PostingLimitVm = PostingLimitVm(
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString()
            )
            override fun newArray(size: Int): Array<PostingLimitVm?> = arrayOfNulls(size)
        }
    }
}
