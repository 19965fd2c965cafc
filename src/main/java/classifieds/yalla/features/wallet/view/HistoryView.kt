/*
 * Draws one row, with a payment icon, a one-line title read from the resource storage, a right
 * arrow and a divider above and below, all without child views: each piece is a drawable or helper
 * object painted by hand in onDraw. onMeasure sizes the title and dividers and sets the row
 * height, and onLayout then places each piece from those measured sizes, so measure must run
 * before layout. The background is the theme's selectable-item drawable, so the whole row shows
 * touch feedback.
 */
package classifieds.yalla.features.wallet.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.R

import classifieds.yalla.app.App
import classifieds.yalla.shared.color
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.regularTypeface
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.spToPxFloat
import classifieds.yalla.shared.loadThemeDrawable
import classifieds.yalla.shared.widgets.DividerView
import classifieds.yalla.shared.widgets.TextBlock

import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.string as StringRes

class HistoryView : View {
    private val paymentIcon = context.loadDrawable(DrawableRes.ic_history_payment)
    private val arrowIcon = context.loadDrawable(DrawableRes.ic_arrow_right)
    private val title = TextBlock(this)
        .typeface(context.regularTypeface())
        .textColor(ColorRes.primary_text)
        .textSize(sp(17))
        .lineHeight(25f.spToPxFloat())
        .singleLine(true)
        .ellipsize(TextUtils.TruncateAt.END)
        .alignment(Layout.Alignment.ALIGN_NORMAL)
        .text(App.instance().appComponent().resourceStorage().getString(StringRes.wallet_payment_history))
    private val bottomDivider = DividerView(this)
    private val topDivider = DividerView(this)
    private val dividerHeight = dp(1)
    private val padding = dp(16)
    private val spacing = dp(24)
    private val minHeight = dp(70)

    @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
            : super(context, attrs, defStyle) {
        bottomDivider.setColor(context.color(ColorRes.divider_grey))
        topDivider.setColor(context.color(ColorRes.divider_grey))
        setBackgroundCompat(context.loadThemeDrawable(R.attr.selectableItemBackground))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paymentIcon.draw(canvas)
        arrowIcon.draw(canvas)
        title.draw(canvas)
        bottomDivider.onDraw(canvas)
        topDivider.onDraw(canvas)
    }

    /**
     * Returning false lets the framework apply alpha to this row without first drawing it into an
     * offscreen buffer.
     */
    override fun hasOverlappingRendering(): Boolean = false

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Here width holds bottom - top, the row's vertical extent, and every y below is derived
        // from it; date is the left inset, endDate the right one.
        val width = bottom - top
        val date = padding
        val endDate = right - left - padding

        // The bottom divider fills the last dividerHeight pixels; both dividers run from the left
        // padding to the right edge with no right inset.
        val bottomDividerY = width - dividerHeight
        bottomDivider.layout(changed, date, bottomDividerY, right - left, width)
        topDivider.layout(changed, date, 0, right - left, dividerHeight)

        //payment icon layout
        val clinetsY = (width - paymentIcon.intrinsicHeight) / 2
        // The icon keeps its intrinsic size and is centred vertically: with a 70 px row and a 24
        // px icon, clinetsY = (70 - 24) / 2 = 23.
        paymentIcon.setBounds(date,
            clinetsY,
            date + paymentIcon.intrinsicWidth,
            clinetsY + paymentIcon.intrinsicHeight)

        //arrow icon layout
        val y = (width - padding) / 2
        // The arrow is forced into a padding-by-padding square whose right edge sits padding in
        // from the right side, whatever its intrinsic size.
        arrowIcon.setBounds(endDate - padding, y, endDate, y + padding)

        // The title starts one padding after the payment icon and is centred vertically using the
        // height found in onMeasure.
        val tvStartX = date + paymentIcon.intrinsicWidth + padding
        val tvLongTitleY = (width - title.height()) / 2
        title.layout(changed,
            tvStartX,
            tvLongTitleY,
            tvStartX + title.width(),
            tvLongTitleY + title.height())
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Five paddings and the icon width are reserved. At 360 px wide with padding 16 and a 24
        // px icon, the title gets 360 - 80 - 24 = 256 px before it is ellipsized.
        val maxTextViewWidth = width - padding - paymentIcon.intrinsicWidth - padding - padding - padding - padding
        title.measure(maxTextViewWidth, 0)
        // Height is the title's line plus spacing above and below; a single 25 px line gives 24 +
        // 25 + 24 = 73.
        var height = spacing + title.height() + spacing

        bottomDivider.measure(width - padding, dividerHeight)
        topDivider.measure(width - padding, dividerHeight)
        // Rows never go below minHeight, even when the title is short.
        setMeasuredDimension(width, Math.max(height, minHeight))
    }

    /**
     * The icons are painted by hand rather than set as a background, so they are listed here to be
     * accepted as this view's own drawables.
     */
    override fun verifyDrawable(drawable: Drawable): Boolean =
        drawable == paymentIcon || drawable == arrowIcon || super.verifyDrawable(drawable)
}
