/*
 * A full-screen view group that stacks a toolbar, a search bar and a list from top to bottom, and
 * measures and places them by hand. The insets listener sets the top and bottom padding, and
 * onMeasure and onLayout read that padding on the next layout pass. The caller reads typed text
 * through debouncedSearchText. It calls resetSearch to set the input mode, focus the field and
 * clear it.
 */
package classifieds.yalla.features.cart.checkout.search_param

import android.content.Context
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import classifieds.yalla.features.filter.widgets.FilterSearchContainerView
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.disableClipping
import classifieds.yalla.shared.getColor
import classifieds.yalla.shared.setBackgroundColorRes
import classifieds.yalla.shared.textChanges
import classifieds.yalla.shared.widget.SpacingItemDecoration
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import com.airbnb.epoxy.EpoxyRecyclerView
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import com.lalafo.R.color as ColorIds
import com.lalafo.R.drawable as DrawableIds

class SearchParamLayout(context: Context) : ViewGroup(context) {

    /**
     * The same 16dp value is used for the search bar's side padding, the list's item spacing and
     * the list's top and bottom padding.
     */
    private val sidePadding = DimensionUtils.dp(16)

    val toolbar = Toolbar(context).apply {
        setNavigationButton(DrawableIds.ic_back_arrow)
    }

    val searchBar = FilterSearchContainerView(context).apply {
        setPadding(sidePadding, 0, sidePadding, 0)
        searchView.setEnableClearButton(false)
        searchView.editText.imeOptions = EditorInfo.IME_ACTION_DONE
    }
    val listView = EpoxyRecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        setHasFixedSize(true)
        setBackgroundColor(getColor(context, ColorIds.themed_controller_background))
        addItemDecoration(SpacingItemDecoration(top = sidePadding))
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    /**
     * Emits only after the text has stayed unchanged for 500 ms, and drops a value equal to the
     * previous emission, so typing and then restoring the same text does not trigger another
     * search.
     */
    fun debouncedSearchText() = searchBar.searchView.editText.textChanges()
        .debounce(500)
        .distinctUntilChanged()

    fun resetSearch(isNumeric: Boolean) {
        // Only ever switches to numeric input; passing false leaves whatever input type the field
        // already has.
        if (isNumeric) searchBar.searchView.editText.inputType = InputType.TYPE_CLASS_NUMBER
        searchBar.searchView.focusInput()
        searchBar.searchView.setText("")
        // The clear button is turned off while the search bar is built and is turned on only here,
        // after the first reset.
        searchBar.searchView.setEnableClearButton(true)
    }

    init {
        setBackgroundColorRes(ColorIds.themed_controller_background)
        addView(toolbar)
        addView(searchBar)
        addView(listView)
        disableClipping()
        clipToPadding = false
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            setPadding(0, insets.systemWindowInsetTop, 0, insets.systemWindowInsetBottom)
            listView.setPadding(0, sidePadding, 0, sidePadding + insets.systemWindowInsetBottom)
            insets
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val availableWidth = width - paddingLeft - paddingRight
        // paddingBottom is not subtracted. With height 2000, top inset 80, toolbar 150 and search
        // bar 120, the list gets 1650.
        var availableHeight = height - paddingTop

        toolbar.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, MeasureSpec.EXACTLY)
        )
        availableHeight -= toolbar.measuredHeight

        searchBar.measure(
            MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(searchBar.layoutParams.height, MeasureSpec.EXACTLY)
        )
        availableHeight -= searchBar.measuredHeight

        // A GONE list is neither measured nor laid out (see onLayout), so it takes up no space.
        if (listView.visibility != View.GONE) {
            listView.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.EXACTLY)
            )
        }

        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var currentTop = paddingTop
        // Each child starts at x = 0 and sits directly below the previous one, starting at
        // paddingTop.
        toolbar.layout(0, currentTop, toolbar.measuredWidth, currentTop +
                toolbar.measuredHeight)
        currentTop += toolbar.measuredHeight

        searchBar.layout(0, currentTop, searchBar.measuredWidth, currentTop +
                searchBar.measuredHeight)
        currentTop += searchBar.measuredHeight

        if (listView.visibility != View.GONE) {
            listView.layout(0, currentTop, listView.measuredWidth, currentTop +
                    listView.measuredHeight)
        }
    }

}
