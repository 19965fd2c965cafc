/*
 * Builds a screen with a search toolbar stacked above a city list, and places both children by
 * hand in onMeasure and onLayout. The window-insets listener turns the top and bottom system bars
 * into padding, which those two methods then read to offset the toolbar and size the list. Typed
 * search text leaves through observeSearchText, and focusing the search field calls clearSearch to
 * reset it.
 */
package classifieds.yalla.features.cart.checkout.location

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import classifieds.yalla.shared.color
import classifieds.yalla.shared.requestApplyInsetsWhenAttached
import classifieds.yalla.shared.textChangesFlow
import classifieds.yalla.shared.widgets.RecyclerListView
import classifieds.yalla.shared.widgets.toolbar.SearchToolbarView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import com.lalafo.R.color as ColorIds

class CheckoutChooseCityLayout(context: Context) : ViewGroup(context) {

    val toolbar: SearchToolbarView = SearchToolbarView(context).also {
        it.setBackgroundColor(context.color(ColorIds.themed_toolbar_background))
        // Focusing the search field switches the toolbar into search mode
        it.searchView.setOnEditTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) clearSearch()
        }
        // The back button and the clear button start hidden, and clearSearch turns the clear
        // button on once the field gets focus.
        it.setBackButtonVisible(false)
        it.searchView.setEnableClearButton(false)
    }

    val citiesList: RecyclerListView = RecyclerListView(context).apply {
        layoutManager = LinearLayoutManager(context)
        setHasFixedSize(true)
        setBackgroundColor(context.color(ColorIds.themed_controller_background))
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    init {
        addView(toolbar)
        addView(citiesList)
        requestApplyInsetsWhenAttached()
        clipToPadding = false
        // The parent is padded top and bottom, and the list also pads its own bottom so its last
        // rows can scroll clear of the bottom bar.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            setPadding(0, insets.systemWindowInsetTop, 0, insets.systemWindowInsetBottom)
            citiesList.setPadding(0, 0, 0, insets.systemWindowInsetBottom)
            insets
        }
    }

    fun observeSearchText(): Flow<String> {
        // Emits only after the text stays unchanged for 500 ms, so fast typing gives one filter
        // pass instead of one per keystroke.
        return toolbar.searchView.editText.textChangesFlow().debounce(500L)
    }

    fun clearSearch() {
        toolbar.showSearch()
        toolbar.searchView.setText("")
        toolbar.searchView.setEnableClearButton(true)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The toolbar sits just under the top inset, the list starts at the toolbar's bottom edge,
        // and a GONE list is not laid out.
        var top = paddingTop
        toolbar.layout(0, top, toolbar.measuredWidth, top + toolbar.measuredHeight)
        top += toolbar.measuredHeight
        if (citiesList.visibility != View.GONE) {
            citiesList.layout(0, top, citiesList.measuredWidth, top + citiesList.measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // Only the top padding is taken off, so the list runs down under the bottom inset and
        // relies on its own bottom padding. For example, a height of 1920, a top inset of 72 and a
        // toolbar of 168 give a list of 1680.
        val contentHeight = height - paddingTop
        toolbar.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, MeasureSpec.EXACTLY)
        )
        val listHeight = contentHeight - toolbar.measuredHeight
        if (citiesList.visibility != View.GONE) {
            citiesList.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(listHeight, MeasureSpec.EXACTLY)
            )
        }
        setMeasuredDimension(width, height)
    }
}
