/*
 * Extends the base list layout by stacking three views above the list: a toolbar with a back arrow
 * and an initially hidden clear button, a divider, and a rounded search field. onMeasure adds up
 * the heights of these views so that the list gets whatever height remains. onLayout stacks them
 * in the same order and then hands the remaining space to layoutChildren. When edge-to-edge is
 * enabled, the insets listener sets the layout's top padding and the list's bottom padding.
 */
package classifieds.yalla.features.category.child

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.view.ViewCompat
import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.dpToPixelsFloat
import classifieds.yalla.shared.dpToPixelsInt
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.isEdgeToEdgeEnabled
import classifieds.yalla.shared.widgets.ButtonColorsBuilder
import classifieds.yalla.shared.widgets.DividerView
import classifieds.yalla.shared.widgets.toolbar.SearchView
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import classifieds.yalla.shared.widgets.toolbar.ToolbarTextButton
import com.lalafo.R

class ChildCategoriesLayout(context: Context) : BaseChildCategoriesLayout(context) {

    private val sideMargin = dpToPixelsInt(16)
    /**
     * searchInset is twice sideMargin in dp. The search field is placed at x = sideMargin, so it
     * also ends sideMargin from the right edge.
     */
    private val searchInset = dpToPixelsInt(32)

    private val clearButton: ToolbarTextButton = ToolbarTextButton(context).apply {
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        setTitle(R.string.all_clear)
        ButtonColorsBuilder().run {
            setAccentColor(getColorCompat(context, R.color.accent))
            setSecondaryColor(getColorCompat(context, R.color.blue_grey))
            setButtonColor(build())
        }
        visibility = View.GONE
    }
    val clearBtn get() = clearButton

    val toolbar = Toolbar(context).apply {
        setNavigationButton(R.drawable.ic_back_arrow)
        addActionView(clearBtn, false)
    }

    private val separator: DividerView = DividerView(this)

    val searchView: SearchView = SearchView(context).apply {
        val shapeDrawable = GradientDrawable().apply {
            cornerRadius = dpToPixelsFloat(context, 4f)
            setColor(getColorCompat(context, R.color.themed_search_bar_color))
        }
        ViewUtils.setBackground(this, shapeDrawable)
        setSearchIconColor(getColorCompat(context, R.color.themed_icon_tint))
        setHintTextColor(getColorCompat(context, R.color.secondary_text))
        setTextColor(getColorCompat(context, R.color.primary_text))
        setOnEditTextFocusChangeListener { view, hasFocus -> onSearchFocusChange(this, view, hasFocus) }
    }

    init {
        // A ViewGroup skips onDraw by default, and the divider is painted in onDraw, so drawing
        // has to be switched on here.
        setWillNotDraw(false)
        addView(toolbar)
        addView(searchView, LayoutParams(LayoutParams.MATCH_PARENT, dpToPixelsInt(36)))

        if (isEdgeToEdgeEnabled()) {
            ViewUtils.enableEdgeToEdge(this)
            // With clipToPadding off, list items scroll into the bottom padding instead of being
            // cut off at its edge.
            list.clipToPadding = false
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                this@ChildCategoriesLayout.setPadding(0, insets.l(), 0, 0)
                list.setPadding(0, 0, 0, insets.i())
                insets
            }
        }
    }

    private fun onSearchFocusChange(searchView: SearchView, view: View, hasFocus: Boolean) {
        if (hasFocus) searchView.onEditTextFocused()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        separator.drawDivider(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var top = paddingTop
        toolbar.layout(0, top, toolbar.measuredWidth, top + toolbar.measuredHeight)

        top += toolbar.measuredHeight
        // The layout order must match onMeasure: toolbar, divider, then the search field with
        // sideMargin above and below it when it is visible.
        separator.layoutDivider(changed, 0, top, separator.measuredWidth, top + separator.measuredHeight)
        top += separator.measuredHeight

        if (searchView.visibility != View.GONE) {
            val left = sideMargin
            top += sideMargin
            searchView.layout(left, top, left + searchView.measuredWidth, top + searchView.measuredHeight)
            top += searchView.measuredHeight + sideMargin
        }

        // Passing the running top makes the list start below the search area. The progress
        // indicator is centred between that top and the bottom of the layout.
        layoutChildren(0, top, r - l, b - t)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)

        var listContentHeight = paddingTop + paddingBottom
        toolbar.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, View.MeasureSpec.EXACTLY)
        )
        listContentHeight += toolbar.measuredHeight

        // The divider is measured against the full size, and its measured height is counted only
        // in the final subtraction.
        separator.measure(width, height)

        if (searchView.visibility != View.GONE) {
            listContentHeight += sideMargin
            searchView.measure(
                    View.MeasureSpec.makeMeasureSpec(width - searchInset, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(searchView.layoutParams.height, View.MeasureSpec.EXACTLY)
            )
            listContentHeight += searchView.measuredHeight + sideMargin
        }

        // The list gets the height left after padding, toolbar, search block and divider. For
        // example, height 1000 with no padding, toolbar 56, sideMargin 16, search 36 and divider 1
        // leaves 1000 - (56 + 16 + 36 + 16 + 1) = 875.
        measureChildren(height - (listContentHeight + separator.measuredHeight), width, height)
        setMeasuredDimension(width, height)
    }
}
