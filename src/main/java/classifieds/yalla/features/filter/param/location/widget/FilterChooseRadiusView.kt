/*
 * A panel that stacks a radius seek bar above a centred "set location" button, with 16dp gaps.
 * onMeasure sums the children's heights and the gaps to get its own height. onLayout places the
 * children top-down using the measured sizes, so it relies on onMeasure having run first.
 */
package classifieds.yalla.features.filter.param.location.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.typeface
import classifieds.yalla.shared.widgets.seek_bar.SeekBarView
import classifieds.yalla.translations.data.local.ResourceStorage
import com.google.android.material.button.MaterialButton
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.string as StringRes
import com.lalafo.R.attr as StyleRes

@SuppressLint("ViewConstructor")
class FilterChooseRadiusView(context: Context, private val resStorage: ResourceStorage) : ViewGroup(context) {
    val seekBarView: SeekBarView
    val setLocationBtn: MaterialButton
    private val padding  = dp(16)

    init {
        seekBarView = SeekBarView(context)
        seekBarView.setReportChanges(true)
        seekBarView.setPadding(padding, 0, padding, 0)
        // An anonymous subclass, only so the button can report no overlapping rendering.
        setLocationBtn = object : MaterialButton(context, null, StyleRes.submitButtonStyle) {
            override fun hasOverlappingRendering(): Boolean {
                return false
            }
        }
        with(setLocationBtn){
            text = resStorage.getString(StringRes.set_location)
            typeface = context.typeface()
            setPadding(0, 0, 0, 0)
            setBackgroundCompat(context.loadDrawable(DrawableRes.round_green_btn_selector))
            rippleColor = null
        }
        addView(seekBarView)
        // The 340x48dp layout params give the button's preferred size. onMeasure reads this width
        // back as an upper bound.
        addView(setLocationBtn, ViewGroup.LayoutParams(dp(340), dp(48)))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var sY = padding
        // The seek bar spans the full width from x=0. Its own 16dp horizontal padding provides the
        // side inset.
        seekBarView.layout(0, sY, seekBarView.measuredWidth, sY + seekBarView.measuredHeight)
        sY = sY + seekBarView.measuredHeight + padding
        // Centres the button within the width less 16dp on each side. At 1080px wide with 48px
        // padding, a 600px button gets slX = 48 + (984-600)/2 = 240.
        val slX = padding + (r - l - padding - padding - setLocationBtn.measuredWidth)/2
        setLocationBtn.layout(slX, sY, slX + setLocationBtn.measuredWidth, sY + setLocationBtn.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The height is built as paddingBottom plus three 16dp gaps (top, between the children,
        // bottom) plus both child heights.
        var height = paddingBottom + padding

        val childWidth = width - (padding + padding)

        // The seek bar is measured at the full width and at whatever height its layout params
        // hold.
        seekBarView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(seekBarView.layoutParams.height, MeasureSpec.EXACTLY))
        height = height + seekBarView.measuredHeight + padding
        // The button width is the smaller of its 340dp preference and the inner width. At density
        // 3 and 1080px wide, 1020px exceeds 984px, so it gets 984px.
        setLocationBtn.measure(MeasureSpec.makeMeasureSpec(if (childWidth >= setLocationBtn.layoutParams.width) setLocationBtn.layoutParams.width else childWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(setLocationBtn.layoutParams.height, MeasureSpec.EXACTLY))
        height = height + setLocationBtn.measuredHeight + padding
        setMeasuredDimension(width, height)
    }

    override fun hasOverlappingRendering(): Boolean {
        return false
    }

}
