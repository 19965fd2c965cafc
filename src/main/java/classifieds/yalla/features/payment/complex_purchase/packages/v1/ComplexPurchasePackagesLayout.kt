/*
 * Builds a payment screen from a toolbar with a pay button, a bold heading drawn straight onto the
 * canvas, a scrolling list and a bottom panel, plus an empty view and a progress spinner shown on
 * demand. onMeasure gives the list the height left over once padding, toolbar, heading with its
 * spacings and the bottom panel (less its shadow) are taken off. onLayout stacks the same pieces
 * top to bottom and stores the heading position that onDraw reads, so the heading is placed only
 * after a layout pass. With edge-to-edge on, a window-insets listener changes top padding and the
 * panel's bottom margin, which the next measure and layout pick up.
 */
package classifieds.yalla.features.payment.complex_purchase.packages.v1

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.view.View
import android.view.ViewGroup

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView

import classifieds.yalla.features.payment.complex_purchase.widget.ComplexPurchaseBottomPanelView
import classifieds.yalla.shared.applyMargins
import classifieds.yalla.shared.dpToPixelsFloat
import classifieds.yalla.shared.dpToPixelsInt
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getMarginRect
import classifieds.yalla.shared.getUbuntuBoldFont
import classifieds.yalla.shared.isEdgeToEdgeEnabled
import classifieds.yalla.shared.prepareInsets
import classifieds.yalla.shared.setVisible
import classifieds.yalla.shared.widgets.EmptyView
import classifieds.yalla.shared.widgets.RadialProgressView
import classifieds.yalla.shared.widgets.RecyclerListView
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import classifieds.yalla.shared.widgets.toolbar.ToolbarTextButton

import com.lalafo.R

import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder

@SuppressLint("ViewConstructor")
class ComplexPurchasePackagesLayout(context: Context) : ViewGroup(context) {

    val list: RecyclerView
    val radialProgressView: RadialProgressView
    val bottomPanel: ComplexPurchaseBottomPanelView
    /**
     * Created on first access and inserted at child index 0, so it draws beneath every other
     * child. onMeasure and onLayout read its visibility, so the first measure pass already creates
     * it.
     */
    val emptyView by lazy {
        EmptyView(context).apply {
            setVisible(false)
            this@ComplexPurchasePackagesLayout.addView(this, 0, LayoutParams(-1, -1))
        }
    }
    /**
     * The heading is not a child view, so onMeasure adds its height by hand and onLayout works out
     * where onDraw paints it.
     */
    private val textLayout: Layout

    val toolbar = Toolbar(context)
    val payBtn = ToolbarTextButton(context).apply {
        layoutParams = LayoutParams(-2, -1)
        setTitle(R.string.payment_pay)
    }

    /**
     * Gap between the heading and the list. spacing24 is the gap between the toolbar and the
     * heading, and spacing16 is the heading's left inset.
     */
    private val textBottomSpacing = dpToPixelsInt(resources, 12f)
    private val spacing16 = dpToPixelsInt(resources, 16f)
    private val spacing24 = dpToPixelsInt(resources, 24f)

    /**
     * Top-left corner of the heading in this view's coordinates. onLayout writes it and onDraw
     * reads it.
     */
    private var textOffsetX = 0f
    private var textOffsetY = 0f

