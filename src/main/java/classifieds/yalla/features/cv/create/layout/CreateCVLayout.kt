/*
 * Builds a full-screen page with a toolbar on top and, centered below it, an icon, a bold two-line
 * heading, a wrapped description and a progress button. The toolbar and the button are child
 * views. The icon is a Drawable and the two texts are TextBlock objects that this view measures,
 * places and draws itself. onMeasure sizes each piece and gives the description whatever height is
 * left, onLayout centers the stacked group in the space under the toolbar, and onDraw paints the
 * icon and both texts. Window insets become top and bottom padding, which both passes respect.
 */
package classifieds.yalla.features.cv.create.layout

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat

import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.dimenDp
import classifieds.yalla.shared.dimenDpFloat
import classifieds.yalla.shared.getDrawableCompat
import classifieds.yalla.shared.getUbuntuBoldFont
import classifieds.yalla.shared.getUbuntuRegularFont
import classifieds.yalla.shared.textDimen
import classifieds.yalla.shared.widgets.ProgressButton
import classifieds.yalla.shared.widgets.TextBlock
import classifieds.yalla.shared.widgets.ToggleLayoutView
import classifieds.yalla.shared.widgets.toolbar.Toolbar

import com.lalafo.R

class CreateCVLayout(context: Context) : ViewGroup(context) {

    private val iconDrawable: Drawable
    private val gapAfterIcon: Int
    private val descriptionView: TextBlock
    private val sideMargin: Int
    val button: ProgressButton
    private val gapAfterDescription: Int
    private val applyJobView: TextBlock
    private val gapAfterApplyJob: Int
    val toolbar: Toolbar = Toolbar(context).apply {
        setTitle(R.string.cv_create_resume)
        setNavigationButton(R.drawable.ic_back_arrow)
    }

    override fun hasOverlappingRendering(): Boolean = false

    init {
        // At least 240dp wide and a fixed 48dp high; onMeasure limits its width to the side space.
        button = ProgressButton(context, null, R.attr.submitButtonStyle).apply {
            minimumWidth = dimenDp(240)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dimenDp(48))
            setText(R.string.cv_create_resume)
        }

        applyJobView = TextBlock(this)
                .colorRes(R.color.primary_text)
                .typeface(getUbuntuBoldFont(context))
                .textSize(textDimen(20))
                .topMargin(dimenDpFloat(32f))
                .alignment(Layout.Alignment.ALIGN_CENTER)
                .ellipsize(TextUtils.TruncateAt.END)
                .singleLine(false)
                .maxLines(2)
                .textRes(R.string.cv_apply_job_long)

        descriptionView = TextBlock(this)
                .colorRes(R.color.secondary_text)
                .typeface(getUbuntuRegularFont(context))
                .textSize(textDimen(17))
                .topMargin(dimenDpFloat(25f))
                .alignment(Layout.Alignment.ALIGN_CENTER)
                .ellipsize(TextUtils.TruncateAt.END)
                .singleLine(false)
                .textRes(R.string.cv_create_description)
        iconDrawable = context.getDrawableCompat(R.drawable.ic_create_cv)

        gapAfterApplyJob = dimenDp(8)
        gapAfterIcon = dimenDp(16)
        gapAfterDescription = dimenDp(32)
        // Applied on both sides, so the texts and the button get the width minus 96dp.
        sideMargin = dimenDp(48)

