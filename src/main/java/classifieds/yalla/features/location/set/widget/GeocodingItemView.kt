/*
 * Draws one geocoding result row as a single custom View, without child views. It shows a pin icon
 * at the left and two text lines beside it, over a touch-feedback background. onMeasure gives both
 * text blocks the width left after the icon and padding. onLayout centres the icon and the stacked
 * pair of lines vertically, and onDraw paints background, icon, then text. The background is wired
 * to this view as its callback, and it receives the view's state and hotspot changes, so press
 * feedback animates and redraws here.
 */
package classifieds.yalla.features.location.set.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View

import com.lalafo.R.attr as ThemeAttrs

import classifieds.yalla.shared.DensityUtils
import classifieds.yalla.shared.DrawableUtils
import classifieds.yalla.shared.widgets.TextBlock
import classifieds.yalla.shared.getAttrDrawable
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getTintedDrawable
import classifieds.yalla.shared.primaryTextStyle
import classifieds.yalla.shared.secondaryTextStyle

import com.lalafo.R

import com.lalafo.R.color as ColorIds
import com.lalafo.R.drawable as DrawableIds

class GeocodingItemView(context: Context) : View(context) {
    private val pinSize: Int
    private val background: Drawable
    private val iconPadding: Int
    private val pinIcon: Drawable
    private val firstAddressCell: TextBlock
    private val secondAddressCell: TextBlock

    init {
        // The upper line is larger (16dp) and stays on one line; the lower line is 12dp and is cut
        // with an ellipsis at the end.
        firstAddressCell = TextBlock(this)
                .setTextAndColor(context.primaryTextStyle())
                .setTextSizePx(DensityUtils.dpToPx(resources, 16f).toInt())
                .setTextColor(context.getColorCompat(ColorIds.primary_text))
                .setSingleLine(true)
        secondAddressCell = TextBlock(this)
                .setTextAndColor(context.secondaryTextStyle())
                .setTextSizePx(DensityUtils.dpToPx(resources, 12f).toInt())
                .setTextColor(context.getColorCompat(ColorIds.secondary_text))
                .setEllipsize(TextUtils.TruncateAt.END)

        background = context.getAttrDrawable(ThemeAttrs.selectableItemBackground)

        pinSize = resources.getDimensionPixelSize(R.dimen.dimen24dp)
        iconPadding = resources.getDimensionPixelSize(R.dimen.dimen16dp)

        // Together with verifyDrawable, this lets the background's animations call back into this
        // view and trigger redraws.
        background.callback = this

        pinIcon = context.getTintedDrawable(DrawableIds.ic_pin_location, context.getColorCompat(ColorIds.themed_icon_tint))
    }

    override fun verifyDrawable(drawable: Drawable): Boolean {
        return background === drawable || pinIcon === drawable || super.verifyDrawable(drawable)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        background.setBounds(0, 0, w, h)
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        background.jumpToCurrentState()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        val state = drawableState
        val bgStateful = background.isStateful
        // Redraws only when the background reports that the new state changed how it looks.
        if (bgStateful && background.setState(state)) {
            invalidate()
        }
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        // Moves the touch-feedback origin to the touch point.
        DrawableUtils.setHotspot(background, x, y)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The background is painted first, so the icon and text appear over the pressed highlight.
        background.draw(canvas)
        pinIcon.draw(canvas)

        firstAddressCell.draw(canvas)
        secondAddressCell.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val h = bottom - top

        val pinLeft = iconPadding
        // Centres the icon vertically; for example, h = 72 and pinSize = 24 give pinTop = 24.
        val pinTop = (h - pinSize) / 2
        pinIcon.setBounds(pinLeft, pinTop, pinLeft + pinSize, pinTop + pinSize)

        // Despite its name, this is the summed height of both lines, used to centre them as one
        // block; for example, with heights 20 and 16 and h = 72, the block starts at 18.
        val viewsWidth = firstAddressCell.getHeight() + secondAddressCell.getHeight()

        // Text starts after left padding, icon and a gap; with iconPadding 16 and pinSize 24 that
        // is x = 56.
        val addressCellLeft = pinLeft + pinSize + iconPadding
        val addressCellTop = (h - viewsWidth) / 2

        firstAddressCell.layout(changed, addressCellLeft, addressCellTop,
                addressCellLeft + firstAddressCell.getWidth(), addressCellTop + firstAddressCell.getHeight())

        secondAddressCell.layout(changed, addressCellLeft, addressCellTop + firstAddressCell.getHeight(),
                addressCellLeft + secondAddressCell.getWidth(), addressCellTop + firstAddressCell.getHeight() + secondAddressCell.getHeight())
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val h = MeasureSpec.getSize(heightMeasureSpec)

        // Subtracts left padding, icon, gap and a right padding of one iconPadding each; for
        // example, 360 - (24 + 3 × 16) = 288 px for the text.
        val viewWidth = w - (pinSize + iconPadding * 3)

        firstAddressCell.measure(viewWidth, h)
        secondAddressCell.measure(viewWidth, h)

        // The view takes the spec sizes as given, whatever their mode, so its height is whatever
        // the parent passes.
        setMeasuredDimension(w, h)
    }

    /**
     * Callers fill the rows through these text blocks, since the view holds no address data of its
     * own.
     */
    fun getFirstAddressTextViewCell(): TextBlock = firstAddressCell

    fun getSecondAddressTextViewCell(): TextBlock = secondAddressCell


}
