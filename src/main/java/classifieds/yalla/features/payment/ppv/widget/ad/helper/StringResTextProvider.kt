/*
 * TextProvider backed by a string resource id, resolved through the given Context each time
 * getText is called. Only the id, size and line height are parcelled, so restored instances look
 * the string up again in whatever Context they are used with.
 */
package classifieds.yalla.features.payment.ppv.widget.ad.helper

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.DimensionUtils

data class StringResTextProvider(
    private val stringRes: Int,
    override val textSize: Int = DimensionUtils.spToPxInt(14),
    override val lineHeight: Float = DimensionUtils.spToPxFloat(21f)
) : TextProvider, Parcelable {
    /**
     * Exposes the id to callers of TextProvider.
     */
    override val resId = stringRes
    override fun getText(context: Context) = context.getString(stringRes)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(stringRes)
        dest.writeInt(textSize)
        dest.writeFloat(lineHeight)
    }

    override fun describeContents() = 0
    class StringResTextProviderCreator : Parcelable.Creator<StringResTextProvider> {
        /**
         * Arguments are read left to right, matching the write order of id, size and line height.
         */
        override fun createFromParcel(source: Parcel) = StringResTextProvider(source.readInt(), source.readInt(), source.readFloat())
        override fun newArray(size: Int) = arrayOfNulls<StringResTextProvider?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StringResTextProvider> = StringResTextProviderCreator()
    }
}
