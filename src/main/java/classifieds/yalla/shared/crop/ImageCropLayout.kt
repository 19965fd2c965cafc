/*
 * Builds a full-screen crop screen in code, all on a black background: a toolbar on top, then a
 * crop view locked to a 7:1 rectangle, then one row holding a done button and two rotate buttons.
 * onMeasure sizes the toolbar and the buttons first, then gives the crop view whatever height is
 * left. onLayout stacks these three bands downward from the top padding. The top and bottom
 * padding follow the system window insets, so the bands stay clear of the status and navigation
 * bars. Callers reach the children through the public properties to attach listeners.
 */
package classifieds.yalla.shared.crop

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.view.ViewCompat
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.loadThemeDrawable
import classifieds.yalla.shared.requestApplyInsetsWhenAttached
import classifieds.yalla.shared.setBackgroundColorRes
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import app.resources2.ColorIds
import app.resources2.DrawableIds
import com.lalafo.R.attr as AppAttrs

class ImageCropLayout(context: Context) : ViewGroup(context) {

    val toolbar = Toolbar(context).apply {
        setNavigationButton(DrawableIds.ic_back_white_arrow)
        setBackgroundCompat(null)
    }

    val cropView = CropImageView(context).apply {
        setPadding(0, 24.dpToPxInt, 0, 24.dpToPxInt)
        // With a fixed 7:1 ratio, a crop window 700 px wide is 100 px tall. The window cannot
        // shrink below 40dp in either direction, and touches within 8dp of an edge grab it.
        setImageCropOptions(
            CropImageOptions(
                cropShape = CropImageView.CropShape.RECTANGLE,
                touchRadius = 8.dpToPxInt.toFloat(),
                fixAspectRatio = true,
                aspectRatioX = 7,
                aspectRatioY = 1,
                minCropWindowWidth = 40.dpToPxInt,
                minCropWindowHeight = 40.dpToPxInt
            )
        )
    }

    val doneButton = ImageButton(context).apply {
        setPadding(16.dpToPxInt, 16.dpToPxInt, 16.dpToPxInt, 16.dpToPxInt)
        setImageResource(DrawableIds.ic_done_white_24dp)
        setBackgroundCompat(context.loadThemeDrawable(AppAttrs.selectableItemBackgroundBorderless))
    }

    val rotateLeftButton = ImageButton(context).apply {
        setPadding(16.dpToPxInt, 16.dpToPxInt, 16.dpToPxInt, 16.dpToPxInt)
        setImageResource(DrawableIds.ic_rotate_left_black_24dp)
        setBackgroundCompat(context.loadThemeDrawable(AppAttrs.selectableItemBackgroundBorderless))
    }

    val rotateRightButton = ImageButton(context).apply {
        setPadding(16.dpToPxInt, 16.dpToPxInt, 16.dpToPxInt, 16.dpToPxInt)
        setImageResource(DrawableIds.ic_rotate_right_black_24dp)
        setBackgroundCompat(context.loadThemeDrawable(AppAttrs.selectableItemBackgroundBorderless))
    }

    init {
        setBackgroundColorRes(ColorIds.black)
        addView(toolbar)
        // The crop view needs MarginLayoutParams because onMeasure uses measureChildWithMargins on
        // it, and that method reads margin fields from the child's layout params.
        addView(cropView, MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(doneButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(rotateLeftButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(rotateRightButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // The listener turns the top and bottom system window insets into padding and returns the
        // insets unconsumed. The top padding is where onLayout starts, and both paddings are
        // subtracted from the crop view's height during measuring.
        requestApplyInsetsWhenAttached()
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            setPadding(0, insets.systemWindowInsetTop, 0, insets.systemWindowInsetBottom)
            insets
        }
    }

    /**
     * Reporting no overlapping rendering lets the framework apply alpha to this view without
     * drawing it into an offscreen buffer first.
     */
    override fun hasOverlappingRendering(): Boolean = false

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Every child is placed from x = 0, because the insets listener only ever sets top and
        // bottom padding. A toolbar set to GONE takes no vertical space.
        var top = paddingTop
        val width = r - l
        if (toolbar.visibility != GONE) {
            toolbar.layout(0, top, toolbar.measuredWidth, top + toolbar.measuredHeight)
            top += toolbar.measuredHeight
        }

        cropView.layout(0, top, cropView.measuredWidth, top + cropView.measuredHeight)
        top += cropView.measuredHeight

        // Done button sits at the right edge, rotate buttons are centered below the crop view
        var left = width - doneButton.measuredWidth
        doneButton.layout(left, top, left + doneButton.measuredWidth, top + doneButton.measuredHeight)

        // This centres the two rotate buttons as a pair on the same row as the done button. For
        // example, with a width of 1080 and two buttons 56 wide, left = (1080 - 112) / 2 = 484,
        // and the right button starts at 540.
        left = (width - (rotateLeftButton.measuredWidth + rotateRightButton.measuredWidth)) / 2
        rotateLeftButton.layout(left, top, left + rotateLeftButton.measuredWidth, top + rotateLeftButton.measuredHeight)
        left += rotateLeftButton.measuredWidth

        rotateRightButton.layout(left, top, left + rotateRightButton.measuredWidth, top + rotateRightButton.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)

        if (toolbar.visibility != GONE) {
            // The toolbar spans the full width exactly and uses the height from its own layout
            // params as an exact size.
            toolbar.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, View.MeasureSpec.EXACTLY)
            )
        }

        // The buttons must be measured before the crop view, because the crop view's available
        // height subtracts doneButton.measuredHeight.
        measureChild(doneButton, widthMeasureSpec, heightMeasureSpec)
        measureChild(rotateLeftButton, widthMeasureSpec, heightMeasureSpec)
        measureChild(rotateRightButton, widthMeasureSpec, heightMeasureSpec)
        // The crop view's height is the parent size minus the vertical padding, the toolbar height
        // and the done button height. For example, 2000 - (80 + 40) - (168 + 168) = 1544, and
        // MATCH_PARENT turns that into an exact height.
        measureChildWithMargins(
            cropView,
            widthMeasureSpec,
            0,
            heightMeasureSpec,
            toolbar.measuredHeight + doneButton.measuredHeight
        )
        // The layout always takes the full size from both specs, whatever their measure modes.
        setMeasuredDimension(width, height)
    }
}
