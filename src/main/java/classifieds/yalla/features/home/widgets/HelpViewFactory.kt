/*
 * Builds start-aligned 26sp bold heading text views in the primary text colour. Invoking the
 * object as a (Context) -> MaterialTextView delegates to createHelpView.
 */
package classifieds.yalla.features.home.widgets

import android.content.Context
import android.view.Gravity
import classifieds.yalla.shared.boldTypeface
import classifieds.yalla.shared.contextColor
import classifieds.yalla.shared.utils.DimensionUtils
import com.google.android.material.textview.MaterialTextView
import com.lalafo.R.color as ColorIds

internal object HelpViewFactory : ((Context) -> MaterialTextView) {
    fun createHelpView(context: Context): MaterialTextView {
        val button = MaterialTextView(context)
        button.textSize = 26f
        // 39dp is converted to pixels and truncated. At a font scale of 1 this gives 1.5 times the
        // 26sp text size (39 / 26).
        button.setLineHeight(DimensionUtils.dpToPx(button.resources, 39f).toInt())
        button.gravity = Gravity.START
        button.setTextColor(context.contextColor(ColorIds.primary_text))
        button.typeface = context.boldTypeface()
        return button
    }

    override fun invoke(context: Context): MaterialTextView {
        return createHelpView(context)
    }
}
