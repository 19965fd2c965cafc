/*
 * Draws a budget slider with an optional row of product markers above it and a duration slider
 * below it, each slider headed by a text label. The two labels are TextLayoutDrawable objects
 * painted in onDraw rather than child views, while the seek bars and product cells are child
 * views. onMeasure and onLayout walk the same order: budget label, product row, budget seek bar, a
 * 16dp gap, and then the duration label and seek bar when that seek bar is not GONE.
 * setPointProducts reuses product cells keyed by product id, and enableDuration and
 * disableDuration change only the alpha and enabled state.
 */
package classifieds.yalla.features.payment.ppv.widget.campaign

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.text.Layout
import android.text.TextUtils
import android.util.SparseArray
import android.view.ViewGroup
import classifieds.yalla.features.payment.ppv.model.SliderStepProductsVm
import classifieds.yalla.features.payment.ppv.widget.button.ProductsCell
import classifieds.yalla.shared.DimensionUtils.dpToPxInt
import classifieds.yalla.shared.DimensionUtils.spToPxFloat
import classifieds.yalla.shared.DimensionUtils.spToPxInt
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.glide.GlideController
import classifieds.yalla.shared.widgets.TextLayoutDrawable
import kotlin.math.ceil
import app.resources2.ColorIds
import app.resources4.StringResources

