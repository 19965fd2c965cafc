/*
 * Lays out a settings row for automatic refill: a bold section title with an info icon right after
 * it, a description below, a switch on the right and a divider along the bottom. The four child
 * views are placed by hand, while the divider is a helper object painted in onDraw, which is why
 * drawing is enabled. onMeasure measures the switch first, because both text widths are found by
 * subtracting its measured width, and onLayout reuses every measured size. The switch starts
 * checked and, like the info icon and description, is a public property.
 */
package classifieds.yalla.features.wallet.view

import android.content.Context
import android.graphics.Canvas
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import classifieds.yalla.app.App
import classifieds.yalla.shared.ubuntuBoldTypeface
import classifieds.yalla.shared.color
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.regularTypeface
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.loadTintedDrawable
import classifieds.yalla.shared.widgets.DividerView
import classifieds.yalla.shared.widgets.SwitchButton

import com.google.android.material.textview.MaterialTextView

import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.string as StringRes

class RepeatRefillView(context: Context) : ViewGroup(context) {

    private val spacing = dp(3)
    private val iconSize = dp(20)
    private val titleTopMargin = dp(2)
    private val switchPadding = dp(16)

    val switch: SwitchButton
    private val title: TextView
    val infoImage: AppCompatImageView
    val tvSubTitle: TextView
    private val divider: DividerView

    init {
        switch = SwitchButton(context).apply {
            setPadding(switchPadding, 0, 0, 0)
            setChecked(true)
        }
        title = MaterialTextView(context).apply {
            typeface = context.ubuntuBoldTypeface
            textSize = 14f
            lineHeight = sp(21)
            setTextColor(context.color(ColorRes.primary_text))
            // The right padding keeps a gap between the title text and the info icon, since the
            // icon is placed at the title's measured right edge.
            setPadding(0, 0, spacing, 0)
            text = App.instance().appComponent().resourceStorage().getString(StringRes.wallet_auto_refill_section_title)
        }
        infoImage = object : AppCompatImageView(context) {
            override fun hasOverlappingRendering(): Boolean = false
        }.apply {
            // Inside the 20 px square this padding leaves 20 - 2 * 3 = 14 px for the tinted
            // drawable.
            setPadding(spacing, spacing, spacing, spacing)
            layoutParams = LayoutParams(
                    iconSize, iconSize
            )
            setImageDrawable(context.loadTintedDrawable(DrawableRes.ic_info_3, context.color(ColorRes.themed_icon_tint)))
        }
        tvSubTitle = MaterialTextView(context).apply {
            typeface = context.regularTypeface()
            textSize = 12f
            lineHeight = sp(18)
            setTextColor(context.color(ColorRes.secondary_text))
            text = App.instance().appComponent().resourceStorage().getString(StringRes.wallet_top_up_period_description)
        }
        divider = DividerView(this)

        setWillNotDraw(false)
        addView(title)
        addView(infoImage)
        addView(tvSubTitle)
        addView(switch)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        divider.onDraw(canvas)
    }

    override fun hasOverlappingRendering(): Boolean = false

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val startY = paddingTop
        val startX = paddingLeft
        val height = bottom - top - paddingBottom
        val width = right - left - paddingRight

        // height already excludes paddingBottom, so this centres the switch between the two
        // paddings. With 80 px, paddings of 16 and a 30 px switch, height is 64 and switchY = 16 +
        // (64 - 30 - 16) / 2 = 25, so it spans 25..55.
        val switchY = paddingTop + (height - switch.measuredHeight - paddingTop) / 2
        switch.layout(
                width - switch.measuredWidth,
                switchY,
                width,
                switchY + switch.measuredHeight
        )
        val tvTitleY = startY + titleTopMargin
        title.layout(
                startX,
                tvTitleY,
                startX + title.measuredWidth,
                tvTitleY + title.measuredHeight
        )

        // The icon starts at startY, titleTopMargin above the title, and sits directly after the
        // title's measured width.
        infoImage.layout(
                startX + title.measuredWidth,
                startY,
                startX + title.measuredWidth + infoImage.measuredWidth,
                startY + infoImage.measuredHeight
        )

        // The description starts one spacing below the title's bottom edge.
        val tvSubtitleY = tvTitleY + title.measuredHeight + spacing
        tvSubTitle.layout(
                startX,
                tvSubtitleY,
                startX + tvSubTitle.measuredWidth,
                tvSubtitleY + tvSubTitle.measuredHeight
        )

        // The divider's bottom edge is at height, which lies above paddingBottom rather than at
        // the view's edge.
        divider.layout(
                changed,
                startX,
                height - divider.height,
                startX + divider.width,
                height
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val contentWith = width - paddingLeft - paddingRight

        switch.measure(contentWith, height)
        infoImage.measure(
                MeasureSpec.makeMeasureSpec(infoImage.layoutParams.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(infoImage.layoutParams.height, MeasureSpec.EXACTLY)
        )
        // The title is capped so it never runs under the icon or the switch. With contentWith 328
        // and a 60 px switch, it may use 328 - 20 - 60 = 248 px.
        title.measure(MeasureSpec.makeMeasureSpec(contentWith - iconSize - switch.measuredWidth, MeasureSpec.AT_MOST), height)
        // The description is given exactly the width left of the switch, so it wraps within that
        // column and ignores the icon.
        tvSubTitle.measure(
                MeasureSpec.makeMeasureSpec(contentWith - switch.measuredWidth, MeasureSpec.EXACTLY),
                height
        )
        divider.measure(width - paddingLeft, height)

        setMeasuredDimension(width, MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY))
    }
}
