/*
 * Builds start-aligned 16sp medium-weight white text views whose link spans respond to taps.
 * Invoking the object as a (Context) -> MaterialTextView delegates to createLandingHeaderView.
 */
package classifieds.yalla.features.home.widgets

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.Gravity
import classifieds.yalla.shared.contextColor
import classifieds.yalla.shared.mediumTypeface
import classifieds.yalla.shared.utils.DimensionUtils
import com.google.android.material.textview.MaterialTextView
import com.lalafo.R.color as ColorIds

internal object LandingHeaderViewFactory : ((Context) -> MaterialTextView) {
    fun createLandingHeaderView(context: Context): MaterialTextView {
        val button = MaterialTextView(context)
        button.textSize = 16f
        // setLineHeight takes a pixel value, so 24dp is converted for the display density and
        // truncated.
        button.setLineHeight(DimensionUtils.dpToPx(button.resources, 24f).toInt())
        button.gravity = Gravity.START
        button.setTextColor(context.contextColor(ColorIds.white))
        button.typeface = context.mediumTypeface()
        // Without this movement method, link spans in the text would be drawn but would not react
        // to taps.
        button.movementMethod = LinkMovementMethod.getInstance()
        return button
    }

    override fun invoke(context: Context): MaterialTextView {
        return createLandingHeaderView(context)
    }
}
