/*
 * Lays out one feed cell of an ad by hand. onMeasure and onLayout walk the same column: the image
 * cell, the old-price and min-price lines when they have text, the price and titles, then the
 * apply-job button and the seller row when each is shown, with spacings between them. Most parts
 * are drawn cells painted in onDraw; only the apply-job button is a real child view. Listeners and
 * the favorite flag are kept in fields so initAdButtonCell can hand them to the seller row
 * whenever it is created, and touches reach that row before the cell's own click. A measuring flag
 * drops requestLayout calls made while the cells are being measured.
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
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import callbacks.ClickListener
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.loadThemeDrawable
import classifieds.yalla.shared.setHotspotCompat
import classifieds.yalla.shared.spToPx
import classifieds.yalla.shared.widgets.LabelDrawable
import classifieds.yalla.shared.widgets.TextLayoutDrawable
import com.lalafo.R
import drawnwidgets.PriceCell
import com.lalafo.R.attr as AppAttrs

/**
 * Feed cell of someone else's ad: the image with its labels and status badge, the old price line,
 * the price and titles, then either the seller row (avatar, chat, favorite, pro badge) or the
 * apply-job button. Both bottom rows are created on first use.
 */
class AdListItemView(context: Context) : ViewGroup(context) {

    /**
     * Public so callers reach its image view; it is measured at full width and heads the column.
     */
    val imageCell = AdImageCell(this, true)

    private val priceTitlesCell = PriceCell(this)

    /**
     * Measured and laid out only while it has text, which setOldPrice controls.
     */
    private val oldPriceCell = TextLayoutDrawable(this)
        .setTextColor(Color.GRAY)
        .setSingleLine(true)
        .setEllipsize(TextUtils.TruncateAt.END)

    /**
     * Filled only by setPriceVariant; setOldPrice clears it.
     */
    private val minPriceCell = TextLayoutDrawable(this)
        .setTextColor(Color.GRAY)
        .setSingleLine(true)
        .setEllipsize(TextUtils.TruncateAt.END)

    /**
     * Null until initAdButtonCell; every use goes through a null check or showButtonCell.
     */
    private var buttonCell: AdListItemButtonCell? = null
    /**
     * The only real child view; created by initApplyJobCell with visibility GONE.
     */
    private var applyJobCell: AppCompatTextView? = null

    val adImageView: ImageView
        get() = imageCell.imageView

    /**
     * Null until the seller row exists.
     */
    val userView: ImageView?
        get() = buttonCell?.getUserIcon()

    private val topSpacing: Int
    private val bottomSpacing: Int
    private val sidePadding: Int
    private val selectableBackground: Drawable

    /**
     * Starts true, so a row created later is shown unless hidden first.
     */
    private var sellerCellVisible = true
    private var applyJobVisible = false
    private var favoriteChecked = false
    /**
     * The three listeners are kept so a row created later still gets them.
     */
    private var userIconListener: View.OnClickListener? = null
    private var chatListener: ClickListener? = null
    private var favoriteListener: ClickListener? = null
    /**
     * True only inside onMeasure; the requestLayout override reads it.
     */
    private var measuring = false

    init {
        topSpacing = resources.dpToPx(4f)
        bottomSpacing = resources.dpToPx(8f)
        sidePadding = resources.getDimensionPixelSize(DimenIds.dimen16dp)
        // Drawn over the cell background in onDraw; the callback lets its ripple redraw this view,
        // and verifyDrawable accepts it.
        selectableBackground = context.loadThemeDrawable(AppAttrs.selectableItemBackground)
        // A ViewGroup skips onDraw by default, and every drawn cell is painted there.
        setWillNotDraw(false)
        selectableBackground.callback = this
    }

    fun hasApplyJobCell(): Boolean = applyJobCell != null

