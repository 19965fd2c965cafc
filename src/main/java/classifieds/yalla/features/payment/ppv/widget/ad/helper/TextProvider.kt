/*
 * Supplies display text with its size and line height; every provider is also Parcelable.
 */
package classifieds.yalla.features.payment.ppv.widget.ad.helper

import android.content.Context
import android.os.Parcelable

interface TextProvider : Parcelable {
    val resId: Int
    val textSize: Int
    val lineHeight: Float
    fun getText(context: Context): CharSequence
}
