/*
 * Draws a rounded gradient card with a title and a checkable arrow painted straight onto its
 * canvas, an optional link view that expands or collapses the title, and a column of buttons built
 * from ButtonVM models. onMeasure measures the title twice: first with no line cap, to count lines
 * and decide whether the link is visible, then with the collapsed cap unless expanded. onLayout
 * stacks the title, the link and the visible buttons top to bottom in that same order. setButtons
 * reuses buttons by position, and clicks reach the ActionListener through each button's tag. The
 * checked state drives both the view's drawable state and the arrow drawable.
 */
package classifieds.yalla.features.profile.efficiency.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.text.Layout
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import classifieds.yalla.features.messenger.messages.viewmodels.ButtonVM
import classifieds.yalla.shared.ButtonStyler
import classifieds.yalla.shared.color
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.setRipple
import classifieds.yalla.shared.setVisible
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.typeface
import classifieds.yalla.shared.widgets.ColorBuilder
import classifieds.yalla.shared.widgets.TextBlock
import classifieds.yalla.translations.data.local.ResourceStorage
import com.google.android.material.textview.MaterialTextView
import drawables.CheckableDrawable
import com.lalafo.R.color as ColorRes
import com.lalafo.R.string as StringRes

@SuppressLint("ViewConstructor")
class RecommendationView(context: Context, resStorage: ResourceStorage) : ViewGroup(context), Checkable {
    /**
     * Used as the gap above each button and as the room kept between the title text and the arrow.
     */
    private val spacing = 8.dp
    private var checked = false
    /**
     * When false, onMeasure caps the title at COLLAPSED_LIMIT + 2 lines. Only the link's click
     * listener changes it, through setExpanded.
     */
    private var expanded = false
    /**
     * Card background with 8dp rounded corners, filled with the color that ColorBuilder builds
     * from two theme colors.
     */
    private val backgroundDrawable = GradientDrawable().apply {
        cornerRadius = 8f.dp
        this.setColor(ColorBuilder().apply {
            this.start = context.color(ColorRes.green_light_2)
            this.end = context.color(ColorRes.yellow_4)
        }.build())
    }
    /**
     * Assigned in init. onLayout sets its bounds at the right end of the title row and onDraw
     * paints it.
     */
    private val arrowDrawable: CheckableDrawable
    private var actionListener: ActionListener? = null
    /**
     * The title is not a child view, so this view has to measure, lay out and draw it by hand in
     * onMeasure, onLayout and onDraw.
     */
    private val titleBlock: TextBlock = TextBlock(this).setTextSize(14.sp)
            .setLineHeight(21f.sp)
            .setTextColorRes(ColorRes.themed_recommendation_text_color)
            .setTypeface(context.typeface())
            .setEllipsize(TextUtils.TruncateAt.END)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
    private val seeAllView: MaterialTextView
    /**
     * Buttons in creation order. setButtons binds model i to element i, and onMeasure and onLayout
     * walk the list in this order.
     */
    private val buttonViews = mutableListOf<Button>()

    /**
     * Reuses the button already at this position or creates one, then restyles it. Styling sets
     * visibility back to VISIBLE, so a button hidden by an earlier, shorter list shows again.
     */
    private fun bindButton(position: Int, cell: Button?, buttons: List<ButtonVM>) {
        val viewState = buttons[position]
        val view: Button = cell ?: createButton()
        view.styleButton(viewState)

    }

    /**
     * A buttonType that matches no branch leads to no ButtonStyler call, so only the common
     * settings below are applied.
     */
    private fun Button.styleButton(value: ButtonVM) {
        when (value.styles.buttonType) {
            "primary-green" -> ButtonStyler.applyPrimaryGreen(this)
            "primary-white" -> ButtonStyler.applyPrimaryWhite(this)
            "primary-blue" -> ButtonStyler.applyPrimaryBlue(this)
            "secondary-red" -> ButtonStyler.applySecondaryRed(this)
            "primary-red" -> ButtonStyler.applyPrimaryRed(this)
            "secondary-green" -> ButtonStyler.applySecondaryGreen(this)
        }
        setRipple(null)
        textSize = 14f
        setPadding(12.dp, 0, 12.dp, 0)
        visibility = View.VISIBLE
        // Keeping the model in the tag lets onButtonClick pass it to the listener without tracking
        // an index.
        tag = value
        isEnabled = value.isEnabled
        text = value.text
    }

