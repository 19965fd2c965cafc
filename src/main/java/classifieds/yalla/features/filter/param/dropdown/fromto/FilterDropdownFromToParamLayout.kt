/*
 * Lays out a toolbar with an apply button, a divider, two numeric input fields side by side, and
 * under each field its own list of the same width. onMeasure and onLayout both split the width
 * inside the horizontal padding into two equal columns separated by a fixed gap; the lists take
 * the height left below the toolbar, top gap, fields and margin. The layout's own height is two
 * thirds of the offered height. Callers reach the fields, lists and apply button through read-only
 * getters.
 */
package classifieds.yalla.features.filter.param.dropdown.fromto

import android.content.Context
import android.graphics.Canvas
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.inputmethod.EditorInfo
import classifieds.yalla.features.filter.widgets.ClearableEditText
import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.dpToPixels
import classifieds.yalla.shared.getUbuntuBoldFont
import classifieds.yalla.shared.widgets.DividerView
import classifieds.yalla.shared.widgets.RecyclerListView
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import classifieds.yalla.shared.widgets.toolbar.ToolbarTextButton
import com.lalafo.R
import recyclerext.setupScroll

class FilterDropdownFromToParamLayout(context: Context) : ViewGroup(context) {

    private val margin = dpToPixels(context, 16f)
    private val gap = dpToPixels(context, 27f)
    private val topGap = dpToPixels(context, 28f)
    private val editHeight = dpToPixels(context, 37f)

    /**
     * One shared LengthFilter caps each field at 4 characters.
     */
    private val inputFilters = arrayOf<InputFilter>(InputFilter.LengthFilter(4))

    /**
     * Must be declared before toolbarView, because toolbarView's initializer reads it through
     * applyBtn.
     */
    private val applyBtnView = ToolbarTextButton(context).apply {
        layoutParams = LayoutParams(WRAP_CONTENT, MATCH_PARENT)
        setTitle(R.string.all_apply)
    }
    private val toolbarView = Toolbar(context).apply {
        titleViewCell.font = context.getUbuntuBoldFont()
        setNavigationButton(R.drawable.ic_close)
        addRightButton(applyBtn, false)
    }
    private val dividerView = DividerView(this)
    private val fromEditView = ClearableEditText(context).apply {
        editText.apply {
            isFocusableInTouchMode = true
            isFocusable = true
            inputType = InputType.TYPE_CLASS_NUMBER
            imeOptions = EditorInfo.IME_ACTION_NEXT
            filters = inputFilters
        }
        // Each field adds itself while being built, so both fields become children before the
        // toolbar and lists added in init; editHeight is read back in onMeasure as an exact
        // height.
        this@FilterDropdownFromToParamLayout.addView(this, ViewGroup.LayoutParams(MATCH_PARENT, editHeight))
    }
    private val toEditView = ClearableEditText(context).apply {
        editText.apply {
            isFocusableInTouchMode = true
            isFocusable = true
            inputType = InputType.TYPE_CLASS_NUMBER
            imeOptions = EditorInfo.IME_ACTION_NEXT
            filters = inputFilters
        }
        this@FilterDropdownFromToParamLayout.addView(this, ViewGroup.LayoutParams(MATCH_PARENT, editHeight))
    }
    private val listFromView = RecyclerListView(context).apply {
        overScrollMode = View.OVER_SCROLL_NEVER
        setupScroll()
        // With nested scrolling off, each list scrolls by itself and does not pass scroll to a
        // nested-scrolling parent.
        isNestedScrollingEnabled = false
    }
    private val listToView = RecyclerListView(context).apply {
        overScrollMode = View.OVER_SCROLL_NEVER
        setupScroll()
        isNestedScrollingEnabled = false
    }

    init {
        setWillNotDraw(false)
        ViewUtils.setBackgroundResourceCompat(this, R.drawable.dialog_header_bkg)
        // Only horizontal padding is set; onLayout places the toolbar and divider at x 0, ignoring
        // it.
        setPadding(margin, 0, margin, 0)
        addView(toolbarView)
        // The 152dp width here is not used: onMeasure sizes each list to the column width.
        addView(listFromView, LayoutParams(dpToPixels(context, 152f), MATCH_PARENT))
        addView(listToView, LayoutParams(dpToPixels(context, 152f), MATCH_PARENT))
    }

    val applyBtn get() = applyBtnView
    val toolbar get() = toolbarView
    val listFrom get() = listFromView
    val listTo get() = listToView
    val fromEdit get() = fromEditView
    val toEdit get() = toEditView

    override fun hasOverlappingRendering() = false

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        dividerView.drawDivider(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val left = paddingLeft

        var top = 0
        toolbarView.layout(0, top, toolbarView.measuredWidth, top + toolbarView.measuredHeight)

        top += toolbarView.measuredHeight
        dividerView.layoutDivider(changed, 0, top, 0 + dividerView.measuredWidth, top + dividerView.measuredHeight)

        top += topGap
        fromEditView.layout(
                left,
                top,
                left + fromEditView.measuredWidth,
                top + fromEditView.measuredHeight
        )

        // The second column starts one column width plus gap to the right of the first.
        var left_ = left + fromEditView.measuredWidth + gap
        toEditView.layout(
                left_,
                top,
                left_ + toEditView.measuredWidth,
                top + toEditView.measuredHeight
        )

        top += fromEditView.measuredHeight + margin
        listToView.layout(
                left_,
                top,
                left_ + listToView.measuredWidth,
                top + listToView.measuredHeight
        )
        // Steps back to the first column's left edge for the from list.
        left_ -= fromEditView.measuredWidth + gap
        listFromView.layout(
                left_,
                top,
                left_ + listFromView.measuredWidth,
                top + listFromView.measuredHeight
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val vPadding = paddingBottom
        val hPadding = paddingLeft + paddingRight

        // Starts from two thirds of the offered height: 1500 offered gives 1000.
        var listHeight = height - (height / 3)

        toolbarView.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(toolbarView.layoutParams.height, MeasureSpec.EXACTLY)
        )

        // Removes paddingBottom, the toolbar and topGap; the divider's height is not subtracted,
        // matching onLayout, which also does not advance past it.
        listHeight -= vPadding + (toolbarView.measuredHeight + topGap)

        dividerView.measureDivider(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height - (height / 3), MeasureSpec.EXACTLY)
        )

        // Column width: at 3x density, 1080 - (96 padding + 81 gap) = 903, halved with integer
        // division to 451.
        val w = (width - (hPadding + gap)) / 2
        fromEditView.measure(
                MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(fromEditView.layoutParams.height, MeasureSpec.EXACTLY)
        )
        toEditView.measure(
                MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(toEditView.layoutParams.height, MeasureSpec.EXACTLY)
        )

        // Each list is the remaining height minus one field and margin, so its bottom lands at the
        // layout height minus paddingBottom.
        listToView.measure(
                MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(listHeight - (toEditView.measuredHeight + margin), MeasureSpec.EXACTLY)
        )

        listFromView.measure(
                MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(listHeight - (toEditView.measuredHeight + margin), MeasureSpec.EXACTLY)
        )

        // Uses the same two-thirds height that listHeight started from, so the lists fill the
        // column to the bottom.
        setMeasuredDimension(width, height - (height / 3))
    }
}
