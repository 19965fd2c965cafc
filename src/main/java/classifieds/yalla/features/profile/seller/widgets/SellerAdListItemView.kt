/*
 * Draws one seller ad card as a single view that positions its own cells instead of child views.
 * The cells are the image, an optional extra text cell, price and titles, and an action row with
 * favorite, chat and updated-time parts. onMeasure stacks the cells from top to bottom and
 * onLayout repeats the same offsets, so the two must change together. A theme selectable
 * background is drawn over the card and follows the pressed state and hotspot, while touches go to
 * the action row first. The setters pass data and listeners on to the cells.
 */
package classifieds.yalla.features.profile.seller.widgets

import app.adcard.AdCardTitleWidget
import analytics.events.DimenIds
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import android.widget.ImageView
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.loadThemeDrawable
import classifieds.yalla.shared.setHotspotCompat
import classifieds.yalla.shared.widgets.TextLayoutDrawable
import classifieds.yalla.shared.widgets.ad.AdImageCell
import callbacks.ClickListener
import drawnwidgets.PriceCell
import com.lalafo.R.attr as AppAttrs

class SellerAdListItemView(context: Context) : ViewGroup(context) {

    val imageCell = AdImageCell(this, false)

    private val priceTitlesCell = PriceCell(this)

    private var actionCell: AdCardTitleWidget = AdCardTitleWidget(this)

    val adImageView: ImageView
        get() = imageCell.imageView

    private val topSpacing: Int
    private val bottomSpacing: Int
    private val extraCellSpacing: Int
    private val sidePadding: Int
    private val selectableBackground: Drawable

    /**
     * It takes part in measure, layout and draw only when hasExtraCell is true and this is
     * non-null.
     */
    private var extraCell: TextLayoutDrawable? = null
    private var hasExtraCell = false
    /**
     * It stays set for the whole of onMeasure, while each cell is given its size and offset, so
     * updates the cells make then do not start another layout pass.
     */
    private var measuring = false

    init {
        val resources = resources
        topSpacing = resources.dpToPx(4f)
        bottomSpacing = resources.dpToPx(6f)
        extraCellSpacing = resources.dpToPx(5f)
        sidePadding = resources.getDimensionPixelSize(DimenIds.dimen16dp)
        selectableBackground = context.loadThemeDrawable(AppAttrs.selectableItemBackground)

        // ViewGroups skip onDraw by default, and every cell except the image is painted in onDraw,
        // so drawing must be turned on.
        setWillNotDraw(false)

        // Registering this view as their callback lets these drawables invalidate and animate it,
        // and verifyDrawable then accepts them.
        actionCell.setCallback(this)
        selectableBackground.setCallback(this)
    }

    override fun verifyDrawable(dr: Drawable): Boolean {
        return selectableBackground === dr
                || actionCell.verifyDrawable(dr)
                || super.verifyDrawable(dr)
    }

    /**
     * The action row sees each touch first so its buttons can take it. Otherwise the default
     * handling runs, which gives clicks and the pressed state used by the selectable background.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val handled = actionCell.onTouchEvent(event)
        return if (!handled) super.onTouchEvent(event) else handled
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        selectableBackground.setHotspotCompat(x, y)
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        selectableBackground.jumpToCurrentState()
    }

    /**
     * This runs after onDraw, so the image cell is painted above the background, the price and the
     * action row.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        imageCell.onDraw(canvas)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        val drawableState = drawableState
        var changed = false
        if (selectableBackground.isStateful) {
            changed = changed or selectableBackground.setState(drawableState)
        }
        if (changed) invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        selectableBackground.setBounds(0, 0, w, h)
        actionCell.onLayout(w, h, oldw, oldh)
    }

    /**
     * Returning false means fading the card with alpha does not need an offscreen buffer.
     */
    override fun hasOverlappingRendering() = false

    override fun onDraw(canvas: Canvas) {
        imageCell.drawShadow(canvas)
        super.onDraw(canvas)

        selectableBackground.draw(canvas)

        if (hasExtraCell && extraCell != null) {
            extraCell?.onDraw(canvas)
        }

        priceTitlesCell.onDraw(canvas)

        actionCell.onDraw(canvas)
    }

    /**
     * This uses the same running offsets as onMeasure. A spacing changed in one method but not the
     * other misplaces every cell below it.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var height: Int
        imageCell.onLayout(changed, l, sidePadding, r, b)
        height = sidePadding
        height += imageCell.width
        height += topSpacing

        if (hasExtraCell && extraCell != null) {
            extraCell!!.onLayout(changed, 0, height, r, b)
            height += extraCell!!.width
            height += extraCellSpacing
        }

        priceTitlesCell.onLayout(changed, l, height, r, b)
        height += priceTitlesCell.height
        height += bottomSpacing
        actionCell.positionText(changed, l, height, r, b)
    }

    /**
     * The height is the sum of the stacked parts, taking the width of the image, extra and action
     * cells as their vertical size. For example, with sidePadding 16, topSpacing 4, bottomSpacing
     * 6, image width 200, price height 40, action width 30 and no extra cell, the height is 16 +
     * 200 + 4 + 40 + 6 + 30 + 16 = 312.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measuring = true

        var height: Int
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The second spec gives each cell its top offset, which is the running height so far,
        // rather than a size limit.
        imageCell.onMeasure(
            makeMeasureSpec(width, MeasureSpec.EXACTLY),
            makeMeasureSpec(sidePadding, MeasureSpec.EXACTLY)
        )

        height = sidePadding
        height += imageCell.width
        height += topSpacing
        if (hasExtraCell && extraCell != null) {
            extraCell!!.onMeasure(
                makeMeasureSpec(width, MeasureSpec.EXACTLY),
                makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
            height += extraCell!!.width
            height += extraCellSpacing
        }

        priceTitlesCell.onMeasure(
            makeMeasureSpec(width, MeasureSpec.EXACTLY),
            makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )

        height += priceTitlesCell.height
        height += bottomSpacing
        // The action row is given its top offset before it is measured.
        actionCell.setTopOffset(height)

        actionCell.onMeasure(
            makeMeasureSpec(width, MeasureSpec.EXACTLY),
            makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )

        height += actionCell.width
        height += sidePadding
        setMeasuredDimension(width, height)
        measuring = false
    }

    // Layout requests coming from the cells while measuring are ignored
    override fun requestLayout() {
        if (!measuring) {
            super.requestLayout()
        }
    }

    fun setFavoriteChecked(check: Boolean) {
        actionCell.setFavoriteSelected(check)
    }

    fun setOnChatClickListener(listener: ClickListener?) {
        actionCell.setMailClickListener(listener)
    }

    fun setOnFavoriteClickListener(listener: ClickListener?) {
        actionCell.setFavoriteClickListener(listener)
    }

    fun setSellerAdButtonCellVisibility(show: Boolean) {
        actionCell.setBadgesVisible(show)
    }

    fun setUpdatedTime(updatedTime: String?) {
        actionCell.setText(updatedTime)
    }

    fun setPriceTitles(price: String?, label: String?, title: String?, usdPrice: String?) {
        priceTitlesCell.setPriceTitles(price, label, title, usdPrice)
    }

    fun setAdImageSize(width: Int, height: Int) {
        imageCell.setSize(width, height)
    }
}
