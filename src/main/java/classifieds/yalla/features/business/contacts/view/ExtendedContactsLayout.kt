/*
 * Builds a popup-style panel that stacks a fixed-height toolbar, a divider that this view draws
 * itself, and a NestedScrollView holding ExtendedContactsView, all over a tinted background
 * drawable. onMeasure sizes the toolbar first, then the divider, and gives the scroll view all the
 * height that is left. onLayout places them top to bottom in that same order, and onDraw paints
 * the background and divider underneath the children. When edge-to-edge is enabled, window insets
 * adjust the padding recorded at construction.
 */
package classifieds.yalla.features.business.contacts.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import classifieds.yalla.shared.applyInitialPadding
import classifieds.yalla.shared.applyTint
import classifieds.yalla.shared.applyTintMode
import classifieds.yalla.shared.dpToPixels
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getDrawableCompat
import classifieds.yalla.shared.isEdgeToEdgeEnabled
import classifieds.yalla.shared.recordInitialPadding
import classifieds.yalla.shared.requestApplyInsetsWhenAttached
import classifieds.yalla.shared.widgets.DividerView
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import com.lalafo.R

class ExtendedContactsLayout(context: Context) : ViewGroup(context) {

    private val background = context.getDrawableCompat(R.drawable.pro_contacts_background)
    private val scrollView: NestedScrollView
    private val contactsView: ExtendedContactsView
    /**
     * Subtracted from the offered height in onMeasure, so the panel always ends up this much
     * shorter than the space its parent gives it.
     */
    private val reservedHeight: Int
    /**
     * Horizontal inset on both sides of the toolbar only; onMeasure and onLayout must use the same
     * value or the toolbar's measured width and laid-out width disagree.
     */
    private val toolbarMargin: Int
    /**
     * Never passed to addView here; this view measures, lays it out and draws it itself in every
     * pass.
     */
    private val decorationView: DividerView

    val toolbar: Toolbar = Toolbar(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.dpToPixels(44f))
    }

    val contacts: ExtendedContactsView
        get() = contactsView

    init {
        scrollView = NestedScrollView(context)
        contactsView = ExtendedContactsView(context)
        reservedHeight = context.dpToPixels(48f)
        toolbarMargin = context.dpToPixels(2f)
        decorationView = DividerView(this)
        // ViewGroups skip onDraw by default; without this the background and divider would never
        // be painted.
        setWillNotDraw(false)
        addView(toolbar)
        scrollView.addView(contactsView)
        addView(scrollView)
        // Works with verifyDrawable so that invalidations coming from the background drawable
        // redraw this view.
        background.callback = this
        // MULTIPLY blends the themed popup colour into the drawable's own pixels instead of
        // replacing them.
        background.applyTintMode(PorterDuff.Mode.MULTIPLY)
        background.applyTint(context.getColorCompat(R.color.themed_popup_color))
        if (isEdgeToEdgeEnabled()) {
            // Recorded once here, before the listener below can change any padding, and handed to
            // every inset pass.
            val layoutPadding = this.recordInitialPadding()
            val scrollPadding = scrollView.recordInitialPadding()
            // With clipping off, scrolling content can draw through the padding that the insets
            // add.
            scrollView.clipToPadding = false
            clipToPadding = false
            this.requestApplyInsetsWhenAttached()
            // Top inset pads the whole layout, bottom inset pads the scrolling content
            ViewCompat.setOnApplyWindowInsetsListener(this, object : OnApplyWindowInsetsListener {
                override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
                    this@ExtendedContactsLayout.applyInitialPadding(layoutPadding, top = insets.l())
                    scrollView.applyInitialPadding(scrollPadding, bottom = insets.i())
                    return insets
                }
            })
        }
    }

    /**
     * Runs before the children are dispatched, so the background and divider end up under the
     * toolbar and scroll view.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        background.draw(canvas)
        decorationView.draw(canvas)
    }

    /**
     * The background runs from the top padding to the very bottom of the view and ignores
     * paddingBottom, while the scroll view stops at the bottom padding.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val currentTop = paddingTop
        val currentLeft = paddingLeft
        val currentRight = right - left - paddingRight
        val currentBottom = bottom - top
        val availableBottom = currentBottom - paddingBottom

        background.setBounds(currentLeft, currentTop, currentRight, currentBottom)

        val toolbarTop = currentTop
        toolbar.layout(
                currentLeft + toolbarMargin,
                toolbarTop,
                currentRight - toolbarMargin,
                toolbarTop + toolbar.measuredHeight
        )

        val decorationTop = toolbarTop + toolbar.measuredHeight
        decorationView.layout(
                changed,
                currentLeft,
                decorationTop,
                currentRight,
                decorationTop + decorationView.measuredHeight
        )

        // The scroll view fills the space below the divider, using the same measured heights as
        // onMeasure so the two passes agree.
        val contentTop = decorationTop + decorationView.measuredHeight
        scrollView.layout(currentLeft, contentTop, currentRight, availableBottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        val availableWidth = parentWidth - paddingRight - paddingLeft
        // The measured height comes out as the offered height minus reservedHeight, whatever the
        // padding. For example, with 800 offered, reservedHeight 96, padding 50/30, toolbar 88 and
        // divider 2, availableHeight is 624 and the scroll view gets 624-88-2=534. The result is
        // 50+88+2+534+30=704.
        val availableHeight = MeasureSpec.getSize(heightMeasureSpec) - reservedHeight - paddingTop - paddingBottom

        val contentTop = paddingTop
        // The toolbar's height is forced to its layout params height (44dp), and its width is the
        // padded width minus toolbarMargin on each side.
        toolbar.measure(
                MeasureSpec.makeMeasureSpec(
                        availableWidth - toolbarMargin * 2,
                        MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, MeasureSpec.EXACTLY)
        )

        val decorationTop = contentTop + toolbar.measuredHeight
        val remainingHeight = availableHeight - toolbar.measuredHeight

        decorationView.measure(availableWidth, 0)

        val scrollTop = decorationTop + decorationView.measuredHeight
        val remainingScrollHeight = remainingHeight - decorationView.measuredHeight

        scrollView.measure(
                MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(remainingScrollHeight, MeasureSpec.EXACTLY)
        )

        setMeasuredDimension(parentWidth, scrollTop + scrollView.measuredHeight + paddingBottom)
    }

    /**
     * Needed because the background is not a child; returning true lets its invalidateSelf calls
     * reach this view.
     */
    override fun verifyDrawable(who: Drawable): Boolean {
        return background == who || super.verifyDrawable(who)
    }
}
