/*
 * Wraps one SearchView in a custom ViewGroup that styles it as a rounded, themed search bar and
 * sizes it by hand. onMeasure gives the child the full width minus horizontal padding and its
 * fixed 36dp height, then reports that height plus vertical padding. onLayout places the child at
 * the top-left padding corner using those measured sizes. Focusing the text field shows the
 * keyboard.
 */
package classifieds.yalla.features.filter.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.showKeyboard
import classifieds.yalla.shared.widgets.toolbar.SearchView
import com.lalafo.R.color as ColorIds

class FilterSearchContainerView(context: Context) : ViewGroup(context) {
    /**
     * The child is built and attached during property initialization, so it exists before the
     * first measure pass.
     */
    val searchView = SearchView(context).also {
        val drawable = GradientDrawable()
        drawable.cornerRadius = DimensionUtils.dpToPxFloat(4f)
        drawable.setColor(context.getColorCompat(ColorIds.themed_search_bar_color))
        it.setBackgroundCompat(drawable)
        it.setSearchIconColor(context.getColorCompat(ColorIds.themed_icon_tint))
        it.setHintTextColor(context.getColorCompat(ColorIds.secondary_text))
        it.setTextColor(context.getColorCompat(ColorIds.primary_text))
        it.setOnEditTextFocusChangeListener { _, hasFocus -> onSearchFocusChanged(it, hasFocus) }
        // IME_ACTION_DONE makes the keyboard offer a done action.
        it.editText.imeOptions = EditorInfo.IME_ACTION_DONE
        addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(36f)))
    }

    /**
     * Returning false lets alpha be applied without an offscreen layer.
     */
    override fun hasOverlappingRendering(): Boolean {
        return false
    }

    private fun onSearchFocusChanged(thisApply: SearchView, hasFocus: Boolean) {
        if (hasFocus) {
            thisApply.showKeyboard()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val paddingLeft = paddingLeft
        val paddingTop = paddingTop
        searchView.layout(paddingLeft, paddingTop, paddingLeft + searchView.measuredWidth, paddingTop + searchView.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = paddingTop + paddingBottom
        // For example, a width of 360px with 16px padding on each side gives the child exactly
        // 328px, and its height spec uses the layout params' 36dp value in pixels.
        searchView.measure(View.MeasureSpec.makeMeasureSpec(width - paddingLeft - paddingRight, View.MeasureSpec.EXACTLY),
                           View.MeasureSpec.makeMeasureSpec(searchView.layoutParams.height, View.MeasureSpec.EXACTLY))
        val searchViewHeight = searchView.measuredHeight
        setMeasuredDimension(width, height + searchViewHeight)
    }
}
