/*
 * Builds start-aligned 16sp body text views in the primary text colour and regular typeface, with
 * tappable links. The object is also a (Context) -> MaterialTextView function, so it can be passed
 * wherever such a factory is expected.
 */
package classifieds.yalla.features.home.widgets

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.Gravity
import classifieds.yalla.shared.contextColor
import classifieds.yalla.shared.regularTypeface
import classifieds.yalla.shared.utils.DimensionUtils
import com.google.android.material.textview.MaterialTextView
import com.lalafo.R.color as ColorIds

internal object HelpItemViewFactory : ((Context) -> MaterialTextView) {
    fun createHelpItemView(context: Context): MaterialTextView {
        val button = MaterialTextView(context)
        button.textSize = 16f
        // setLineHeight takes pixels, so 24dp is first converted for the display density and then
        // truncated by toInt.
        button.setLineHeight(DimensionUtils.dpToPx(button.resources, 24f).toInt())
        button.gravity = Gravity.START
        button.setTextColor(context.contextColor(ColorIds.primary_text))
        button.typeface = context.regularTypeface()
        button.movementMethod = LinkMovementMethod.getInstance()
        return button
    }

    override fun invoke(context: Context): MaterialTextView {
        return createHelpItemView(context)
    }
}
