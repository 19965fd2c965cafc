/*
 * Renders one recommendation step as a card: a 106dp image, a caps step label, a header, an
 * optional sub-header with a divider, metric cells with a divider, a recommendations header,
 * recommendation views and a show-all toggle. Only stepImage, the RecommendationViews and the
 * toggle button are real child views. The TextBlocks, dividers, metric cells and sub-header are
 * positioned and painted by this group, so onMeasure, onLayout and onDraw must walk the same
 * blocks in the same order with the same gaps. The setters rebuild their blocks from data and
 * request a new pass, and expanded decides whether recommendations after the first are measured or
 * set GONE.
 */
package classifieds.yalla.features.profile.efficiency.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import classifieds.yalla.shared.ShadowDrawer
import classifieds.yalla.shared.boldTypeface
import classifieds.yalla.shared.colorOf
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.dpFloat
import classifieds.yalla.shared.drawableOf
import classifieds.yalla.shared.mediumTypeface
import classifieds.yalla.shared.regularTypeface
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.setVisible
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.spFloat
import classifieds.yalla.shared.widgets.DividerView
import classifieds.yalla.shared.widgets.TextBlock
import classifieds.yalla.translations.data.local.ResourceStorage
import com.google.android.material.textview.MaterialTextView
import math.MathUtils
import model.MetricData
import model.RecommendationData
import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.bool as RBool
import com.lalafo.R.string as StringRes
import kotlin.math.sqrt

@SuppressLint("ViewConstructor")
class RecommendationStepView(context: Context, private val resStorage: ResourceStorage) : ViewGroup(context) {
    private val spacingSmall = dp(4)
    private val spacingMedium = dp(8)
    private val spacingLarge = dp(16)

    /**
     * Listeners are kept so that blocks rebuilt later by the setters receive the current one. Each
     * listener setter also pushes to the existing blocks, so listener and data setters may be
     * called in any order.
     */
    private var metricCellListener: MetricCellView.MetricCellListener? = null
    private var subHeaderListener: StepSubHeaderView.StepSubHeaderListener? = null
    private var actionButtonListener: RecommendationView.ActionListener? = null
    private var seeAllListener: SeeAllListener? = null

    /**
     * Measured at the full padded width, without the extra spacingLarge inset that every other
     * block gets.
     */
    val stepImage: AppCompatImageView = object : AppCompatImageView(context) {
        override fun hasOverlappingRendering() = false
    }

    val step = TextBlock(this)
        .typeface(regularTypeface(context))
        .textSize(sp(12))
        .lineHeight(spFloat(18f))
        .allCaps(true)
        .textColor(colorOf(context, ColorRes.themed_recommendation_metric_text_color))
    val stepHeader =
        TextBlock(this)
            .typeface(boldTypeface(context))
            .textSize(sp(20))
            .lineHeight(spFloat(30f))
            .ellipsize(TextUtils.TruncateAt.END)
            .maxLines(2)
            .textColor(colorOf(context, ColorRes.primary_text))

    /**
     * Null when no sub-header text is set; its divider is then neither measured, laid out nor
     * drawn.
     */
    private var stepSubHeader: StepSubHeaderView? = null
    private val subHeaderDivider = DividerView(this).apply {
        setColor(colorOf(
            context,
            ColorRes.themed_ad_divider
        ))
    }

    private val metricCells = mutableListOf<MetricCellView>()
    private val metricsDivider = DividerView(this).apply {
        setColor(colorOf(
            context,
            ColorRes.themed_ad_divider
        ))
    }

    val recommendationsHeader =
        TextBlock(this)
            .typeface(mediumTypeface(context))
            .textSize(sp(17))
            .lineHeight(spFloat(24.5f))
            .ellipsize(TextUtils.TruncateAt.END)
            .maxLines(2)
            .textColor(colorOf(context, ColorRes.primary_text))
    private val recommendationViews = mutableListOf<RecommendationView>()

    private val seeAllButton = MaterialTextView(context).apply {
        layoutParams = MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textSize = 14f
        lineHeight = sp(18)
        setTextColor(colorOf(context, ColorRes.themed_link_text_color))
        typeface = mediumTypeface(context)
        setBackgroundCompat(GradientDrawable().apply {
            cornerRadius = dpFloat(8f)
            color = ColorStateList.valueOf(colorOf(context, ColorRes.yellow_4))
        })
        setPadding(dp(16), dp(10), dp(16), dp(10))
        // Flips expanded, which triggers a new layout, then refreshes the label and passes the new
        // state to the listener.
        setOnClickListener {
            this@RecommendationStepView.expanded = !this@RecommendationStepView.expanded
            updateToggleText()
            seeAllListener?.onExpandedChanged(this@RecommendationStepView.expanded)
        }
        // Stays hidden until setRecommendations receives more than one item.
        visibility = GONE
    }

