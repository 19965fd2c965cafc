/*
 * Builds the single cart button held by the container. Its label reads the view-cart string while
 * checked and the add-to-cart string otherwise, and its colours, background and icon are each
 * picked by button state. The button is stored in the inherited button field and added at
 * maxButtonWidth by 40dp.
 */
package classifieds.yalla.features.ad.page.widget

import android.content.Context
import android.view.ViewGroup
import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getDrawableCompat
import classifieds.yalla.shared.widgets.CheckableButton
import com.lalafo.R

class AdPageAddToCartView(context: Context) : classifieds.yalla.shared.widgets.RecyclerButtonContainerView<CheckableButton>(context) {
    init {

        val button = object : CheckableButton(context) {
            // Both text getters branch on isChecked the same way, so the label depends only on the
            // current checked state, whichever getter is called.
            override fun getCheckedButtonText(): String? {
                return if (isChecked) context.getString(R.string.cart__view_cart) else context.getString(R.string.cart__add_to_cart)
            }

            override fun getUncheckedButtonText(): String? {
                return if (isChecked) context.getString(R.string.cart__view_cart) else context.getString(R.string.cart__add_to_cart)
            }
        }

        // Text stays white in both the default and checked states; only pressed turns it pink, and
        // disabled turns it blue grey.
        val textColorBuilder = classifieds.yalla.shared.widgets.ButtonColorsBuilder()
        textColorBuilder.setDefaultColor(context.getColorCompat(R.color.white))
        textColorBuilder.setDisabledColor(context.getColorCompat(R.color.blue_grey))
        textColorBuilder.setPressedColor(context.getColorCompat(R.color.pink))
        textColorBuilder.setCheckedColor(context.getColorCompat(R.color.white))
        button.setTextColor(textColorBuilder.build())

        val backgroundBuilder = classifieds.yalla.shared.widgets.StateDrawableBuilder()
        backgroundBuilder.setDefaultDrawable(context.getDrawableCompat(R.drawable.round_pink_corner_btn_selector))
        backgroundBuilder.setPressedDrawable(context.getDrawableCompat(R.drawable.round_pink_btn_selector))
        ViewUtils.setBackground(button, backgroundBuilder.build())

        val drawableBuilder = classifieds.yalla.shared.widgets.StateDrawableBuilder()
        // The checked and pressed states share one icon, and the default state uses another.
        drawableBuilder.setCheckedDrawable(context.getDrawableCompat(2131230976))
        drawableBuilder.setDefaultDrawable(context.getDrawableCompat(2131230978))
        drawableBuilder.setPressedDrawable(context.getDrawableCompat(2131230976))
        button.setIcon(drawableBuilder.build())

        ViewUtils.setStateListAnimator(button, null)
        // Only horizontal padding is set; vertical room comes from the fixed 40dp height.
        button.setPadding(dp(8), 0, dp(8), 0)
        val buttonHeight = dp(40)

        this.button = button
        addView(this.button, ViewGroup.LayoutParams(maxButtonWidth, buttonHeight))
    }
}
