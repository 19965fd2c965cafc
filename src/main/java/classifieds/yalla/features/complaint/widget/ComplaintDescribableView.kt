/*
 * Shows a checkable complaint row and, while that row is checked, a bold title, a text input for
 * the description and a thin underline beneath them. The row is a child ComplaintSingleValueView
 * and the input is a child EditText. The title is a text Layout that onMeasure builds, keeps in
 * descriptionLayout and onDraw paints at the offset onLayout stores in layoutTop and layoutLeft.
 * Measure, layout and draw each branch on singleValueView.isChecked, so they must run in that
 * order for the title and underline to line up. setChecked also moves focus and the keyboard to or
 * away from the input.
 */
package classifieds.yalla.features.complaint.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.Layout
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.dpToPixelsPrecise
import classifieds.yalla.shared.getUbuntuBoldFont

import com.lalafo.R

import density.DensityUtils

import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder

import stream.Stream

class ComplaintDescribableView(context: Context) : ViewGroup(context) {

    private val gapAfterDescription: Int = resources.getDimensionPixelSize(R.dimen.dimen12dp)
    private val horizontalPadding: Int = resources.getDimensionPixelSize(R.dimen.dimen16dp)
    private val sectionSpacing: Int = resources.getDimensionPixelSize(R.dimen.dimen24dp)
    /**
     * indent separates the row from the title in onLayout, and onMeasure also takes it off the
     * width of the title and the input.
     */
    private val indent: Int = resources.getDimensionPixelSize(R.dimen.dimen32dp)

    private val underlineRect: Rect = Rect()
    private val underlinePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * The underline is 1dp thick in pixels: onLayout uses it as the rect's height, and onMeasure
     * adds it to the total height.
     */
    private val underlineHeight = DensityUtils.dpToPixels(resources, 1f)

    private val layoutBuilder: TextLayoutBuilder
    private val descriptionInput: EditText

    /**
     * onMeasure builds this only while the row is checked and a title exists; setDescriptionTitle
     * resets it to null so an old title is not drawn after the title changes.
     */
    private var descriptionLayout: Layout? = null
    private var descriptionTitle: String? = null
    /**
     * Title offsets, written in onLayout and read in onDraw.
     */
    private var layoutTop: Int = 0
    private var layoutLeft: Int = 0

    val singleValueView: ComplaintSingleValueView = ComplaintSingleValueView(context)

    /**
     * Each read calls ViewUtils.textChanges on the input again instead of returning a stored
     * stream.
     */
    val descriptionChanges: Stream<String>
        get() = ViewUtils.textChanges(descriptionInput)

    /**
     * Lets the framework apply alpha to this view without an offscreen buffer.
     */
    override fun hasOverlappingRendering(): Boolean = false

    init {
        // ViewGroups skip onDraw by default, so without this the title and underline would never
        // be painted.
        setWillNotDraw(false)

        // Fixed 70dp height, which onMeasure passes as an EXACTLY spec; the child then adds its
        // own 1dp underline to it.
        singleValueView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPixels(resources, 70f))
        singleValueView.setPadding(0, 0, horizontalPadding, 0)
        addView(singleValueView)

        descriptionInput = object : EditText(context) {
            override fun hasOverlappingRendering(): Boolean {
                return false
            }
        }
        ViewUtils.setupEditText(descriptionInput, null)
        descriptionInput.setHintTextColor(ContextCompat.getColor(context, R.color.blue_grey))
        descriptionInput.setTextColor(ContextCompat.getColor(context, R.color.primary_text))
        descriptionInput.setTextSize(16f)
        descriptionInput.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        descriptionInput.setPadding(0, 0, 0, 0)
        descriptionInput.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Allows the requestFocus call in setChecked to take focus in touch mode so the keyboard
        // can open on the input.
        descriptionInput.isFocusableInTouchMode = true
        addView(descriptionInput)

        // typeface, text color and text size of the description title
        layoutBuilder = TextLayoutBuilder()
            .setTypeface(getUbuntuBoldFont(context))
            .setTextColor(ContextCompat.getColor(context, R.color.primary_text))
            .setTextSize(DensityUtils.dpToPixelsFloat(resources, 20f).toInt())

