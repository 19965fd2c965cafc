/*
 * Builds the cart thank-you screen as a hand-measured ViewGroup that stacks a toolbar, an icon, a
 * title, a bold headline, a divider, a description and an OK button from top to bottom. The
 * toolbar, icon, texts and button are real child views. The divider and description are attached
 * to this view and painted in onDraw, which runs only because setWillNotDraw(false) is set.
 * onMeasure sizes every piece first, then onLayout places them with fixed gaps below the top
 * padding, which the window-insets listener keeps equal to insets.l().
 */
package classifieds.yalla.features.cart.thankspage

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getUbuntuBoldFont
import classifieds.yalla.shared.getUbuntuRegularFont
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.widgets.DividerView
import classifieds.yalla.shared.widgets.TextBlock
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.lalafo.R

class CartThankYouPageLayout(context: Context) : ViewGroup(context) {

    /**
     * The same gap is used below the icon and below the headline.
     */
    private val sectionSpacing = 24.dp
    private val iconView: ImageView
    private val titleView: MaterialTextView
    private val orderAcceptedView: MaterialTextView
    private val dividerView: DividerView
    private val descriptionCell: TextBlock

    val toolbar = Toolbar(context)
    val okButton: MaterialButton

    init {
        toolbar.setNavigationButton(R.drawable.ic_close)

        iconView = ImageView(context)
        iconView.setImageResource(2131231027)
        iconView.layoutParams = LayoutParams(56.dp, 56.dp)

        titleView = MaterialTextView(context)
        titleView.setText(R.string.cart__thank_you)
        titleView.typeface = context.getUbuntuRegularFont()
        titleView.textSize = 17f
        titleView.setTextColor(context.getColorCompat(R.color.primary_text))
        titleView.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        titleView.isSingleLine = true
        orderAcceptedView = MaterialTextView(context)
        orderAcceptedView.setText(R.string.cart__order_accepted)
        orderAcceptedView.typeface = context.getUbuntuBoldFont()
        orderAcceptedView.textSize = 26f
        orderAcceptedView.setTextColor(context.getColorCompat(R.color.primary_text))
        orderAcceptedView.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        orderAcceptedView.isSingleLine = true

        // DividerView and TextBlock are not added with addView; this view's own onMeasure,
        // onLayout and onDraw size, place and paint them.
        dividerView = DividerView(this)
        dividerView.setColor(context.getColorCompat(R.color.themed_ad_divider))

        descriptionCell = TextBlock(this)
        descriptionCell.setTextRes(R.string.cart__thank_you_description)
        descriptionCell.setTypeface(context.getUbuntuRegularFont())
        descriptionCell.setTextSize(17.sp)
        descriptionCell.setTextColor(context.getColorCompat(R.color.primary_text))
        // Sets the layout params of this view itself, not of the description.
        layoutParams = MarginLayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )

        okButton = MaterialButton(context, null, R.attr.lalafoRoundGreenCornerButtonStyle)
        okButton.setText(R.string.cart__got_it)
        okButton.layoutParams = LayoutParams(177.dp, 48.dp)

        setWillNotDraw(false)
        setBackgroundColor(context.getColorCompat(R.color.themed_controller_background))
        setPadding(16.dp, 0, 16.dp, 0)
        addView(toolbar)
        addView(iconView)
        addView(titleView)
        addView(orderAcceptedView)
        addView(okButton)

        fitsSystemWindows = true
        ViewUtils.setupEdgeToEdge(this)
        // The listener replaces all padding and keeps only the top. Horizontal placement is
        // unaffected, because onLayout uses a fixed 16.dp left edge rather than paddingLeft.
        ViewCompat.setOnApplyWindowInsetsListener(this, object : OnApplyWindowInsetsListener {
            override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
                setPadding(0, insets.l(), 0, 0)
                return insets
            }
        })
    }

    /**
     * onDraw runs before the child views are dispatched, so the divider and description are
     * painted beneath them.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        dividerView.draw(canvas)
        descriptionCell.draw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val left = 16.dp
        // Placement starts from paddingTop, so the toolbar sits below the top inset. Example: with
        // a 24dp inset and a 56dp toolbar, the icon starts at 24 + 56 + 63 = 143dp and the title
        // at 143 + 56 + 24 = 223dp.
        var top = paddingTop

        toolbar.layout(0, top, toolbar.measuredWidth, top + toolbar.measuredHeight)

        top += toolbar.measuredHeight + 63.dp
        iconView.layout(left, top, left + iconView.measuredWidth, top + iconView.measuredHeight)

        top += iconView.measuredHeight + sectionSpacing
        titleView.layout(left, top, left + titleView.measuredWidth, top + titleView.measuredHeight)
        top += titleView.measuredHeight + 4.dp

        orderAcceptedView.layout(left, top, left + orderAcceptedView.measuredWidth, top + orderAcceptedView.measuredHeight)
        top += orderAcceptedView.measuredHeight + sectionSpacing

        dividerView.layoutBlock(changed, left, top, left + dividerView.measuredWidth, top + dividerView.measuredHeight)

        top += dividerView.measuredHeight + 32.dp

        descriptionCell.layoutBlock(changed, left, top, left + descriptionCell.measuredWidth, top + descriptionCell.measuredHeight)
        // The button's top depends on the description's measured height, so longer description
        // text pushes the button down.
        top += descriptionCell.measuredHeight + 108.dp
        okButton.layout(left, top, left + okButton.measuredWidth, top + okButton.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The layout always takes the full size from both specs, whatever its content needs.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        toolbar.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, MeasureSpec.EXACTLY)
        )
        measureChild(iconView, widthMeasureSpec, heightMeasureSpec)
        measureChild(titleView, widthMeasureSpec, heightMeasureSpec)
        measureChild(orderAcceptedView, widthMeasureSpec, heightMeasureSpec)

        // The divider and description are given plain pixel sizes. The description width is the
        // full width less 16dp on each side, which matches the left offset used in onLayout.
        dividerView.measure(64.dp, height)
        descriptionCell.measure(width - 32.dp, height)
        measureChild(okButton, widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    /**
     * Returning false lets the framework skip an offscreen layer when this view is drawn with
     * alpha.
     */
    override fun hasOverlappingRendering(): Boolean = false
}