    fun initApplyJobCell() {
        // Calling again does nothing, so only one button is ever added.
        if (applyJobCell != null) return
        applyJobCell = AppCompatTextView(context).apply {
            setText(R.string.apply_job)
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.parseColor("#2196F3"))
            visibility = View.GONE
        }
        // onMeasure reads this 36 dp layout height as the button's exact height.
        addView(applyJobCell, LayoutParams(LayoutParams.MATCH_PARENT, resources.dpToPx(36f)))
    }

    fun setApplyJobCellVisibility(visible: Boolean) {
        applyJobVisible = visible
        // onMeasure and onLayout test the flag, not the view's visibility.
        applyJobCell?.visibility = if (visible) View.VISIBLE else View.GONE
        requestLayout()
    }

    fun setOnApplyJobClickListener(listener: View.OnClickListener?) {
        // Takes effect only after initApplyJobCell; the listener is not kept for later.
        applyJobCell?.setOnClickListener(listener)
    }

    fun hasAdButtonCell(): Boolean = buttonCell != null

    /**
     * Listeners and the favorite state set before the row existed are handed to it here.
     */
    fun initAdButtonCell() {
        if (buttonCell != null) return
        // Passes the stored chat and favorite listeners to setMessageColorFilter and
        // setFavoritesColorFilter, as the setters below do.
        buttonCell = AdListItemButtonCell(this).apply {
            // Lets the row's drawables redraw this view; verifyDrawable accepts them through
            // containsDrawable.
            setDrawableCallback(this@AdListItemView)
            setUserIconClickListener(userIconListener)
            setMessageColorFilter(chatListener)
            setFavoritesColorFilter(favoriteListener)
            setFavoritesChecked(favoriteChecked)
            setFavoritesVisible(sellerCellVisible)
        }
        // The cell has to be measured again so its height includes the new row.
        requestLayout()
    }

    fun setSellerAdButtonCellVisibility(show: Boolean) {
        sellerCellVisible = show
        // The same flag also hides the whole row through showButtonCell.
        buttonCell?.setFavoritesVisible(show)
        requestLayout()
        invalidate()
    }

    /**
     * Call after setSellerAdButtonCellVisibility, which shows the chat button with the row.
     */
    fun setChatVisibility(visible: Boolean) {
        // E.g. a hidden row with visible true still hides the chat button.
        buttonCell?.setMessageVisible(sellerCellVisible && visible)
    }

    fun setOnUserIconClickListener(listener: View.OnClickListener?) {
        userIconListener = listener
        buttonCell?.setUserIconClickListener(listener)
    }

    fun setOnChatClickListener(listener: ClickListener?) {
        chatListener = listener
        buttonCell?.setMessageColorFilter(listener)
    }

    fun setOnFavoriteClickListener(listener: ClickListener?) {
        favoriteListener = listener
        buttonCell?.setFavoritesColorFilter(listener)
    }

    fun setFavoriteChecked(checked: Boolean) {
        favoriteChecked = checked
        buttonCell?.setFavoritesChecked(checked)
        invalidate()
    }

    /**
     * Before the row exists this returns the stored flag.
     */
    fun isFavoriteChecked(): Boolean = buttonCell?.isFavoritesChecked() ?: favoriteChecked

    fun setProBadge(visible: Boolean) {
        // No effect before the row exists; the value is not stored.
        buttonCell?.setProBadgeVisible(visible)
    }

    fun setBadge(drawable: LabelDrawable?) {
        imageCell.setBadge(drawable)
    }

    fun setAdImageSize(width: Int, height: Int) {
        imageCell.setSize(width, height)
    }

    fun setPriceTitles(price: String?, label: String?, title: String?, usdPrice: String?) {
        priceTitlesCell.setPriceTitles(price, label, title, usdPrice)
    }

    /**
     * The old price is struck through; compact uses the smaller text size.
     */
    fun setOldPrice(show: Boolean, oldPrice: String?, compact: Boolean) {
        // 11 or 13 sp converted to pixels and truncated.
        oldPriceCell.setTextSize(resources.spToPx(if (compact) 11 else 13).toInt())
        // Null when hidden or empty, so hasText is false and the line takes no height.
        oldPriceCell.setText(if (show && !oldPrice.isNullOrEmpty()) strike(oldPrice) else null)
        // Clears any min price left from setPriceVariant; that method sets it again right after
        // this call.
        minPriceCell.setText(null)
        requestLayout()
        invalidate()
    }

    /**
     * Like setOldPrice, with the minimum price on its own line when the ad has price info.
     */
    fun setPriceVariant(show: Boolean, oldPrice: String?, minPrice: String?, compact: Boolean, hasPriceInfo: Boolean) {
        setOldPrice(show, oldPrice, compact)
        minPriceCell.setTextSize(resources.spToPx(if (compact) 11 else 13).toInt())
        // With no price info the line is cleared and takes no height.
        minPriceCell.setText(if (hasPriceInfo) minPrice else null)
    }

    private fun strike(text: String): CharSequence =
        SpannableString(text).apply { setSpan(StrikethroughSpan(), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

    /**
     * The row is measured, laid out, drawn and offered touches only when it exists and is visible.
     */
    private val showButtonCell: Boolean
        get() = buttonCell != null && sellerCellVisible

    override fun verifyDrawable(dr: Drawable): Boolean {
        // Drawables that are not accepted here cannot redraw the view when they animate.
        return selectableBackground === dr
                || buttonCell?.containsDrawable(dr) == true
                || super.verifyDrawable(dr)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The row's buttons get the event first; the rest is the click on the whole cell.
        val handled = showButtonCell && buttonCell!!.onTouchEvent(event)
        // The cell's own click, pressed state and background ripple come from the ViewGroup's
        // handling.
        return handled || super.onTouchEvent(event)
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        // Starts the ripple at the touch point.
        selectableBackground.setHotspotCompat(x, y)
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        selectableBackground.jumpToCurrentState()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // setState returns true only on a change, and only then is a redraw needed.
        if (selectableBackground.isStateful && selectableBackground.setState(drawableState)) invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The background covers the whole cell.
        selectableBackground.setBounds(0, 0, w, h)
    }

    override fun hasOverlappingRendering() = false

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // The image cell also draws after the children, so that part of it appears above the
        // apply-job button.
        imageCell.onDraw(canvas)
    }

    override fun onDraw(canvas: Canvas) {
        // The order sets the stacking: shadow, background, ripple, text cells, then the seller
        // row.
        imageCell.drawShadow(canvas)
        super.onDraw(canvas)
        selectableBackground.draw(canvas)
        oldPriceCell.onDraw(canvas)
        minPriceCell.onDraw(canvas)
        priceTitlesCell.onDraw(canvas)
        if (showButtonCell) buttonCell!!.onDraw(canvas)
    }

    /**
     * Same order and spacings as onMeasure.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        // The running y starts below the image, and each visible part adds its height exactly as
        // in onMeasure.
        imageCell.onLayout(changed, 0, 0, width, b - t)
        var height = imageCell.height + topSpacing
        if (oldPriceCell.hasText()) {
            // Starts at sidePadding; its width was set in onMeasure as the width minus both
            // paddings.
            oldPriceCell.onLayout(changed, sidePadding, height, width, b - t)
            height += oldPriceCell.height
        }
        if (minPriceCell.hasText()) {
            minPriceCell.onLayout(changed, sidePadding, height, width, b - t)
            height += minPriceCell.height
        }
        priceTitlesCell.onLayout(changed, 0, height, width, b - t)
        height += priceTitlesCell.height + bottomSpacing
        if (applyJobVisible && applyJobCell != null) {
            // Placed between the side paddings at the height from onMeasure.
            applyJobCell!!.layout(sidePadding, height, width - sidePadding, height + applyJobCell!!.measuredHeight)
            height += applyJobCell!!.measuredHeight + bottomSpacing
        }
        if (showButtonCell) {
            // Placed last at the running y with its measured height.
            buttonCell!!.onLayout(changed, 0, height, width, height + buttonCell!!.height)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measuring = true
        // Only the size is taken from the spec; the height is always the sum of the parts.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val exactly = makeMeasureSpec(width, MeasureSpec.EXACTLY)
        // E.g. width 360 and sidePadding 16 give 328 for the text lines and the button.
        val content = makeMeasureSpec(width - 2 * sidePadding, MeasureSpec.EXACTLY)
        imageCell.onMeasure(exactly, heightMeasureSpec)
        // E.g. image 200 + 4 + old price 18 + price 60 + 8 + row 40 + 8 gives 338.
        var height = imageCell.height + topSpacing
        if (oldPriceCell.hasText()) {
            oldPriceCell.onMeasure(content, heightMeasureSpec)
            height += oldPriceCell.height
        }
        if (minPriceCell.hasText()) {
            minPriceCell.onMeasure(content, heightMeasureSpec)
            height += minPriceCell.height
        }
        priceTitlesCell.onMeasure(exactly, heightMeasureSpec)
        height += priceTitlesCell.height + bottomSpacing
        if (applyJobVisible && applyJobCell != null) {
            // The exact height comes from the layout params set in initApplyJobCell.
            applyJobCell!!.measure(content, makeMeasureSpec(applyJobCell!!.layoutParams.height, MeasureSpec.EXACTLY))
            height += applyJobCell!!.measuredHeight + bottomSpacing
        }
        if (showButtonCell) {
            buttonCell!!.onMeasure(exactly, heightMeasureSpec)
            height += buttonCell!!.height + bottomSpacing
        }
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
