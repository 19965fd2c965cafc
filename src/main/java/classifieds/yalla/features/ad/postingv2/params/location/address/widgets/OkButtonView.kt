/*
 * Builds the OK button that OkButtonRenderer shows. It is a single-line, bold Button styled
 * through the submitButtonStyle theme attribute. The button is added to the inherited container at
 * maxButtonWidth wide and 48dp tall.
 */
package classifieds.yalla.features.ad.postingv2.params.location.address.widgets

import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import classifieds.yalla.shared.applyStyle
import classifieds.yalla.shared.boldTypeface
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.widgets.RecyclerButtonContainerView
import com.lalafo.R.string as StringRes
import com.lalafo.R.attr as StyleRes

class OkButtonView(context: Context) : RecyclerButtonContainerView<Button>(context) {

    init {
        button = object : Button(context, null, StyleRes.submitButtonStyle) {
            // Returning false tells the framework that the button's drawing does not overlap, so
            // alpha changes can skip an offscreen buffer.
            override fun hasOverlappingRendering() = false
        }.apply {
            setText(StringRes.ok)
            typeface = context.boldTypeface()
            isSingleLine = true
            applyStyle(null)
        }

        addView(button, ViewGroup.LayoutParams(maxButtonWidth, dp(48)))
    }
}
