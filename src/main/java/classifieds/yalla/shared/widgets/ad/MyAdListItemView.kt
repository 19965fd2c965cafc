/*
 * Lays out one feed cell of the user's own ad by hand, with no child views. onMeasure and onLayout
 * walk the same column: the image cell, the old-price line when it has text, the price and titles,
 * then the owner row while buttonCellVisible is set. The owner row is an eye icon with the view
 * count on the left and two StatefulRippleDrawable buttons placed from the right edge.
 * onTouchEvent offers each touch to options, then to sell faster, before the cell's own click. The
 * selectable background and both buttons redraw this view through their callbacks and
 * verifyDrawable. A measuring flag drops requestLayout calls made during measuring.
 */
package classifieds.yalla.shared.widgets.ad

import analytics.events.DimenIds
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.view.MotionEvent
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import app.resources2.ColorIds
import app.resources2.DrawableIds
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.loadThemeDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setHotspotCompat
import classifieds.yalla.shared.spToPx
import classifieds.yalla.shared.widgets.StatefulRippleDrawable
import classifieds.yalla.shared.widgets.TextLayoutDrawable
import callbacks.ClickListener
import drawnwidgets.PriceCell
import com.lalafo.R.attr as AppAttrs

/**
 * Feed cell of the user's own ad: the image with its labels and status badge, the old price line,
 * the price and titles, then the owner row with the view count, the sell-faster button and the
 * options button. The two buttons are drawables painted here and take touches in onTouchEvent.
 */
class MyAdListItemView(context: Context) : ViewGroup(context) {

    /**
     * Public so callers reach its image; it is measured at full width and heads the column.
     */
    val imageCell = AdImageCell(this, true)

    private val priceTitlesCell = PriceCell(this)

    /**
     * Measured and laid out only while setOldPrice has given it text.
     */
    private val oldPriceCell = TextLayoutDrawable(this)
        .setTextColor(Color.GRAY)
        .setSingleLine(true)
        .setEllipsize(TextUtils.TruncateAt.END)

    /**
     * Single line with no ellipsis; onMeasure gives it the width the row leaves free.
     */
    private val showsCell = TextLayoutDrawable(this)
        .setTextSize(resources.spToPx(12).toInt())
        .setTextColor(context.resolveColor(ColorIds.blue_grey))
        .setSingleLine(true)

    /**
     * Shared by the eye icon and both buttons, and it is the owner row's height.
     */
    private val iconSize = resources.dpToPx(24f)
    private val smallPadding = resources.dpToPx(4f)
    private val buttonGap = resources.dpToPx(14f)
    private val topSpacing = resources.dpToPx(4f)
    private val bottomSpacing = resources.dpToPx(8f)
    private val sidePadding = resources.getDimensionPixelSize(DimenIds.dimen16dp)
    private val selectableBackground: Drawable = context.loadThemeDrawable(AppAttrs.selectableItemBackground)

    /**
     * mutate() keeps changes to this drawable's state from reaching others loaded from the same
     * resource.
     */
    private val showsIcon: Drawable = context.loadDrawable(DrawableIds.ic_eye).mutate()
    private val sellFasterButton = StatefulRippleDrawable(context.loadDrawable(DrawableIds.ic_rocket).mutate()).apply {
        setNormalColor(context.resolveColor(ColorIds.green))
        setDisabledColor(context.resolveColor(ColorIds.blue_grey))
        setClickEnabled(true)
        setTouchPadding(buttonGap, buttonGap, smallPadding, buttonGap)
    }
    private val optionsButton = StatefulRippleDrawable(context.loadDrawable(DrawableIds.ic_options_menu).mutate()).apply {
        setNormalColor(context.resolveColor(ColorIds.blue_grey))
        setClickEnabled(true)
        setTouchPadding(smallPadding, buttonGap, buttonGap, buttonGap)
    }

    /**
     * Starts true; when false the row takes no height, no drawing and no touches.
     */
    private var buttonCellVisible = true
    private var measuring = false

    init {
        setWillNotDraw(false)
        selectableBackground.callback = this
        // Lets the buttons redraw this view; verifyDrawable accepts their drawables through
        // ownsDrawable.
        sellFasterButton.attachCallback(this)
        optionsButton.attachCallback(this)
    }

    /**
     * The listener gets the button's drawable.
     */
    fun setOnSellFasterClickListener(listener: ((Drawable) -> Unit)?) {
        // Wraps the lambda in a ClickListener that casts its argument to Drawable; null clears the
        // listener.
        sellFasterButton.setClickListener(listener?.let { l -> ClickListener { l(it as Drawable) } })
    }

    fun setOnOptionsClickListener(listener: ((Drawable) -> Unit)?) {
        optionsButton.setClickListener(listener?.let { l -> ClickListener { l(it as Drawable) } })
    }

    fun setImpression(shows: String?) {
        showsCell.setText(shows)
        requestLayout()
        invalidate()
    }

    /**
     * Pending payment shows the button orange, an ad with a PPV campaign blue, a deactivated ad
     * grey, and any other ad green.
     */
    fun setButtonStyle(isDeactivated: Boolean, isPPV: Boolean, isPendingPayment: Boolean) {
        // The first match wins, e.g. an ad that is both PPV and deactivated is blue.
        val color = when {
            isPendingPayment -> ColorIds.orange
            isPPV -> ColorIds.blue
            isDeactivated -> ColorIds.blue_grey
            else -> ColorIds.green
        }
        // Only the normal colour changes; the disabled colour set at construction stays.
        sellFasterButton.setNormalColor(context.resolveColor(color))
        invalidate()
    }