@SuppressLint("ViewConstructor")
class CampaignSliderView(
    context: Context,
    private val resStorage: LocalizedResources
) : ViewGroup(context) {

    /**
     * Spacing constants in px. The first four also feed the product-cell anchor formula in
     * onLayout.
     */
    private val tinyGap = dpToPxInt(4)
    private val smallGap = dpToPxInt(8)
    private val mediumGap = dpToPxInt(10)
    private val largeGap = dpToPxInt(16)
    private val cellInset = dpToPxInt(22)
    private val sideMargin = dpToPxInt(24)
    /**
     * The label text is read from resStorage once, when the view is built. budgetCell is public.
     */
    val budgetCell: TextLayoutDrawable = this.createSliderTextCell().setText(resStorage.getString(StringResources.ppv_campaign_budget))
    private val durationCell: TextLayoutDrawable = this.createSliderTextCell().setText(resStorage.getString(StringResources.ppv_campaign_duration))
    /**
     * The cells shown in the current product row, in input order. This stays null until the first
     * call to setPointProducts with a non-empty list.
     */
    private var productCells: ArrayList<ProductsCell>? = null
    /**
     * Every cell ever created, keyed by product id. Cells are only ever added to this map, so
     * unused ones stay behind as GONE children.
     */
    private var productCellsById: SparseArray<ProductsCell>? = null
    val budgetSeekBar = PPVSeekbarView(context).apply {
        productsIncluded = true
        setAnchorTop()
    }

    val durationSeekBar = PPVSeekbarView(context).apply {
        setAnchorTop()
    }

    init {
        // ViewGroups skip onDraw by default, so this call is needed for the two text labels to be
        // painted.
        setWillNotDraw(false)
        addView(budgetSeekBar)
        addView(durationSeekBar)
    }

    /**
     * Labels are single-line, ellipsized at the end, and drawn at 17sp regular weight in the
     * primary text colour.
     */
    private fun createSliderTextCell() = TextLayoutDrawable(this)
        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
        .setSingleLine(true)
        .setEllipsize(TextUtils.TruncateAt.END)
        .setTextSize(spToPxInt(17))
        .setTypeface(context.getUbuntuRegularTypeface())
        .setTextColorResource(ColorIds.primary_text)
        .setLetterSpacing(spToPxFloat(21f))

    /**
     * On the first call the map is created and no lookup happens, so a new cell is always made.
     * Later calls reuse the cell stored for p.productId. A new cell takes its rightPadding from
     * p.anchorRight only when it is created, so a reused cell keeps the anchor it was first given.
     */
    private fun getOrCreateProductCell(p: SliderStepProductsVm): ProductsCell {
        var result: ProductsCell? = null
        if (productCellsById == null) {
            productCellsById = SparseArray()
        } else {
            result = productCellsById!!.get(p.productId)
        }
        return result
            ?: ProductsCell(context).apply {
                rightPadding = p.anchorRight
                this@CampaignSliderView.addView(this)
                productCellsById?.put(p.productId, this)
            }
    }

    fun disableDuration() {
        // 255 * 0.3 = 76.5, which truncates to 76 and matches the 0.3 alpha on the seek bar.
        durationCell.setAlpha((255 * .3f).toInt())
        durationSeekBar.setAlpha(.3f)
        durationSeekBar.isEnabled = false
        requestLayout()
        invalidate()
    }

    fun enableDuration() {
        durationCell.setAlpha(255)
        durationSeekBar.setAlpha(1f)
        durationSeekBar.isEnabled = true
        requestLayout()
        invalidate()
    }

    /**
     * All previously shown cells are hidden and the list is rebuilt from pointProducts; the
     * rebuilt cells are then shown again, so cells for ids that are no longer present stay GONE.
     * Each point must have at least one product, because first() throws on an empty list. Its
     * colour strings must also be accepted by Color.parseColor. An empty list leaves productCells
     * empty, so no product row is measured or laid out.
     */
    fun setPointProducts(
        glideProvider: GlideController,
        pointProducts: List<SliderStepProductsVm>
    ) {
        productCells?.forEach { it.visibility = GONE }
        productCells?.clear()
        if (pointProducts.isNotEmpty() && productCells == null) {
            productCells = ArrayList()
        }
        for (point in pointProducts) {
            val cell = getOrCreateProductCell(point)
            val product = point.pointProducts.first()
            cell.setAnchorTint(Color.parseColor(if (point.isEnabled) product.color else product.colorDisabled))
            cell.bindLabels(point.isEnabled, glideProvider, point.pointProducts)
            productCells?.add(cell)
        }
        productCells?.forEach { it.visibility = VISIBLE }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        budgetCell.onDraw(canvas)
        // The duration label follows the duration seek bar's visibility, matching the checks in
        // measure and layout.
        if (durationSeekBar.visibility != GONE) {
            durationCell.onDraw(canvas)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val layoutLeft = paddingLeft
        val layoutRight = r - l - paddingRight
        var currentTop = paddingTop

        budgetCell.onLayout(
            changed,
            layoutLeft + sideMargin,
            currentTop,
            layoutLeft + sideMargin + budgetCell.getTextWidth(),
            currentTop + budgetCell.getTextHeight()
        )

        currentTop += budgetCell.getTextHeight()
        if (!productCells.isNullOrEmpty()) {
            val cellWidth = layoutRight - cellInset * 2 - mediumGap * 2
            var cellsHeight = 0
            // Each cell is anchored by its right edge at a fraction of the track width
            productCells?.forEach { cell ->
                val rightEdge =
                    ceil(cell.rightPadding * cellWidth + cellInset + mediumGap + tinyGap + smallGap).toInt()
                // Example at density 1: with layoutRight at 360, cellWidth is 360 - 44 - 20 = 296.
                // A cell with rightPadding 0.5 then gets its right edge at ceil(148 + 22 + 10 + 4
                // + 8) = 192, and its left edge is that value minus its measured width.
                cell.layout(
                    rightEdge - cell.measuredWidth,
                    currentTop,
                    rightEdge,
                    currentTop + cell.measuredHeight
                )
                // Only the last cell's height is kept, so the row is as tall as the last cell in
                // the list.
                cellsHeight = cell.measuredHeight
            }
            currentTop += cellsHeight
        }

        // The seek bars span the full padded width, while the labels are inset by 24dp on each
        // side.
        budgetSeekBar.layout(
            layoutLeft,
            currentTop,
            layoutRight,
            currentTop + budgetSeekBar.measuredHeight
        )

        currentTop += budgetSeekBar.measuredHeight + largeGap
        if (durationSeekBar.visibility != GONE) {
            durationCell.onLayout(
                changed,
                layoutLeft + sideMargin,
                currentTop,
                layoutLeft + sideMargin + durationCell.getTextWidth(),
                currentTop + durationCell.getTextHeight()
            )

            currentTop += durationCell.getTextHeight()
            durationSeekBar.layout(
                layoutLeft,
                currentTop,
                layoutRight,
                currentTop + durationSeekBar.measuredHeight
            )

            currentTop += durationSeekBar.measuredHeight
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measureWidth = MeasureSpec.getSize(widthMeasureSpec)
        val contentWidth = measureWidth - paddingLeft - paddingRight
        var contentHeight: Int = paddingTop + paddingBottom

        // Labels are measured to the content width minus 24dp on each side, with no limit on
        // height. The row adds the label's text height rather than a child's measured height.
        budgetCell.onMeasure(
            MeasureSpec.makeMeasureSpec(contentWidth - sideMargin * 2, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )

        contentHeight += budgetCell.getTextHeight()
        if (!productCells.isNullOrEmpty()) {
            // Product cells share one row, so only one cell height is added
            var cellsHeight = 0
            for (cell in productCells!!) {
                cell.measure(width, height)
                cellsHeight = cell.measuredHeight
            }
            contentHeight += cellsHeight
        }

        budgetSeekBar.measure(
            MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )

        // The 16dp gap is added even when the duration row is GONE, so that space always remains
        // below the budget seek bar.
        contentHeight += budgetSeekBar.measuredHeight + largeGap
        if (durationSeekBar.visibility != GONE) {
            durationCell.onMeasure(
                MeasureSpec.makeMeasureSpec(contentWidth - sideMargin * 2, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )

            contentHeight += durationCell.getTextHeight()
            durationSeekBar.measure(
                MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )

            contentHeight += durationSeekBar.measuredHeight
        }
        // The width is the spec size whatever its mode, and the height never falls below
        // minimumHeight.
        setMeasuredDimension(measureWidth, contentHeight.coerceAtLeast(minimumHeight))
    }
}
