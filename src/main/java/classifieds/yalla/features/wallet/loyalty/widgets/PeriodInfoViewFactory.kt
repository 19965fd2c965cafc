/*
 * Builds a new period info text view for a Context on each call: 14 text size, secondary text
 * color, the app typeface and horizontally centered text; invoke only delegates to createView.
 */
package classifieds.yalla.features.wallet.loyalty.widgets

import android.content.Context
import android.view.Gravity

import classifieds.yalla.shared.getAppTypeface
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.utils.DisplayUtils

import com.google.android.material.textview.MaterialTextView

import com.lalafo.R.color as ColorRes

internal object PeriodInfoViewFactory : Function1<Context, MaterialTextView> {
    override operator fun invoke(context: Context): MaterialTextView {
        return createView(context)
    }

    fun createView(context: Context): MaterialTextView {
        return MaterialTextView(context).apply {
            setTextSize(14f)
            // setLineHeight takes pixels, so 21 goes through DisplayUtils.toPx and is truncated to
            // Int.
            setLineHeight(DisplayUtils.toPx(resources, 21f).toInt())
            setTextColor(context.getColorCompat(ColorRes.secondary_text))
            typeface = context.getAppTypeface()
            gravity = Gravity.CENTER_HORIZONTAL
        }
    }
}
