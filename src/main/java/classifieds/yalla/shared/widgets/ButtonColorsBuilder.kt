package classifieds.yalla.shared.widgets

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.annotation.ColorInt

/**
 * Builds the tint list of a button or field background; the background colour applies in every
 * state.
 */
class ButtonColorsBuilder {

    @ColorInt
    private var backgroundColor: Int = Color.TRANSPARENT

    fun setBackgroundColor(@ColorInt color: Int) {
        backgroundColor = color
    }

    fun build(): ColorStateList = ColorStateList.valueOf(backgroundColor)
}
