/*
 * An InputTextView preset with a profile icon tinted blue-grey, exposing the typed text with outer
 * whitespace removed.
 */
package classifieds.yalla.shared.widgets

import android.content.Context
import android.util.AttributeSet
import classifieds.yalla.shared.loadTintedDrawable
import classifieds.yalla.shared.resolveColor
import app.resources2.ColorIds
import app.resources2.DrawableIds

class PhoneOrEmailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : InputTextView(context, attrs, defStyleAttr) {
    init {
        setIconDrawable(
            context.loadTintedDrawable(
                DrawableIds.ic_profile, context.resolveColor(ColorIds.blue_grey)
            )
        )
    }

    val phoneOrEmail: String
        get() = inputText.trimStart().trimEnd()
}
