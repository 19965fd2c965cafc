/*
 * Wraps a SwitchButton in a padded container, with the label text read from ResourceStorage. The
 * switch uses the primary typeface and the secondary text colour, and its text sits at the start
 * and is centred vertically. It is added at full width and 30dp tall, measured to the container's
 * inner width and placed at the top-left padding corner.
 */
package classifieds.yalla.features.ad.postingv2.params.location.address.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View.MeasureSpec.EXACTLY
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import classifieds.yalla.shared.colorOf
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.primaryTypeface
import classifieds.yalla.shared.widgets.SwitchButton
import classifieds.yalla.translations.data.local.ResourceStorage
import com.lalafo.R.color as ColorRes
import com.lalafo.R.string as StringRes

@SuppressLint("ViewConstructor")
class HideHouseNumberSwitchView(context: Context, private val resStorage: ResourceStorage) : ViewGroup(context) {

    val switchButton = SwitchButton(context).apply {
        typeface = context.primaryTypeface()
        setTextColor(context.colorOf(ColorRes.secondary_text))
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        val text = resStorage.getString(StringRes.posting_v2_choose_location_param_enter_hide_house_number)
        this.text = text
    }

    /**
     * This block must stay below the switchButton property, because Kotlin runs property
     * initializers and init blocks in declaration order; placed above it, the block would see
     * switchButton still unset.
     */
    init {
        addView(switchButton, LayoutParams(MATCH_PARENT, dp(30)))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        switchButton.run {
            val paddingTop = this@HideHouseNumberSwitchView.paddingTop
            val paddingStart = this@HideHouseNumberSwitchView.paddingLeft
            layout(paddingStart,
                    paddingTop,
                    paddingStart + measuredWidth,
                    paddingTop + measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val verticalPadding = paddingBottom + paddingTop
        // The left and right padding come off the width the switch is measured to, so it never
        // spans the padding.
        val horizontalPadding = paddingLeft + paddingRight

        var totalHeight = verticalPadding
        val viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        val exactWidthSpec = MeasureSpec.makeMeasureSpec(viewWidth - horizontalPadding, EXACTLY)

        run {
            val wSpec = exactWidthSpec
            // The layout-params height is the fixed dp(30) set in init, so the switch is measured
            // exactly that tall. On a 3x screen dp(30) is 90px, and with 8px top and bottom
            // padding the view reports a height of 106px.
            val hSpec = MeasureSpec.makeMeasureSpec(switchButton.layoutParams.height, EXACTLY)
            switchButton.measure(wSpec, hSpec)
            totalHeight += switchButton.measuredHeight
        }
        setMeasuredDimension(viewWidth, totalHeight)
    }
}