    init {
        // ViewGroups are flagged not to draw by default, and clearing that flag keeps onDraw
        // running so the heading gets painted.
        setWillNotDraw(false)
        setBackgroundColor(context.getColorCompat(R.color.themed_controller_background))
        // The 20dp size is converted to pixels and truncated to an int. A null from build() would
        // throw here, during construction.
        textLayout = TextLayoutBuilder()
                .setText(resources.getString(R.string.payment_choose_paid_packages))
                .setTypeface(context.getUbuntuBoldFont())
                .setTextColor(context.getColorCompat(R.color.primary_text))
                .setTextSize(dpToPixelsFloat(resources, 20f).toInt())
                .setSingleLine(true)
                .build()!!

        toolbar.setTitle(R.string.payment_promotion)
        // Children are added in the order toolbar, list, bottom panel, spinner, so the panel draws
        // over the list's bottom edge and the spinner draws above both.
        addView(toolbar)
        toolbar.a(payBtn)

        // The id lets the framework save and restore this RecyclerView's state, since view state
        // is kept only for views that have an id.
        list = RecyclerListView(context).apply {
            id = R.id.list
            this@ComplexPurchasePackagesLayout.addView(this, LayoutParams(-1, -1))
        }

        bottomPanel = ComplexPurchaseBottomPanelView(context).apply {
            submitBtn.setText(R.string.payment_pay)
            setTitle(resources.getString(R.string.payment_total))
            this@ComplexPurchasePackagesLayout.addView(this, LayoutParams(-1, -2))
        }

        radialProgressView = RadialProgressView(context).apply {
            setVisible(false)
            this@ComplexPurchasePackagesLayout.addView(this, LayoutParams(
                    dpToPixelsInt(resources, 44f),
                    dpToPixelsInt(resources, 44f)))
        }

        // bp is read once, before any insets arrive, and passed in on every dispatch, so each
        // inset is applied on top of the same starting margins.
        if (isEdgeToEdgeEnabled()) {
            val bp = getMarginRect(bottomPanel)
            prepareInsets()
            ViewCompat.setOnApplyWindowInsetsListener(this, object : OnApplyWindowInsetsListener {
                override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
                    // Only top padding is set here. onMeasure subtracts it and onLayout starts the
                    // toolbar below it.
                    setPadding(0, insets.l(), 0, 0)
                    bottomPanel.applyMargins(bp, bottom = insets.i())
                    return insets
                }
            })
        }
    }

    /**
     * Returning false lets the framework apply alpha to this view without an offscreen buffer.
     */
    override fun hasOverlappingRendering(): Boolean = false

    /**
     * A ViewGroup runs onDraw before its children draw, so the heading sits beneath any child that
     * overlaps it. save and restore keep the translation from leaking into later drawing.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        canvas.translate(textOffsetX, textOffsetY)
        textLayout.draw(canvas)
        canvas.restore()
    }


    /**
     * Width and height are taken from the specs whatever their mode. Worked example: height 800,
     * padding 0, toolbar 56, panel 100 with shadow 8, heading 26 gives usedH = 56 + 92 + 24 + 12 +
     * 26 = 210, so the list is 590 high.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        var usedH = 0

        usedH += paddingTop + paddingBottom

        toolbar.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, MeasureSpec.EXACTLY))
        usedH += toolbar.measuredHeight

        bottomPanel.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(bottomPanel.layoutParams.height, MeasureSpec.EXACTLY)
        )
        // The panel's shadow overlaps the bottom of the list, so only the panel height above the
        // shadow counts as used.
        usedH += bottomPanel.measuredHeight - bottomPanel.shadowHeight
        usedH += spacing24
        usedH += textBottomSpacing
        usedH += textLayout.height

        list.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height - usedH, MeasureSpec.EXACTLY)
        )

        if(radialProgressView.visibility != View.GONE) {
            radialProgressView.measure(
                    MeasureSpec.makeMeasureSpec(radialProgressView.layoutParams.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(radialProgressView.layoutParams.height, MeasureSpec.EXACTLY)
            )
        }
        // The empty view gets the same box as the list because onLayout places it at the list's
        // position.
        if (emptyView.visibility != View.GONE) {
            emptyView.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height - usedH, MeasureSpec.EXACTLY)
            )
        }
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val w = right - left

        val toolbarTop = paddingTop
        toolbar.layout(0, toolbarTop, toolbar.measuredWidth, toolbarTop + toolbar.measuredHeight)

        // t is a running top edge that moves down past each piece in the same order onMeasure
        // counted them.
        var t = toolbarTop + toolbar.measuredHeight + spacing24

        textOffsetX = spacing16.toFloat()
        textOffsetY = t.toFloat()
        t += textLayout.height
        t += textBottomSpacing

        list.layout(0, t, list.measuredWidth, t + list.measuredHeight)
        if (emptyView.visibility != View.GONE) {
            emptyView.layout(0, t, emptyView.measuredWidth, t + emptyView.measuredHeight)

        }

        // Moving up by shadowHeight matches the subtraction in onMeasure. With the numbers above,
        // the list spans 118 to 708 and the panel spans 700 to 800.
        t += list.measuredHeight - bottomPanel.shadowHeight
        bottomPanel.layout(0, t, w, t + bottomPanel.measuredHeight)

        if (radialProgressView.visibility != View.GONE) {
            // With the numbers above and a view whose top is 0, a 44-pixel spinner gets top 700 +
            // (100 - 44) / 2 = 728, which falls within the bottom panel's band.
            val top = (t + ((bottom - t) - radialProgressView.measuredHeight) / 2)
            val left = left + (w - radialProgressView.measuredWidth) / 2
            radialProgressView.layout(
                    left, top, left + radialProgressView.measuredWidth,
                    top + radialProgressView.measuredHeight
            )
        }

    }


}