        underlinePaint.color = ContextCompat.getColor(context, R.color.grey_light)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The title and underline appear only while the row is checked, the same condition
        // onMeasure and onLayout test.
        if (singleValueView.isChecked) {
            var descriptionLayout = descriptionLayout
            if (descriptionLayout != null) {
                canvas.save()
                // A Layout draws at its own origin, so the canvas is shifted to the offsets from
                // onLayout and then restored.
                canvas.translate(layoutLeft.toFloat(), layoutTop.toFloat())
                descriptionLayout.draw(canvas)
                canvas.restore()
            }
            canvas.drawRect(underlineRect, underlinePaint)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        singleValueView.layout(0, 0, singleValueView.measuredWidth, singleValueView.measuredHeight)

        // At density 1 the row measures 70 + 1 = 71px, so the title starts at 32 + 71 = 103.
        var top = indent + singleValueView.measuredHeight
        if (singleValueView.isChecked) {
            descriptionLayout?.let { layout ->
                layoutTop = top
                layoutLeft = 0
                // The input goes below the title plus a 24dp section gap; when there is no title
                // layout it starts right at the indented top.
                top += layout.height + sectionSpacing
            }
            descriptionInput.layout(0, top, descriptionInput.measuredWidth, top + descriptionInput.measuredHeight)

            top += descriptionInput.measuredHeight + gapAfterDescription
            // Kotlin's indexed-set operator calls Rect.set with left 0, this top, right at width
            // minus 16dp and bottom at top plus the underline height, so the line stops short of
            // the right edge.
            underlineRect[0, top, width - horizontalPadding] = top + underlineHeight
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)

        // Width matches this view, and height is the fixed layoutParams height, which the row then
        // grows by its underline.
        singleValueView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(singleValueView.layoutParams.height, MeasureSpec.EXACTLY))

        var height = singleValueView.measuredHeight

        if (singleValueView.isChecked) {
            // Rebuilding here keeps the title wrapped to the current width, using width minus
            // indent as the wrap limit.
            descriptionTitle?.let {
                // text, width, build
                descriptionLayout = layoutBuilder
                    .setText(it)
                    .setMaxWidth(width - indent)
                    .build()
                height += indent + (descriptionLayout?.height ?: 0)
            }
            // The input is forced to the same narrowed width as the title.
            val descriptionWidthSpec = MeasureSpec.makeMeasureSpec(width - indent, MeasureSpec.EXACTLY)
            // For WRAP_CONTENT this gives an AT_MOST spec bounded by the parent's height, or
            // UNSPECIFIED when the parent sets no bound.
            val descriptionHeightSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec, 0, descriptionInput.layoutParams.height)
            descriptionInput.measure(descriptionWidthSpec, descriptionHeightSpec)
            // Adds the input, the underline and two section gaps. For example, row 71 + indent 32
            // + title 24 + input 40 + underline 1 + gaps 48 gives 216.
            height += descriptionInput.measuredHeight + underlineHeight + sectionSpacing + sectionSpacing
        }
        setMeasuredDimension(width, height)
    }

    /**
     * Passes the state to the row, then either focuses the input and shows the keyboard or clears
     * focus and hides it.
     */
    fun setChecked(isChecked: Boolean) {
        singleValueView.setChecked(isChecked)
        if (isChecked) {
            descriptionInput.requestFocus()
            ViewUtils.showKeyboard(descriptionInput)
        } else {
            descriptionInput.clearFocus()
            ViewUtils.hideKeyboard(descriptionInput)
        }
    }

    fun setDescription(description: String) {
        descriptionInput.setText(description)
    }

    fun setDescriptionTitle(@StringRes titleRes: Int) {
        setDescriptionTitle(resources.getString(titleRes))
    }

    fun setDescriptionTitle(title: String?) {
        // String?.equals treats two nulls as equal, so setting the same title again, null
        // included, skips the relayout.
        if (descriptionTitle.equals(title, ignoreCase = false)) return
        descriptionLayout = null // invalidate layout only if needed
        descriptionTitle = title
        // requestLayout leads to onMeasure, which rebuilds descriptionLayout from the new title;
        // invalidate triggers a repaint.
        requestLayout()
        invalidate()
    }

    fun setHint(value: Int) {
        // Only 6 and 7 set a hint; any other value leaves the current hint as it is.
        when (value) {
            6 -> descriptionInput.setHint(resources.getString(R.string.ad_complaint_msg_fraud_title))
            7 -> descriptionInput.setHint(resources.getString(R.string.ad_complaint_msg_other_title))
        }
    }

    fun setTextSize(value: Float) {
        // Converts the dp value to pixels before passing it to the row.
        singleValueView.setTextSize(dpToPixelsPrecise(context, value).toInt())
    }

    fun setTitle(@StringRes titleRes: Int) {
        singleValueView.setText(titleRes)
    }

    fun setTitle(title: String) {
        singleValueView.setText(title)
    }

    fun setTitleColor(color: Int) {
        singleValueView.setTextColor(color)
    }
}