    /**
     * Attaches the button as a child with a fixed 32dp height and adds it to buttonViews, so
     * onMeasure and onLayout include it from then on.
     */
    private fun createButton(): Button {
        return AppCompatButton(context).apply {
            setOnClickListener { onButtonClick(this) }
            addView(this, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 32.dp))
            buttonViews.add(this)
        }
    }

    /**
     * styleButton runs right after createButton, so the tag holds the ButtonVM from the latest
     * bind. Clicks are ignored while no listener is set.
     */
    private fun onButtonClick(button: View) {
        actionListener?.run {
            onButtonClicked(button.tag as ButtonVM)
        }
    }

    /**
     * A real change needs a new measure pass, because the title's line cap, and so the view's
     * height, depends on expanded.
     */
    private fun setExpanded(value: Boolean) {
        if (expanded != value) {
            expanded = value
            requestLayout()
            invalidate()
        }
    }

    /**
     * Readiness becomes the checked state, which flips the arrow drawable and adds state_checked.
     */
    fun setStatus(isReady: Boolean) {
        this.setChecked(isReady)
    }

    fun setText(text: CharSequence?) {
        titleBlock.setText(text)
    }

    /**
     * The title and arrow are painted after the background. The link and buttons are children, so
     * the ViewGroup draws them on its own.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        arrowDrawable.draw(canvas)
        titleBlock.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Positions run in the view's own coordinates, so the right edge is the width minus the
        // right padding.
        val startX = paddingLeft
        val endX = right - left - paddingRight
        var startY = paddingTop

        //Title with arrow
        titleBlock.layout(changed, startX, startY, startX + titleBlock.width, startY + titleBlock.height)

        // The arrow is right-aligned. Its top sits half of (title baseline − arrow height) below
        // the row top: a baseline of 60px and an arrow of 48px give 6px.
        val arrowStartX = endX - arrowDrawable.intrinsicWidth
        val arrowStartY = startY + (titleBlock.baseline.toInt() + startY - startY - arrowDrawable.intrinsicHeight) / 2

        arrowDrawable.setBounds(arrowStartX, arrowStartY, arrowStartX + arrowDrawable.intrinsicWidth, arrowStartY + arrowDrawable.intrinsicHeight)

        // Everything below starts under the title's second-pass height.
        startY += titleBlock.height

        //See All view
        if (seeAllView.visibility != View.GONE) {
            seeAllView.layout(startX, startY, startX + seeAllView.measuredWidth, startY + seeAllView.measuredHeight)
            startY += seeAllView.measuredHeight
        }
        // Each visible button gets spacing above it, matching the spacing that onMeasure adds per
        // button. Gone buttons take no space.
        buttonViews.forEach {
            if (it.visibility != View.GONE) {
                val buttonTop = startY + spacing
                it.layout(startX, buttonTop, startX + it.measuredWidth, buttonTop + it.measuredHeight)
                startY = buttonTop + it.measuredHeight
            }
        }
    }

    /**
     * The width is the spec size whatever the mode. The height is the vertical padding plus the
     * title, the link if visible, and each visible button plus spacing.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var measuredHeight = paddingTop + paddingBottom
        // Keeps room for the arrow and the gap. At density 3 with no padding, a 1080px width gives
        // 1080 − 48 − 24 = 1008px for the text.
        val textMaxWidth = width - paddingLeft - paddingRight - arrowDrawable.intrinsicWidth - spacing

        //Measure always first, achtung!
        titleBlock.setMaxLines(Int.MAX_VALUE)
        titleBlock.measure(MeasureSpec.makeMeasureSpec(textMaxWidth, MeasureSpec.EXACTLY), 0)

        val linesCount = titleBlock.lineCount
        // The link shows only when the uncapped title needs more than 10 lines (COLLAPSED_LIMIT +
        // 2). A title of 10 lines hides it and 11 lines shows it. This is decided from the full
        // text before the cap is applied.
        seeAllView.setVisible(linesCount > COLLAPSED_LIMIT + 2)

        if (expanded) {
            titleBlock.setMaxLines(Int.MAX_VALUE)
        } else {
            titleBlock.setMaxLines(COLLAPSED_LIMIT + 2)
        }
        //Second pass
        titleBlock.measure(MeasureSpec.makeMeasureSpec(textMaxWidth, MeasureSpec.EXACTLY), 0)
        // Uses the height after the cap.
        measuredHeight += titleBlock.height

        if (seeAllView.visibility != View.GONE) {
            seeAllView.measure(seeAllView.layoutParams.width, seeAllView.layoutParams.height)
            measuredHeight += seeAllView.measuredHeight
        }
        // Each button's height spec is exactly the 32dp that createButton put in its layout
        // params.
        buttonViews.forEach { button ->
            if (button.visibility != View.GONE) {
                measureChildWithMargins(button, widthMeasureSpec, width - textMaxWidth,
                        MeasureSpec.makeMeasureSpec(button.layoutParams.height, MeasureSpec.EXACTLY), measuredHeight)
                measuredHeight += button.measuredHeight + spacing
            }
        }
        setMeasuredDimension(width, measuredHeight)
    }

    fun setActionButtonListener(listener: ActionListener?) {
        this.actionListener = listener
    }

    /**
     * Buttons beyond the new list are hidden rather than removed, so they can be reused later. An
     * empty list hides every button.
     */
    fun setButtons(values: List<ButtonVM>) {
        values.forEachIndexed { position, _ ->
            bindButton(position, buttonViews.getOrNull(position), values)
        }
        if (buttonViews.size > values.size) {
            for (i in values.size until buttonViews.size) {
                buttonViews.getOrNull(i)?.visibility = View.GONE
            }
        }
    }

    override fun isChecked(): Boolean {
        return checked
    }

    /**
     * Acts only on a change. refreshDrawableState rebuilds the state through
     * onCreateDrawableState.
     */
    override fun setChecked(checked: Boolean) {
        if (this.checked != checked) {
            this.checked = checked
            refreshDrawableState()
            arrowDrawable.setChecked(checked)
        }
    }

    override fun toggle() {
        setChecked(!checked)
    }

    /**
     * Asks for one extra slot so that state_checked can be merged in without resizing the array.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    interface ActionListener {
        fun onButtonClicked(vm: ButtonVM)
        fun onExpandChanged(expanded: Boolean)
    }

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
        /**
         * onMeasure uses it as COLLAPSED_LIMIT + 2, giving a cap of 10 lines.
         */
        const val COLLAPSED_LIMIT = 8
    }

    /**
     * Property initializers above, including backgroundDrawable and titleBlock, have already run
     * by now. arrowDrawable and seeAllView are vals assigned only here.
     */
    init {
        arrowDrawable = CheckableDrawable(context).apply {
            intrinsicWidth = 16.dp
            intrinsicHeight = 16.dp
        }
        seeAllView = MaterialTextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(-2, -2)
            textSize = 14f //in sp
            setLineHeight(21.sp)
            setTextColor(context.color(ColorRes.themed_link_text_color))
            typeface = context.typeface()
            text = resStorage.getString(StringRes.ppv__see_all)
            // Toggles expanded, swaps the label to match the new state, then tells the listener
            // that state.
            setOnClickListener {
                setExpanded(!expanded)
                text = resStorage.getString(if (expanded) StringRes.ppv__hide_all else StringRes.ppv__see_all)
                actionListener?.onExpandChanged(expanded)
            }
        }
        // A ViewGroup skips onDraw by default. Without this, the title and arrow would not be
        // painted.
        setWillNotDraw(false)
        setBackgroundCompat(backgroundDrawable)
        addView(seeAllView)
    }

}