    /**
     * Changes the height, so the cell is measured again.
     */
    fun setMyAdButtonCellVisibility(visible: Boolean) {
        buttonCellVisible = visible
        requestLayout()
        invalidate()
    }

    fun setEnableSellFaster(enabled: Boolean) {
        // Changes only the click flag; the button is still drawn.
        sellFasterButton.setClickEnabled(enabled)
        invalidate()
    }

    /**
     * The old price is struck through; compact uses the smaller text size.
     */
    fun setOldPrice(show: Boolean, oldPrice: String?, compact: Boolean) {
        oldPriceCell.setTextSize(resources.spToPx(if (compact) 11 else 13).toInt())
        oldPriceCell.setText(
            if (show && !oldPrice.isNullOrEmpty()) {
                // The strike covers the whole old price; null hides the line.
                SpannableString(oldPrice).apply { setSpan(StrikethroughSpan(), 0, oldPrice.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            } else null
        )
        requestLayout()
        invalidate()
    }

    fun setPriceTitles(price: String?, label: String?, title: String?, usdPrice: String?) {
        priceTitlesCell.setPriceTitles(price, label, title, usdPrice)
    }

    override fun verifyDrawable(dr: Drawable): Boolean {
        return selectableBackground === dr
                || sellFasterButton.ownsDrawable(dr)
                || optionsButton.ownsDrawable(dr)
                || super.verifyDrawable(dr)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Options gets the event first, then sell faster; the rest is the click on the whole cell.
        var handled = false
        // Buttons are offered touches only while the row is shown.
        if (buttonCellVisible) {
            handled = optionsButton.onTouchEvent(event)
            // Sell faster is tried only when options did not take the event.
            if (!handled) handled = sellFasterButton.onTouchEvent(event)
        }
        return handled || super.onTouchEvent(event)
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        selectableBackground.setHotspotCompat(x, y)
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        selectableBackground.jumpToCurrentState()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        if (selectableBackground.isStateful && selectableBackground.setState(drawableState)) invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        selectableBackground.setBounds(0, 0, w, h)
    }

    override fun hasOverlappingRendering() = false

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        imageCell.onDraw(canvas)
    }

    override fun onDraw(canvas: Canvas) {
        // The order sets the stacking: shadow, background, ripple, text cells, then the owner row.
        imageCell.drawShadow(canvas)
        super.onDraw(canvas)
        selectableBackground.draw(canvas)
        oldPriceCell.onDraw(canvas)
        priceTitlesCell.onDraw(canvas)
        // Uses the bounds from the last onLayout.
        if (buttonCellVisible) {
            showsIcon.draw(canvas)
            showsCell.onDraw(canvas)
            sellFasterButton.draw(canvas)
            optionsButton.draw(canvas)
        }
    }

    /**
     * Same order and spacings as onMeasure. In the owner row the view count sits on the left, the
     * options button on the right edge and sell faster left of it.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        imageCell.onLayout(changed, 0, 0, width, b - t)
        // The running y starts below the image, and each part adds its height exactly as in
        // onMeasure.
        var height = imageCell.height + topSpacing
        if (oldPriceCell.hasText()) {
            oldPriceCell.onLayout(changed, sidePadding, height, width, b - t)
            height += oldPriceCell.height
        }
        priceTitlesCell.onLayout(changed, 0, height, width, b - t)
        height += priceTitlesCell.height + bottomSpacing
        if (buttonCellVisible) {
            // The eye icon is a square of iconSize at the left padding.
            showsIcon.setBounds(sidePadding, height, sidePadding + iconSize, height + iconSize)
            // Centred on the icon, e.g. iconSize 48 and count height 32 give an offset of 8.
            showsCell.onLayout(changed, sidePadding + iconSize + smallPadding, height + (iconSize - showsCell.height) / 2, width, b - t)
            // E.g. width 720, sidePadding 32, iconSize 48, buttonGap 28 put options at 640..688,
            // then right becomes 612 and sell faster spans 564..612.
            var right = width - sidePadding
            optionsButton.setDrawableBounds(right - iconSize, height, right, height + iconSize)
            right -= iconSize + buttonGap
            sellFasterButton.setDrawableBounds(right - iconSize, height, right, height + iconSize)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measuring = true
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val exactly = makeMeasureSpec(width, MeasureSpec.EXACTLY)
        imageCell.onMeasure(exactly, heightMeasureSpec)
        var height = imageCell.height + topSpacing
        if (oldPriceCell.hasText()) {
            oldPriceCell.onMeasure(makeMeasureSpec(width - 2 * sidePadding, MeasureSpec.EXACTLY), heightMeasureSpec)
            height += oldPriceCell.height
        }
        priceTitlesCell.onMeasure(exactly, heightMeasureSpec)
        height += priceTitlesCell.height + bottomSpacing
        // E.g. width 720, sidePadding 32, iconSize 48, buttonGap 28 leave 720-64-192-56 = 408 px
        // for the count.
        if (buttonCellVisible) {
            // The count takes what the two buttons and the icon leave free.
            showsCell.onMeasure(makeMeasureSpec(width - 2 * sidePadding - 4 * iconSize - 2 * buttonGap, MeasureSpec.EXACTLY), heightMeasureSpec)
            // The row adds iconSize plus bottomSpacing whatever the count's text height.
            height += iconSize + bottomSpacing
        }
        // The width is the spec's size, whatever its mode.
        setMeasuredDimension(width, height)
        measuring = false
    }

    // Size changes the cells make while measuring do not start another layout pass.
    override fun requestLayout() {
        // The cells may call requestLayout while they measure; those calls are dropped.
        if (!measuring) {
            super.requestLayout()
        }
    }
}
