/*
 * Lays out a horizontal row of product label views, and can draw a rounded translucent backdrop
 * and a tooltip anchor drawable below the row. bindLabels hides every existing label. It then
 * reuses or creates one label per product, keyed by product id in a SparseArray, so each view is
 * added to the group once and kept afterwards. The ordered list labels holds only the labels of
 * the current binding, and onMeasure and onLayout walk that list left to right. The shape and
 * anchor flags are plain fields read by onDraw, onMeasure and onLayout.
 */
package classifieds.yalla.features.payment.ppv.widget.button

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.ViewGroup
import androidx.core.view.isVisible
import classifieds.yalla.features.payment.ppv.model.ProductLabelVm
import classifieds.yalla.shared.applyTint
import classifieds.yalla.shared.dpToPxFloat
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.glide.GlideController
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.widgets.ProductLabelView
import app.resources2.ColorIds
import app.resources2.DrawableIds

class ProductsCell(context: Context) : ViewGroup(context) {

    /**
     * Gap in pixels between the anchor drawable and the right padding edge; it is not used between
     * labels.
     */
    private val labelSpacing = dpToPxInt(4)
    private val anchorDrawable = loadDrawable(context, DrawableIds.ic_ppv_tooltip_footer)

    private val shapeColor = context.resolveColor(ColorIds.white_66_alpha)
    private val shapePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shapeBounds = RectF()
    private val shapeRadius: Float = dpToPxFloat(32f)

    /**
     * onDraw reads this to paint the backdrop, and getOrCreateLabel reads it to pick the cross
     * style, so labels created earlier keep the style chosen when they were created.
     */
    private var shaped: Boolean = false
    /**
     * Labels of the latest bindLabels call, in product order; it stays null until a non-empty list
     * has been bound.
     */
    private var labels: ArrayList<ProductLabelView>? = null
    /**
     * Every label ever created, keyed by product id; entries are never removed, so hidden labels
     * stay attached as children.
     */
    private var labelsById: SparseArray<ProductLabelView>? = null
    private var anchorEnabled: Boolean = false

    var rightPadding: Float = 0f

    init {
              // ViewGroup skips onDraw by default; clearing this flag lets onDraw paint the
              // backdrop and anchor.
              setWillNotDraw(false)
    }

    /**
     * Hiding comes before clearing, so a label whose id is absent from paidProducts stays in the
     * view tree but invisible, and it takes no width because it is no longer in labels. Example:
     * binding ids [3, 5] and then [5] leaves label 3 hidden and reuses label 5. isEnabled picks
     * the enabled or disabled color and image, while productVm.isEnabled goes only to the text.
     */
    fun bindLabels(isEnabled: Boolean, glideProvider: GlideController, paidProducts: List<ProductLabelVm>) {
        labels?.apply {
            forEach {
                it.isVisible = false
            }
        }
        labels?.clear()
        // On an empty binding with no list yet, labels stays null and onLayout returns early.
        if (paidProducts.isNotEmpty() && labels == null) {
            labels = arrayListOf()
        }
        val size = paidProducts.size
        var i = 0
        while (i < size) {
            val productVm = paidProducts[i]
            val productLabel = getOrCreateLabel(productVm)
            productLabel.setCombinedLabel(productVm.isCombinedLabel)
            productLabel.setText(productVm.caption, productVm.isEnabled)
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
            // chosen color string must be a valid color such as "#RRGGBB".
            productLabel.setBackgroundColor(Color.parseColor(if (isEnabled) productVm.color else productVm.colorDisabled))
            // Without an image the label gets the bundled promotion icon, with isEnabled passed
            // along; otherwise the enabled or disabled image is loaded through Glide.
            if (productVm.image == null) {
                productLabel.setIcon(DrawableIds.ic_promotion_small, isEnabled)
            } else {
                productLabel.setIcon(
                    glideProvider.glide,
                        if (isEnabled) productVm.image else productVm.imageDisabled
                )
            }
            // If paidProducts repeats an id, getOrCreateLabel returns the same view and it is
            // added here twice, so it is measured twice and ends at its later position.
            labels?.add(productLabel)
            i++
        }
        labels?.forEach {
            it.isVisible = true
        }
    }

