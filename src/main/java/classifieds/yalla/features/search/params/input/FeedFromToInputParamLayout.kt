/*
 * Builds the from/to range input screen by hand: a toolbar with a clear button, a divider, the
 * range input view, a second divider and an apply button. onMeasure stacks the children and caps
 * the total height, and onLayout places the toolbar and input from the top and pins the apply
 * button to the bottom. Both dividers are drawn by the layout itself in onDraw rather than added
 * as child views. When insets apply, the bottom padding grows so the button sits clear of them.
 */
package classifieds.yalla.features.search.params.input

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import classifieds.yalla.features.filter.widgets.FilterFromToInputParamView
import classifieds.yalla.shared.buttonTypeface
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.requestApplyInsetsWhenAttached
import classifieds.yalla.shared.setBackgroundRes
import classifieds.yalla.shared.shouldApplyInsets
import classifieds.yalla.shared.titleTextColor
import classifieds.yalla.shared.widgets.DividerView
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import classifieds.yalla.shared.widgets.toolbar.ToolbarTextButton
import classifieds.yalla.translations.data.local.ResourceStorage
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.string as StringRes
import com.lalafo.R.attr as StyleRes

@SuppressLint("ViewConstructor")
class FeedFromToInputParamLayout(context: Context, private val resStorage: ResourceStorage): ViewGroup(context) {

    private val horizontalMargin = dp(16)
    private val verticalMargin = dp(32)
    private val spacing = dp(24)

    val clearBtn = ToolbarTextButton(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        title = resStorage.getString(StringRes.all_clear)
    }

    val toolbar = Toolbar(context).apply {
        titleViewCell.setTextColor(titleTextColor(context))
        setNavigationButton(DrawableRes.ic_close)
        addButton(clearBtn, false)
    }

    private val topDecoration = DividerView(this)
    private val bottomDecoration = DividerView(this)

    /**
     * Inside apply, addView resolves to this layout, not the Button. The button is therefore added
     * as a 340x48dp child before the toolbar and input view are added in init.
     */
    val submitBtn = object: Button(context, null, StyleRes.submitButtonStyle){
        override fun hasOverlappingRendering() = false
    }.apply {
        text = resStorage.getString(StringRes.all_apply)
        setPadding(0,0,0,0)
        typeface = buttonTypeface(context)
        addView(this, ViewGroup.LayoutParams(dp(340), dp(48)))
    }

    val fromToInputView = FilterFromToInputParamView(context).apply {
        setPadding(dp(16), 0, 0, dp(16))
        // With these IME actions, the "from" field moves focus on to the "to" field, and the "to"
        // field finishes input.
        fromToCell.fromInput().editText.imeOptions = EditorInfo.IME_ACTION_NEXT
        fromToCell.toInput().editText.imeOptions = EditorInfo.IME_ACTION_DONE
    }

    init {
        // A ViewGroup skips onDraw by default, and the dividers are painted only there.
        setWillNotDraw(false)
        setBackgroundRes(this, DrawableRes.dialog_header_bkg)

        addView(toolbar)
        addView(fromToInputView, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        if (shouldApplyInsets()) {
            // The original padding is captured once, so each inset dispatch sets the padding to
            // the original value plus the value from insets.j(). Repeated dispatches do not keep
            // adding to it.
            val bottomPadding = paddingBottom
            clipToPadding = false
            requestApplyInsetsWhenAttached(this)
            ViewCompat.setOnApplyWindowInsetsListener(this, OnApplyWindowInsetsListener { _, insets ->
                setPadding(
                        paddingLeft,
                        paddingTop,
                        paddingRight,
                        bottomPadding + (insets.j())
                )
                insets
            })
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        topDecoration.draw(canvas)

        if(submitBtn.visibility != View.GONE)
            // The bottom divider separates the apply button from the content, so it is hidden
            // whenever the button is GONE.
            bottomDecoration.draw(canvas)
    }

    /**
     * Returning false lets alpha changes skip the offscreen buffer.
     */
    override fun hasOverlappingRendering(): Boolean {
        return false
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = paddingLeft
        var right = r - l - paddingRight
        var bottom = b - t - paddingBottom
        var top: Int = paddingTop

        toolbar.layout(0, top, toolbar.measuredWidth, top + toolbar.measuredHeight)

        top += toolbar.measuredHeight
        topDecoration.layout(changed, left, top, left + topDecoration.measuredWidth(), top + topDecoration.measuredHeight())
        top += topDecoration.measuredHeight() + verticalMargin

        if(fromToInputView.visibility != View.GONE) {
            fromToInputView.layout(horizontalMargin, top, horizontalMargin + fromToInputView.measuredWidth, top + fromToInputView.measuredHeight)
        }

        // Counts up from the bottom edge. The space below the divider is the button height plus
        // 32dp, and the button starts 16dp into that space.
        top = bottom - ((submitBtn.measuredHeight + verticalMargin))

        bottomDecoration.layout(changed, left, top - bottomDecoration.measuredHeight(), left + bottomDecoration.measuredWidth(), top)
        top += horizontalMargin

        if(submitBtn.visibility != View.GONE) {
            // Centres the button between the paddings. For example, with right 360, paddingLeft 0
            // and a 340-wide button, left is 10 and right is 350.
            left = paddingLeft + (right - this.paddingLeft - submitBtn.measuredWidth) / 2
            right = left + submitBtn.measuredWidth
            bottom = top + submitBtn.measuredHeight
            submitBtn.layout(left, top, right, bottom)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = MeasureSpec.getSize(widthMeasureSpec)
        // Caps the height at the available size minus size/3.5. For example, 700 gives 700 - 200 =
        // 500.
        val maxHeight = MeasureSpec.getSize(heightMeasureSpec).let { it - (it / 3.5).toInt() }
        var height = paddingBottom + paddingTop

        // The toolbar gets the full width, not the padded width, matching its layout at x = 0.
        toolbar.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, MeasureSpec.EXACTLY))

        height += toolbar.measuredHeight

        topDecoration.measure(width, maxHeight)
        bottomDecoration.measure(width, maxHeight)

        // Takes 32dp off the width, which is the 16dp horizontal margin on each side that onLayout
        // uses for the input view.
        width -= verticalMargin
        height += (topDecoration.measuredHeight() + verticalMargin)

        if(fromToInputView.visibility != View.GONE) {
            fromToInputView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(submitBtn.layoutParams.height, MeasureSpec.EXACTLY))

            height += fromToInputView.measuredHeight + spacing
        }

        if(submitBtn.visibility != View.GONE) {
            // The button keeps its 340dp width unless the margin-reduced width is smaller. For
            // example, 300dp available gives 300dp.
            submitBtn.measure(MeasureSpec.makeMeasureSpec(if (width >= submitBtn.layoutParams.width) submitBtn.layoutParams.width else width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(submitBtn.layoutParams.height, MeasureSpec.EXACTLY))
            height += submitBtn.measuredHeight + spacing
        }

        // Restores the full width, because the 32dp reduction was only for the children's specs.
        width = MeasureSpec.getSize(widthMeasureSpec)
        height = if(height < maxHeight) height else maxHeight
        setMeasuredDimension(width, height)
    }
}
