/*
 * Builds the NPS rating dialog as one custom ViewGroup: a close button at the top right, a centred
 * title, a large score number, an 11-step seek bar from 0 to 10 with range labels, and a rate
 * button that stays disabled until a step is picked. The title and both labels are not child views
 * but text layouts that onMeasure builds, onLayout positions and onDraw paints. onLayout places
 * the parts top to bottom in the same order in which onMeasure sums their heights, and the seek
 * bar delegate feeds each chosen step into the score and the button.
 */
package classifieds.yalla.features.nps

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.TextView
import classifieds.yalla.shared.ViewUtils
import density.DensityUtils.dpToPixels
import density.DensityUtils.dpToPixelsFloat
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getDrawableCompat
import classifieds.yalla.shared.getUbuntuBoldFont
import classifieds.yalla.shared.getUbuntuMediumFont
import classifieds.yalla.shared.getUbuntuRegularFont
import classifieds.yalla.shared.widgets.seek_bar.SeekBarView
import classifieds.yalla.shared.widgets.toolbar.ToolbarButton
import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder
import com.google.android.material.button.MaterialButton
import com.lalafo.R

@SuppressLint("ViewConstructor", "SetTextI18n")
class NPSRateDialogLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Anonymous MaterialButton subclass only to turn off overlapping rendering; the seek bar
     * delegate enables it.
     */
    val rateBtn: Button = object : MaterialButton(context, null, R.attr.submitButtonStyle) {
        override fun hasOverlappingRendering(): Boolean {
            return false
        }
    }
    internal val closeBtn = ToolbarButton(context)
    internal val selectedRate = TextView(context)

    private val seekBar = SeekBarView(context)

    /**
     * toolbarSize sizes the close button and also adds two 48dp gaps to the measured height in
     * onMeasure.
     */
    private val toolbarSize = dpToPixels(resources, 48f)
    private val spacing = dpToPixels(resources, 32f)
    private val gapAfterSeekBar = dpToPixels(resources, 16f)
    private val horizontalMargin = dpToPixels(resources, 8f)

    /**
     * Each text part has a builder set in init, a layout built in onMeasure and an offset set in
     * onLayout; onDraw skips a layout that is still null.
     */
    private val titleBuilder: TextLayoutBuilder
    private var titleLayout: Layout? = null
    private var titleX = 0f
    private var titleY = 0f

    private val veryUnlikelyBuilder: TextLayoutBuilder
    private var veryUnlikelyLayout: Layout? = null
    private var veryUnlikelyX = 0f
    private var veryUnlikelyY = 0f

    private val veryLikelyBuilder: TextLayoutBuilder
    private var veryLikelyLayout: Layout? = null
    private var veryLikelyX = 0f
    private var veryLikelyY = 0f

    init {
        // ViewGroups skip onDraw by default, so this is needed for the title and labels to appear.
        setWillNotDraw(false)

        val closeIcon = getDrawableCompat(context, R.drawable.ic_close)
        val padding = horizontalMargin
        closeBtn.setIcon(closeIcon)
        addView(closeBtn, LayoutParams(toolbarSize, toolbarSize))

        val titleSize = dpToPixelsFloat(resources, 20f)
        titleBuilder = TextLayoutBuilder()
            .setTypeface(getUbuntuBoldFont(context))
            .setTextColor(getColorCompat(context, R.color.primary_text))
            .setTextSize(titleSize.toInt())
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .setText(resources.getString(R.string.nps_rate_title))

        selectedRate.setTextColor(getColorCompat(context, R.color.accent))
        // A float textSize on TextView is in sp, so the score follows the user's font scale.
        selectedRate.textSize = 40f
        selectedRate.typeface = getUbuntuBoldFont(context)
        selectedRate.text = "0"
        addView(selectedRate, ViewGroup.MarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT))

        // The 32dp side padding insets the track, even though onMeasure gives the bar the full
        // view width.
        seekBar.setPadding(spacing, 0, spacing, 0)
        // Eleven steps titled "0" to "10"; the delegate copies the title into selectedRate, and
        // the third argument rises by 0.1 per step.
        seekBar.setMaxSteps(
            listOf(
                SeekBarView.ProgressStep("0", 0, 0f),
                SeekBarView.ProgressStep("1", 1, 0.1f),
                SeekBarView.ProgressStep("2", 2, 0.2f),
                SeekBarView.ProgressStep("3", 3, 0.3f),
                SeekBarView.ProgressStep("4", 4, 0.4f),
                SeekBarView.ProgressStep("5", 5, 0.5f),
                SeekBarView.ProgressStep("6", 6, 0.6f),
                SeekBarView.ProgressStep("7", 7, 0.7f),
                SeekBarView.ProgressStep("8", 8, 0.8f),
                SeekBarView.ProgressStep("9", 9, 0.9f),
                SeekBarView.ProgressStep("10", 10, 1f)
            )
        )
        seekBar.setReportChanges(true)
        addView(seekBar, ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT))
        // Any step, 0 included, enables the rate button, so it stays disabled only until the user
        // first picks a score.
        seekBar.setDelegate(object : SeekBarView.SeekBarDelegateAdapter() {
            override fun onStepSelected(progress: SeekBarView.ProgressStep) {
                rateBtn.isEnabled = true
                selectedRate.text = progress.title
            }
        })

        // The range labels get their width in onMeasure, which is half the content width minus 8dp
        // each.
        veryUnlikelyBuilder = TextLayoutBuilder()
            .setTypeface(getUbuntuRegularFont(context))
            .setTextColor(getColorCompat(context, R.color.secondary_text))
            .setTextSize(dpToPixelsFloat(resources, 12f).toInt())
            .setText(resources.getString(R.string.nps_very_unlikely))

        veryLikelyBuilder = TextLayoutBuilder()
            .setTypeface(getUbuntuRegularFont(context))
            .setTextColor(getColorCompat(context, R.color.secondary_text))
            .setTextSize(dpToPixelsFloat(resources, 12f).toInt())
            .setText(resources.getString(R.string.nps_very_likely))

        rateBtn.setPadding(padding, padding, padding, padding)
        rateBtn.typeface = getUbuntuMediumFont(context)
        ViewUtils.setupButton(rateBtn, null)
        rateBtn.setText(R.string.nps_rate)
        rateBtn.isEnabled = false

        val buttonWidth = dpToPixels(resources, 165f)
        val buttonHeight = dpToPixels(resources, 48f)
        addView(rateBtn, ViewGroup.MarginLayoutParams(buttonWidth, buttonHeight))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // save and restore stop each translate from shifting the next layout.
        titleLayout?.let {
            canvas.save()
            canvas.translate(titleX, titleY)
            it.draw(canvas)
            canvas.restore()
        }

        veryUnlikelyLayout?.let {
            canvas.save()
            canvas.translate(veryUnlikelyX, veryUnlikelyY)
            it.draw(canvas)
            canvas.restore()
        }

        veryLikelyLayout?.let {
            canvas.save()
            canvas.translate(veryLikelyX, veryLikelyY)
            it.draw(canvas)
            canvas.restore()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Coordinates are relative to this view: the usable row runs from paddingLeft to
        // closeRight, which is the width minus the right padding, and the close button sits flush
        // right at the top.
        val closeLeft = paddingLeft
        val closeTop = paddingTop
        val closeRight = r - l - paddingRight
        val closeRight0 = closeRight - closeBtn.measuredWidth
        closeBtn.layout(
            closeRight0,
            closeTop,
            closeRight0 + closeBtn.measuredWidth,
            closeTop + closeBtn.measuredHeight
        )

        val titleLeft = closeLeft
        val titleTop = closeTop + toolbarSize
        titleLayout?.let {
            // Centres the title in that row; with paddingLeft 0, closeRight 360 and a 297px
            // layout, titleX = (360 - 297) / 2 = 31.5.
            titleX = titleLeft + (closeRight - titleLeft - it.width) / 2.toFloat()
            titleY = titleTop.toFloat()
        }

        // Every later part stacks down from here, with spacing between parts.
        val infoTop = titleTop + (titleLayout?.height ?: 0) + spacing
        val selectedRateLeft =
            closeLeft + (closeRight - closeLeft - selectedRate.measuredWidth) / 2
        selectedRate.layout(
            selectedRateLeft,
            infoTop,
            selectedRateLeft + selectedRate.measuredWidth,
            infoTop + selectedRate.measuredHeight
        )

        val seekBarTop = infoTop + selectedRate.measuredHeight + spacing
        val seekBarLeft = closeLeft + (closeRight - closeLeft - seekBar.measuredWidth) / 2
        seekBar.layout(
            seekBarLeft,
            seekBarTop,
            seekBarLeft + seekBar.measuredWidth,
            seekBarTop + seekBar.measuredHeight
        )

        val rangeLabelsTop = seekBarTop + seekBar.measuredHeight + gapAfterSeekBar

        // Range labels sit under the seek bar: "unlikely" on the left, "likely" on the right
        veryUnlikelyX = (closeLeft + spacing).toFloat()
        veryUnlikelyY = rangeLabelsTop.toFloat()

        veryLikelyY = rangeLabelsTop.toFloat()
        // Right-aligned: with closeRight 360, spacing 32 and a 140px layout, the label starts at
        // 360 - (32 + 140) = 188.
        veryLikelyX = closeRight.toFloat() - (spacing + (veryLikelyLayout?.width ?: 0))

        // Only the unlikely label's height counts for the label row.
        val buttonTop = rangeLabelsTop + (veryUnlikelyLayout?.height ?: 0) + spacing
        val buttonLeft = closeLeft + (closeRight - closeLeft - rateBtn.measuredWidth) / 2
        rateBtn.layout(
            buttonLeft,
            buttonTop,
            buttonLeft + rateBtn.measuredWidth,
            buttonTop + rateBtn.measuredHeight
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width is taken from the spec size whatever its mode, and height is summed from the parts
        // below.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val contentWidth = width - (spacing * 2)
        var height = toolbarSize

        closeBtn.measure(
            MeasureSpec.makeMeasureSpec(closeBtn.layoutParams.width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(closeBtn.layoutParams.height, MeasureSpec.EXACTLY)
        )

        // Text layouts are built once, on the first measure pass
        titleLayout ?: run {
            // The width set here stays even when a later pass measures a different width, because
            // a layout is only built while it is null.
            titleLayout = titleBuilder.setWidth(contentWidth).build()
        }

        veryUnlikelyLayout ?: run {
            // With width 360 at density 1, contentWidth is 296, so each label is 148 - 8 = 140px
            // wide.
            veryUnlikelyLayout =
                veryUnlikelyBuilder.setWidth(contentWidth / 2 - horizontalMargin).build()
        }

        veryLikelyLayout ?: run {
            veryLikelyLayout =
                veryLikelyBuilder.setWidth(contentWidth / 2 - horizontalMargin).build()
        }

        height += (titleLayout?.height ?: 0) + spacing
        measureChild(selectedRate, widthMeasureSpec, heightMeasureSpec)
        height += selectedRate.measuredHeight + spacing

        seekBar.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(seekBar.layoutParams.height, MeasureSpec.EXACTLY)
        )
        height += seekBar.measuredHeight

        // toolbarSize here matches the 16dp gap and the 32dp spacing that onLayout places after
        // the bar and after the labels, 48dp in both cases.
        height += (veryUnlikelyLayout?.height ?: 0) + toolbarSize

        rateBtn.measure(
            MeasureSpec.makeMeasureSpec(rateBtn.layoutParams.width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(rateBtn.layoutParams.height, MeasureSpec.EXACTLY)
        )
        // The last toolbarSize leaves 48dp of empty space under the button, before the bottom
        // padding.
        height += rateBtn.measuredHeight + toolbarSize + paddingBottom

        setMeasuredDimension(width, height)
    }

    /**
     * With no overlapping content, the framework can apply alpha to this view without an offscreen
     * buffer.
     */
    override fun hasOverlappingRendering(): Boolean {
        return false
    }
}
