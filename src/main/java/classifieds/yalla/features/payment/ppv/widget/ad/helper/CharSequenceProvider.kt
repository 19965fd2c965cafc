/*
 * TextProvider holding a ready CharSequence with a text size and line height, defaulting to 14sp
 * and 21sp converted to pixels. It has no resource, so resId is 0.
 */
package classifieds.yalla.features.payment.ppv.widget.ad.helper

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import classifieds.yalla.shared.DimensionUtils

data class CharSequenceProvider(
    private val charSequence: CharSequence,
    override val textSize: Int = DimensionUtils.spToPxInt(14),
    override val lineHeight: Float = DimensionUtils.spToPxFloat(21f)
) : TextProvider, Parcelable {
    override val resId = 0
    override fun getText(context: Context): CharSequence = charSequence

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // TextUtils.writeToParcel keeps parcelable spans of styled text, not just the plain
        // characters.
        TextUtils.writeToParcel(charSequence, dest, flags)
        dest.writeInt(textSize)
        dest.writeFloat(lineHeight)
    }

    override fun describeContents() = 0
    class CharSequenceProviderCreator : Parcelable.Creator<CharSequenceProvider> {
        /**
         * Kotlin evaluates arguments left to right, so the text, size and line height are read in
         * the order they were written.
         */
        override fun createFromParcel(source: Parcel) = CharSequenceProvider(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source), source.readInt(), source.readFloat())
        override fun newArray(size: Int) = arrayOfNulls<CharSequenceProvider?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CharSequenceProvider> = CharSequenceProviderCreator()

    }
}