    /**
     * The setter reacts only to a real change, so assigning the same value causes no extra layout
     * pass.
     */
    private var expanded = false
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
                invalidate()
            }
        }


    /**
     * Read once at construction, so the shadow choice stays fixed for this instance.
     */
    private val isDarkMode = context.resources.getBoolean(RBool.is_dark_mode)
    private val shadowBounds = Rect()
    private val backgroundPadding = Rect()

    /**
     * Plain colour fill covering the whole view; its bounds are set in onSizeChanged.
     */
    private val background = GradientDrawable().apply {
        color = ColorStateList.valueOf(colorOf(
            context,
            ColorRes.themed_recommendation_step_background
        ))
    }


    private val backgroundImage: Drawable

    init {
        setWillNotDraw(false)

        // The image's own padding decides the card's top and bottom padding. The MULTIPLY filter
        // tints the image with the themed colour.
        backgroundImage = drawableOf(context, DrawableRes.recommendation_backgroud)
        backgroundImage.colorFilter = PorterDuffColorFilter(
            colorOf(
                context,
                ColorRes.themed_recommendation_step_background_2
            ),
            PorterDuff.Mode.MULTIPLY
        )
        backgroundImage.getPadding(backgroundPadding)

        // Horizontal offsets that line up the image's padded content area with spacingLarge. For
        // example, spacingLarge of 48 px and a left image padding of 10 px place the image at x =
        // 38.
        val paddingLeft = (spacingLarge - backgroundPadding.left)
        val paddingRight = (spacingLarge - backgroundPadding.right)

        // Lets child views draw into the padding area instead of being clipped at it.
        clipToPadding = false
        setPadding(spacingLarge, backgroundPadding.top, spacingLarge, backgroundPadding.bottom)
        // From here on the rect holds the horizontal insets of the background image
        backgroundPadding.set(paddingLeft, 0, paddingRight, 0)

        addView(stepImage, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(106)))
        addView(seeAllButton)
    }

    /**
     * The count is the total number of recommendations, including the first one that is always
     * shown; for example, 3 items put 3 in place of {count}.
     */
    private fun updateToggleText() {
        seeAllButton.text =
            if (expanded) resStorage.getString(StringRes.ppv__hide_all)
            else resStorage.getString(StringRes.profile_analytics__show_next_count_tips)
                .replace("{count}", recommendationViews.size.toString())
    }


    /**
     * Paints bottom to top: the shadow (light theme only), the colour fill, the tinted image, then
     * the self-drawn blocks. Child views are painted afterwards by dispatchDraw, so they sit above
     * all of these.
     */
    override fun onDraw(canvas: Canvas) {
        val count = canvas.save()

        if (!isDarkMode)
            ShadowDrawer.drawShadow(canvas, shadowBounds)

        background.draw(canvas)

        canvas.restoreToCount(count)

        backgroundImage.draw(canvas)

        super.onDraw(canvas)
        // Uses the same visibility and emptiness checks as onLayout and onMeasure, so only blocks
        // that were placed get painted.
        if (step.isVisible()) {
            step.draw(canvas)
        }
        if (stepHeader.isVisible()) {
            stepHeader.draw(canvas)
        }
        stepSubHeader?.let {
            it.draw(canvas)
            subHeaderDivider.draw(canvas)
        }
        if (metricCells.isNotEmpty()) {
            metricsDivider.draw(canvas)
        }

        metricCells.forEach {
            it.draw(canvas)
        }
        // The recommendations header is drawn, measured and placed only when at least one
        // recommendation exists.
        if (recommendationViews.isNotEmpty())
            recommendationsHeader.draw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // offsetY accumulates the top edge of each block. Every step here must mirror onMeasure,
        // or blocks will overlap or be clipped at the bottom.
        var offsetY = paddingTop
        val offsetX = paddingLeft

        // The image is the only block placed at paddingLeft; all other blocks start spacingLarge
        // further in.
        if (stepImage.visibility != GONE) {
            stepImage.layout(
                offsetX,
                offsetY,
                offsetX + stepImage.measuredWidth,
                offsetY + stepImage.measuredHeight
            )
            offsetY += stepImage.measuredHeight
        }

        offsetY += spacingLarge

        if (step.isVisible()) {
            step.layout(
                changed, offsetX + spacingLarge, offsetY,
                offsetX + spacingLarge + step.width(), offsetY + step.height()
            )
            // The label and the header are each followed by spacingSmall; the sub-header is
            // followed by spacingLarge before its divider.
            offsetY += step.height() + spacingSmall
        }

        if (stepHeader.isVisible()) {
            stepHeader.layout(
                changed, offsetX + spacingLarge, offsetY,
                offsetX + spacingLarge + stepHeader.width(), offsetY + stepHeader.height()
            )
            offsetY += stepHeader.height() + spacingSmall
        }


        stepSubHeader?.let {
            it.layout(
                changed, offsetX + spacingLarge, offsetY,
                offsetX + spacingLarge + it.width(), offsetY + it.height()
            )
            offsetY += it.height() + spacingLarge
            subHeaderDivider.layout(
                changed,
                offsetX + spacingLarge, offsetY,
                offsetX + spacingLarge + subHeaderDivider.width(), offsetY + subHeaderDivider.height()
            )
            offsetY += subHeaderDivider.height()
        }

        // Each metric cell is preceded by spacingLarge, and after the last cell another
        // spacingLarge comes before the divider.
        metricCells.forEach {
            offsetY += spacingLarge
            it.layout(
                changed, offsetX + spacingLarge, offsetY,
                offsetX + spacingLarge + it.width(), offsetY + it.height()
            )
            offsetY += it.height()
        }

        if (metricCells.isNotEmpty()) {
            offsetY += spacingLarge
            metricsDivider.layout(
                changed, offsetX + spacingLarge, offsetY,
                offsetX + spacingLarge + metricsDivider.width(), offsetY + metricsDivider.height()
            )
            offsetY += metricsDivider.height()
        }

        if (recommendationViews.isNotEmpty()) {
            offsetY += spacingLarge
            recommendationsHeader.layout(
                changed, offsetX + spacingLarge, offsetY,
                offsetX + spacingLarge + recommendationsHeader.width(), offsetY + recommendationsHeader.height()
            )
            offsetY += recommendationsHeader.height()
        }

        // When collapsed, only index 0 is placed; the other views were set GONE in onMeasure.
        recommendationViews.forEachIndexed { i, view ->
            if (expanded || i <= 0) {
                if (view.visibility != GONE) {
                    offsetY += spacingMedium
                    view.layout(
                        offsetX + spacingLarge,
                        offsetY,
                        offsetX + spacingLarge + view.measuredWidth,
                        offsetY + view.measuredHeight
                    )
                    offsetY += view.measuredHeight
                }
            }
        }

        if (seeAllButton.visibility != GONE) {
            offsetY += spacingMedium
            seeAllButton.layout(
                offsetX + spacingLarge, offsetY,
                offsetX + spacingLarge + seeAllButton.measuredWidth, offsetY + seeAllButton.measuredHeight
            )
        }
    }

    /**
     * Height is the sum of the padding, every visible block and its gaps, ending with a final
     * spacingLarge. Width is taken from the spec as it is.
     */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        var offsetY = 0
        val width = MeasureSpec.getSize(widthSpec)

        offsetY += paddingTop + paddingBottom

        // Width for every block except the image. For example, a width of 1080, paddings of 48
        // each and spacingLarge of 48 give 1080 - 96 - 96 = 888.
        val childWidth = width - paddingLeft - paddingRight - spacingLarge * 2

        if (stepImage.visibility != GONE) {
            stepImage.measure(
                MeasureSpec.makeMeasureSpec(
                    width - paddingLeft - paddingRight,
                    MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(stepImage.layoutParams.height, MeasureSpec.EXACTLY)
            )
            offsetY += stepImage.measuredHeight
        }

        offsetY += spacingLarge

        if (step.isVisible()) {
            step.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), 0)
            offsetY += step.height() + spacingSmall
        }

        if (stepHeader.isVisible()) {
            stepHeader.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), 0)
            offsetY += stepHeader.height() + spacingSmall
        }

        stepSubHeader?.let {
            it.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), 0)
            offsetY += it.height() + spacingLarge
            subHeaderDivider.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), 0)
            offsetY += subHeaderDivider.height()
        }

        metricCells.forEach {
            offsetY += spacingLarge
            it.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), 0)
            offsetY += it.height()
        }
        // Here spacingLarge is added after the divider, while onLayout adds it before; the totals
        // match.
        if (metricCells.isNotEmpty()) {
            metricsDivider.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), 0)
            offsetY += metricsDivider.height() + spacingLarge
        }
        if (recommendationViews.isNotEmpty()) {
            offsetY += spacingLarge
            recommendationsHeader.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), 0)
            offsetY += recommendationsHeader.height()
        }

        // Visibility is switched here rather than in the setters, so toggling expanded needs only
        // a new measure pass to show or hide the extra views.
        recommendationViews.forEachIndexed { i, view ->
            if (expanded || i <= 0) {
                view.visibility = VISIBLE
                offsetY += spacingMedium
                view.measure(
                    MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    view.layoutParams.height
                )
                offsetY += view.measuredHeight
            } else {
                view.visibility = GONE
            }
        }

        if (seeAllButton.visibility != GONE) {
            offsetY += spacingMedium
            seeAllButton.measure(
                MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                seeAllButton.layoutParams.height
            )
            offsetY += seeAllButton.measuredHeight
        }

        // Adds the bottom gap below the last block.
        offsetY += spacingLarge
        setMeasuredDimension(width, offsetY)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        background.setBounds(0, 0, w, h)

        // spacingMedium · (1 − √2/2) is about 0.293 · spacingMedium. At 24 px that is 7.03, which
        // rounds to 7, plus 1 gives an 8 px inset of the shadow inside the padding.
        val insetRadius = spacingMedium * (1f - sqrt(2f) / 2f)
        val inset = MathUtils.roundToInt(insetRadius) + 1
        shadowBounds.set(paddingLeft + inset, paddingTop + inset, w - paddingRight - inset, h - paddingBottom - inset)

        // Uses the horizontal offsets stored in the rect during init; its top and bottom are 0, so
        // the image spans the full height.
        backgroundImage.setBounds(
            backgroundPadding.left,
            backgroundPadding.top,
            w - backgroundPadding.right,
            h - backgroundPadding.bottom
        )
    }

    override fun hasOverlappingRendering() = false

    /**
     * Replaces all metric cells: old cells are detached first, and new ones get the current
     * listener. An empty list removes the cells and the metrics divider.
     */
    fun setMetrics(data: List<MetricData>) {
        metricCells.forEach { it.detach() }
        metricCells.clear()

        data.forEach {
            val metricView = MetricCellView(this).apply {
                bind(it)
                setListener(metricCellListener)
            }
            metricCells.add(metricView)
        }

        requestLayout()
        invalidate()
    }

    fun setMetricsCellListener(listener: MetricCellView.MetricCellListener?) {
        metricCellListener = listener
        metricCells.forEach { it.setListener(listener) }
    }

    /**
     * Null or empty text removes the sub-header and its divider. Otherwise a new sub-header
     * replaces the old one, and the old one's childView is first removed from this group.
     */
    fun setStepSubHeader(text: CharSequence?) {
        stepSubHeader?.let { removeViewInLayout(it.childView()) }
        stepSubHeader = if (text.isNullOrEmpty()) null else StepSubHeaderView(this, resStorage).apply {
            setText(text)
            setListener(subHeaderListener)
        }
        requestLayout()
        invalidate()
    }

    fun setOnStepSubHeaderButtonListener(listener: StepSubHeaderView.StepSubHeaderListener?) {
        subHeaderListener = listener
        stepSubHeader?.setListener(listener)
    }

    fun setRecommendationActionButtonListener(listener: RecommendationView.ActionListener?) {
        actionButtonListener = listener
        recommendationViews.forEach {
            it.setActionButtonListener(listener)
        }
    }

    /**
     * Replaces all recommendation views but keeps the current expanded state, so after a reload
     * more than the first view may be shown.
     */
    fun setRecommendations(data: List<RecommendationData>) {
        recommendationViews.forEach {
            removeViewInLayout(it)
        }
        recommendationViews.clear()

        data.forEach {
            val view = RecommendationView(context, resStorage).apply {
                setActionButtonListener(actionButtonListener)
                text = it.text
                setButtons(it.buttons)
                isChecked = it.checked
                setPadding(dp(16), dp(16), dp(16), dp(16))
            }
            addView(view, MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            recommendationViews.add(view)
        }

        // With zero or one item there is nothing to expand, so the toggle stays hidden and its
        // text is not refreshed.
        seeAllButton.setVisible(recommendationViews.size > 1)

        if (recommendationViews.size > 1){
            updateToggleText()
        }

        requestLayout()
        invalidate()
    }

    fun setSeeAllRecommendationsButtonListener(listener: SeeAllListener?) {
        seeAllListener = listener
    }

    /**
     * Receives the new expanded state after each toggle click.
     */
    interface SeeAllListener {
        fun onExpandedChanged(expanded: Boolean)
    }
}
