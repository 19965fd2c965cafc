/*
 * Shows a centred dialog column. An icon, a bold title and a description are drawn straight onto
 * this view's canvas, while a settings button and a close button are real child views. onMeasure
 * sizes every piece and adds up the column height. onLayout then places the pieces in the same
 * order using those measured sizes, so it depends on a prior measure pass. The close button is
 * pinned top-right, outside the column.
 */
package classifieds.yalla.features.settings.loona.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Layout
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.shared.getUbuntuBoldFont
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.regularTypeface
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.widgets.ProgressButton
import classifieds.yalla.shared.widgets.TextBlock
import classifieds.yalla.shared.widgets.toolbar.ToolbarButton
import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.string as StringRes
import com.lalafo.R.attr as StyleRes

@SuppressLint("ViewConstructor")
class LoonaDialogLayout(context: Context) : ViewGroup(context) {

    /**
     * Drawn in onDraw rather than added as a child, and capped at two centred lines.
     */
    private val titleBlock = TextBlock(this)
            .typeface(context.getUbuntuBoldFont())
            .textColor(ColorRes.white)
            .textSize(sp(20))
            .lineSpacing(sp(30f))
            .includeFontPadding(false)
            .maxLines(2)
            .alignment(Layout.Alignment.ALIGN_CENTER)
            .text(StringRes.loona_greetings_dialog_title)

    private val descriptionBlock = TextBlock(this)
            .typeface(context.regularTypeface())
            .textColor(ColorRes.white)
            .textSize(sp(17))
            .lineSpacing(sp(24f))
            .includeFontPadding(false)
            .alignment(Layout.Alignment.ALIGN_CENTER)
            .text(StringRes.loona_greetings_dialog_description)

    /**
     * Height is fixed at 48dp through its layout params, which onMeasure turns into an exact spec;
     * its width wraps but may not exceed the text width.
     */
    val button = ProgressButton(context, null, StyleRes.submitButtonStyle).apply {
        setText(StringRes.all_go_to_settings)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48))
    }

    /**
     * onMeasure passes these 56dp by 56dp layout params to measure as exact sizes.
     */
    val closeButton = ToolbarButton(context).apply {
        layoutParams = ViewGroup.LayoutParams(dp(56), dp(56))
        setIcon(DrawableRes.ic_close)
        setButtonColor(context.getColorCompat(ColorRes.blue_grey))
    }

    private val icon: Drawable = context.loadDrawable(DrawableRes.ic_loona)

    // Set while measuring so that layout requests from children are ignored.
    private var measuring = false

    /**
     * Small separates title from description, and medium sits above and below the icon. Large
     * follows the description and the button, and also insets the text and button width on each
     * side.
     */
    private val spacingSmall = dp(8)
    private val spacingMedium = dp(16)
    private val spacingLarge = dp(32)

    init {
        // ViewGroup skips onDraw by default; without this the icon and text would never be
        // painted.
        setWillNotDraw(false)
        // Together with verifyDrawable, lets the icon invalidate this view when its state changes.
        icon.callback = this

        addView(button)
        addView(closeButton)
    }

    /**
     * Icon and text end up under the buttons, since children are drawn after onDraw.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        icon.draw(canvas)
        titleBlock.draw(canvas)
        descriptionBlock.draw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val start = paddingLeft
        var top = paddingTop + spacingMedium
        val right = r - l - paddingRight

        closeButton.layout(right - closeButton.measuredWidth, paddingTop, right, paddingTop + closeButton.measuredHeight)

        // Centres inside the padded area; e.g. start 0, right 360 and a 96px icon give left 132.
        var left = (start + right - icon.intrinsicWidth) / 2
        icon.setBounds(left, top, left + icon.intrinsicWidth, top + icon.intrinsicHeight)
        top += icon.intrinsicHeight + spacingMedium

        left = (start + right - titleBlock.width()) / 2
        titleBlock.layout(changed, left, top, left + titleBlock.width(), top + titleBlock.height())
        top += titleBlock.height() + spacingSmall

        left = (start + right - descriptionBlock.width()) / 2
        descriptionBlock.layout(changed, left, top, left + descriptionBlock.width(), top + descriptionBlock.height())
        top += descriptionBlock.height() + spacingLarge

        left = (start + right - button.measuredWidth) / 2
        button.layout(left, top, left + button.measuredWidth, top + button.measuredHeight)
    }

    /**
     * Width comes from the spec's size whatever its mode, and the height spec is ignored. Height
     * is paddingTop + 16dp + icon + 16dp + title + 8dp + description + 32dp + button + 32dp +
     * paddingBottom, matching onLayout step for step.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measuring = true
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        var height = paddingTop + spacingMedium

        // Measured only so onLayout knows its size; it adds nothing to the column height.
        closeButton.measure(
                View.MeasureSpec.makeMeasureSpec(closeButton.layoutParams.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(closeButton.layoutParams.height, View.MeasureSpec.EXACTLY)
        )

        height += icon.intrinsicHeight + spacingMedium

        // Text wraps to the full width less spacingLarge on each side; e.g. 360px with
        // spacingLarge at 32px leaves 296px.
        titleBlock.measure(
                View.MeasureSpec.makeMeasureSpec(width - spacingLarge * 2, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY)
        )
        height += titleBlock.height() + spacingSmall

        descriptionBlock.measure(
                View.MeasureSpec.makeMeasureSpec(width - spacingLarge * 2, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY)
        )
        height += descriptionBlock.height() + spacingLarge

        // AT_MOST lets the button wrap its label while staying no wider than the text blocks.
        button.measure(
                View.MeasureSpec.makeMeasureSpec(width - spacingLarge * 2, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(button.layoutParams.height, View.MeasureSpec.EXACTLY)
        )
        height += button.measuredHeight + spacingLarge + paddingBottom

        setMeasuredDimension(width, height)
        measuring = false
    }

    override fun requestLayout() {
        if (measuring) return
        super.requestLayout()
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        return who == icon || super.verifyDrawable(who)
    }

    /**
     * Lets the framework apply alpha to this view without an offscreen buffer.
     */
    override fun hasOverlappingRendering(): Boolean {
        return false
    }
}
