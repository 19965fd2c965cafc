/*
 * Draws a centered banner with a title, a description and a submit button, painting the two text
 * blocks straight onto the canvas and adding only the button as a real child view. onMeasure sizes
 * the blocks and the button to the width inside the padding and sums their heights. onLayout then
 * centers each one horizontally in the same top-to-bottom order using those sizes, so measuring
 * must happen before layout. Callers reach the button through the button property to attach click
 * handling or show progress.
 */
package classifieds.yalla.features.settings.loona.widget

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.text.TextUtils
import android.view.ViewGroup
import com.lalafo.R.attr as StyleResources
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.getPrimaryColor
import classifieds.yalla.shared.getThemeValue
import classifieds.yalla.shared.setBackgroundColorRes
import classifieds.yalla.shared.widgets.ProgressButton
import classifieds.yalla.shared.widgets.TextBlock
import com.lalafo.R.color as ColorIds
import com.lalafo.R.string as StringIds

class LoonaFeedbackWidget(context: Context) : ViewGroup(context) {
    /**
     * Text blocks are not child views; this widget's own overrides measure, lay out and draw them.
     */
    private val titleBlock: TextBlock
    private val descriptionBlock: TextBlock

    private val contentPadding = DimensionUtils.dp(32)
    private val titleGap = DimensionUtils.dp(8)

    private val submitButton: ProgressButton = ProgressButton(
        context,
        null,
        StyleResources.submitButtonStyle
    ).also {
        // The 48 dp height set here is reused in onMeasure as an exact height spec for the button.
        it.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, DimensionUtils.dp(48))
        it.minimumWidth = DimensionUtils.dp(180)
        it.setText(StringIds.loona_feedback_button)
    }

    val button: ProgressButton
        get() = submitButton

    init {
        titleBlock = TextBlock(this)
            .color(getPrimaryColor(context))
            .colorRes(ColorIds.primary_text)
            .textSize(DimensionUtils.sp(17))
            .lineSpacing(DimensionUtils.dp(30f))
            .maxLines(2)
            .ellipsize(TextUtils.TruncateAt.END)
            .alignment(Layout.Alignment.ALIGN_CENTER)
            .textRes(StringIds.loona_feedback_title)
        descriptionBlock = TextBlock(this)
            .color(getThemeValue(context))
            .colorRes(ColorIds.secondary_text)
            .textSize(DimensionUtils.sp(17))
            .lineSpacing(DimensionUtils.dp(24f))
            .maxLines(4)
            .ellipsize(TextUtils.TruncateAt.END)
            .alignment(Layout.Alignment.ALIGN_CENTER)
            .textRes(StringIds.loona_feedback_description)
        // A ViewGroup skips onDraw by default; without this call the title and description would
        // never be painted.
        setWillNotDraw(false)
        addView(submitButton)
        setPadding(contentPadding, contentPadding, contentPadding, contentPadding)
        setBackgroundColorRes(this, ColorIds.loona_settings_banner)
    }

    override fun hasOverlappingRendering(): Boolean {
        return false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        titleBlock.draw(canvas)
        descriptionBlock.draw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var x: Int
        var y = paddingTop
        // Sum of both content edges, halved below to center each child
        val w = paddingLeft + (r - l - paddingRight)
        // With a 400 px width, 32 px paddings on both sides and a 200 px block, w is 32 + 368 =
        // 400 and x is 100, which centers the block in the content area.
        x = (w - titleBlock.width()) / 2
        titleBlock.layout(changed, x, y, x + titleBlock.width(), y + titleBlock.height())
        y += titleBlock.height() + titleGap
        x = (w - descriptionBlock.width()) / 2
        descriptionBlock.layout(
            changed,
            x,
            y,
            x + descriptionBlock.width(),
            y + descriptionBlock.height()
        )
        // The button sits one contentPadding below the description, matching the height added in
        // onMeasure.
        y += descriptionBlock.height() + contentPadding
        x = (w - submitButton.measuredWidth) / 2
        submitButton.layout(x, y, x + submitButton.measuredWidth, y + submitButton.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxHeight = MeasureSpec.getSize(heightMeasureSpec)
        val maxWidthAvailable = MeasureSpec.getSize(widthMeasureSpec)
        // Width left for content once horizontal padding is removed; both text blocks wrap to it,
        // and the button may be at most this wide.
        val sum = maxWidthAvailable - paddingRight - paddingLeft
        var measuredHeight = paddingTop + paddingBottom
        titleBlock.measure(sum, 0)
        measuredHeight += titleBlock.height() + titleGap
        descriptionBlock.measure(sum, 0)
        measuredHeight += descriptionBlock.height() + contentPadding
        submitButton.measure(
            MeasureSpec.makeMeasureSpec(sum, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(submitButton.layoutParams.height, MeasureSpec.EXACTLY)
        )
        measuredHeight += submitButton.measuredHeight
        // Width always fills the given size; height is the larger of the stacked content and the
        // spec size, so any extra space stays below the button.
        setMeasuredDimension(
            maxWidthAvailable,
            if (measuredHeight < maxHeight) maxHeight else measuredHeight
        )
    }
}
