/*
 * List item for description text, with an optional completeness tip and a maximum length. It is
 * parcelled by hand in the order description, tip, maxLength.
 */
package classifieds.yalla.features.ad.page.my.edit.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.ads_presentation.model.CompletenessModel
import common.model.Identifiable

data class DescriptionVm(val description: String, val tip: CompletenessModel?, val maxLength: Int) : Identifiable, Parcelable {

    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readParcelable<CompletenessModel>(DescriptionVm::class.java.classLoader),
            source.readInt()
    )

    override fun describeContents(): Int = 0

    /**
     * A fixed id, so changing the text keeps the same item identity.
     */
    override fun id(): Long = 1367584691L

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(description)
        writeParcelable(tip, flags)
        writeInt(maxLength)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DescriptionVm> = object : Parcelable.Creator<DescriptionVm> {
            override fun createFromParcel(source: Parcel): DescriptionVm = DescriptionVm(source)

            override fun newArray(size: Int): Array<DescriptionVm?> = arrayOfNulls(size)
        }
    }
}