    /**
     * Circle mode and cross style are set only when the view is first created, so later changes to
     * isCircleMode for the same id, or to shaped, do not reach an existing label.
     */
    private fun getOrCreateLabel(data: ProductLabelVm): ProductLabelView {
        val sparseArray = if (labelsById == null) {
            val sa = SparseArray<ProductLabelView>()
            labelsById = sa
            sa
        } else labelsById!!

        var productLabel = sparseArray.get(data.id)
        if (productLabel == null) {
            productLabel = ProductLabelView(context)
            productLabel.setCircleMode(data.isCircleMode)
            productLabel.setCrossStyle(!shaped)

            addView(productLabel)

            labelsById?.put(data.id, productLabel)
        }
        return productLabel
    }

    /**
     * The backdrop is painted before the anchor, and ViewGroup draws children after onDraw, so the
     * labels appear above both.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (shaped) {
            canvas.drawRoundRect(shapeBounds, shapeRadius, shapeRadius, shapePaint)
        }
        if (anchorEnabled) {
            anchorDrawable.draw(canvas)
        }
    }

    /**
     * Labels are placed edge to edge from paddingLeft with no gap, each at its measured size.
     * childHeight ends as the last label's height, and the anchor sits right under it, aligned
     * right. Example: width 300, paddingRight 8, anchor 16 wide, labelSpacing 4 gives anchorLeft =
     * 300 − 8 − 16 − 4 = 272.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (labels.isNullOrEmpty()) {
            return
        }
        var childLeft = paddingLeft
        val childTop = paddingTop
        val size: Int = labels?.size ?: 0
        var childHeight: Int = 0
        var i = 0
        while (i < size) {
            labels?.get(i)?.apply {
                layout(
                        childLeft,
                        childTop,
                        childLeft + measuredWidth,
                        childTop + measuredHeight
                )
                childLeft += measuredWidth
                childHeight = measuredHeight
            }
            i++
        }
        val anchorTop: Int = childTop + childHeight
        if (anchorEnabled) {
            val anchorLeft: Int = right - left - paddingRight - anchorDrawable.intrinsicWidth - labelSpacing
            anchorDrawable.setBounds(
                    anchorLeft, anchorTop, anchorLeft + anchorDrawable.intrinsicWidth, anchorTop + anchorDrawable.intrinsicHeight
            )
        }
    }

    /**
     * Width is the horizontal padding plus the sum of label widths. Height is the vertical padding
     * plus the last label's height, plus the anchor's intrinsic height when it is enabled. The
     * incoming measure specs are not consulted.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var totalWidth = paddingLeft + paddingRight
        var measuredHeight = paddingTop + paddingBottom
        var childHeight = 0

        if (!labels.isNullOrEmpty()) {
            val size: Int = labels?.size ?: 0
            for (i in 0 until size) {
                labels?.get(i)?.apply {
                    // the cell's current size is passed directly as the measure spec
                    measure(this@ProductsCell.width, this@ProductsCell.height)
                    totalWidth += measuredWidth
                    childHeight = this.measuredHeight
                }
            }
        }
        measuredHeight += childHeight
        measuredHeight += if (anchorEnabled) anchorDrawable.intrinsicHeight else 0
        setMeasuredDimension(totalWidth, measuredHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The backdrop bounds track the full view size, so the rounded shape covers the padding
        // too.
        shapeBounds.set(0f, 0f, w.toFloat(), h.toFloat())
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // Reports the anchor drawable as belonging to this view, so drawable callbacks aimed at it
        // are accepted.
        return anchorDrawable == who || super.verifyDrawable(who)
    }

    /**
     * Only the flag changes; the next measure, layout or draw pass picks it up, and this method
     * does not request one.
     */
    fun setAnchorEnabled(isEnabled: Boolean) {
        anchorEnabled = isEnabled
    }

    /**
     * Tinting also turns the anchor on and redraws; no layout is requested here, so the anchor's
     * bounds and extra height wait for the next layout pass.
     */
    fun setAnchorTint(tint: Int) {
        anchorEnabled = true
        anchorDrawable.applyTint(tint)
        invalidate()
    }

    /**
     * The paint color is set only when the shape is turned on; turning it off keeps the last
     * color, but onDraw skips the shape.
     */
    fun setShaped(isShaped: Boolean) {
        this.shaped = isShaped

        if (isShaped) {
            shapePaint.color = shapeColor
        }

        invalidate()
    }

    /**
     * Unlike setShaped, this neither sets the paint color nor invalidates; labels created
     * afterwards take the matching cross style.
     */
    fun setShapedMode(shaped: Boolean) {
        this.shaped = shaped
    }
}