        // Needed so onDraw runs for the icon and the text blocks, which are not child views.
        setWillNotDraw(false)
        ViewUtils.setBackgroundRes(this, R.color.themed_controller_background)
        // Together with verifyDrawable, this lets the icon's invalidations redraw this view.
        iconDrawable.callback = this
        addView(toolbar)
        addView(button)
        ViewUtils.setupLayout(this)
        // Insets become top and bottom padding, and the same insets object is returned as
        // received.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            setPadding(0, insets.l(), 0, insets.i())
            insets
        }
    }

    /**
     * Centers the view between l and r and returns its bottom edge; for example, l 0, r 360 and
     * width 240 give left 60.
     */
    private fun layoutCenteredView(view: View, l: Int, t: Int, r: Int): Int {
        val left = (l + r - view.measuredWidth) / 2
        view.layout(left, t, left + view.measuredWidth, t + view.measuredHeight)
        return t + view.measuredHeight
    }

    /**
     * Centers a ToggleLayoutView the same way, placing it through its layoutToggle with the given
     * flag.
     */
    private fun layoutCenteredRow(view: ToggleLayoutView, l: Int, t: Int, r: Int, isChecked: Boolean): Int {
        val left = (l + r - view.measuredWidth) / 2
        view.layoutToggle(isChecked, left, t, left + view.measuredWidth, t + view.measuredHeight)
        return t + view.measuredHeight
    }

    /**
     * Uses the icon's intrinsic size, so it is not scaled, and returns its bottom edge.
     */
    private fun layoutCenteredDrawable(drawable: Drawable, l: Int, t: Int, r: Int): Int {
        val left = (l + r - drawable.intrinsicWidth) / 2
        drawable.setBounds(left, t, left + drawable.intrinsicWidth, t + drawable.intrinsicHeight)
        return t + drawable.intrinsicHeight
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Bounds come from onLayout; the icon is drawn after the background painted by super.
        iconDrawable.draw(canvas)
        applyJobView.draw(canvas)
        descriptionView.draw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Converted to local coordinates, because children are placed relative to this view.
        val right = r - l - paddingRight
        val bottom = b - t - paddingBottom

        var top = paddingTop
        toolbar.layout(paddingLeft, top, right, top + toolbar.measuredHeight)

        // icon, texts and button are centered vertically in the space below the toolbar
        val payload = iconDrawable.intrinsicHeight + gapAfterIcon +
                applyJobView.measuredHeight + gapAfterApplyJob +
                descriptionView.measuredHeight + gapAfterDescription + button.measuredHeight
        // Puts the group in the middle of the free space: toolbar bottom 56, bottom 800 and
        // payload 400 give top 228, leaving 172px above and below.
        top = (top + toolbar.measuredHeight + bottom - payload) / 2

        // Each helper returns the element's bottom, and the next gap is added to it.
        top = layoutCenteredDrawable(iconDrawable, paddingLeft, top, right) + gapAfterIcon
        top = layoutCenteredRow(applyJobView, paddingLeft, top, right, changed) + gapAfterApplyJob
        top = layoutCenteredRow(descriptionView, paddingLeft, top, right, changed) + gapAfterDescription
        layoutCenteredView(button, paddingLeft, top, right)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // Always takes the full size offered, since the content is centered within it.
        setMeasuredDimension(width, height)
        // Tracks the height still free; what remains after the toolbar, icon, heading and button
        // becomes the description's height budget.
        var emptySpace = height - paddingTop - paddingBottom

        toolbar.measure(
                MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, MeasureSpec.EXACTLY)
        )
        emptySpace -= toolbar.measuredHeight
        emptySpace -= iconDrawable.intrinsicHeight + gapAfterIcon
        // For example, a width of 360 with 48px margins leaves 264 for the texts and the button.
        val sideSpace = width - 2 * sideMargin
        applyJobView.measure(sideSpace, 0)
        emptySpace -= applyJobView.measuredHeight + gapAfterApplyJob
        button.measure(
                MeasureSpec.makeMeasureSpec(sideSpace, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(button.layoutParams.height, MeasureSpec.EXACTLY)
        )
        // gapAfterDescription is taken off here along with the button, so the description gets
        // only the height that fits above them.
        emptySpace -= button.measuredHeight + gapAfterDescription
        // Measured last so it receives the remaining height, which can be zero or below on short
        // screens.
        descriptionView.measure(sideSpace, emptySpace)
    }

    override fun verifyDrawable(drawable: Drawable): Boolean {
        // Recognises the icon so invalidations sent through its callback redraw this view; any
        // other drawable is handled by super.
        return iconDrawable === drawable || super.verifyDrawable(drawable)
    }
}
