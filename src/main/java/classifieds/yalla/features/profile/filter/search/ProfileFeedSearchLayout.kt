/*
 * Hosts a search toolbar above a vertically scrolling list and keeps both below the top system
 * window inset. The constructor wires the toolbar so that focusing its search field calls
 * showSearch. It adds the list first and the toolbar second, so the toolbar draws over the list. A
 * window insets listener turns the top inset into top padding, and onMeasure and onLayout then
 * stack the toolbar from that padding downward and give the list the remaining height.
 */
package classifieds.yalla.features.profile.filter.search

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import classifieds.yalla.shared.widget.SpaceItemDecoration
import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.widgets.RecyclerListView
import classifieds.yalla.shared.widgets.toolbar.SearchToolbarView
import com.lalafo.R

class ProfileFeedSearchLayout(context: Context) : ViewGroup(context) {
    val toolbar: SearchToolbarView = SearchToolbarView(context)
    val list: RecyclerListView = RecyclerListView(context)

    init {
        // Only gaining focus is acted on; losing focus leaves the toolbar as it is.
        toolbar.searchView.setOnEditTextFocusChangeListener(this::onSearchFocusChanged)
        toolbar.setBackButtonVisible(false)
        toolbar.searchView.setEnableClearButton(false)

        list.id = R.id.list
        list.layoutManager = LinearLayoutManager(context)
        list.setHasFixedSize(true)
        // Puts 24 dp of spacing, converted to pixels, between list items.
        list.addItemDecoration(SpaceItemDecoration(24.dpToPxInt()))

        ViewUtils.setBackgroundColorRes(this, R.color.themed_controller_background)

        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(toolbar)

        // Lets children draw outside their own bounds instead of being clipped to them.
        clipChildren = false

        // Keep the content below the top window inset
        ViewCompat.setOnApplyWindowInsetsListener(this, object : androidx.core.view.OnApplyWindowInsetsListener {
            override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
                // Children are not clipped at the edge of the top padding.
                clipToPadding = false
                setPadding(0, insets.systemWindowInsetTop, 0, 0)

                // The insets are returned unconsumed, so they are still dispatched to the
                // children.
                return insets
            }

        })
    }

    private fun onSearchFocusChanged(view: View?, focus: Boolean) {
        if (focus) {
            onSearchFocused()
        }
    }

    fun onSearchFocused() {
        toolbar.showSearch()
    }

    /**
     * The parent-relative left and top arguments are ignored. Children are placed in this view's
     * own coordinates, starting below the top padding.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val l = 0
        var t = paddingTop

        if (toolbar.visibility != GONE) {
            toolbar.layout(l, t, l + toolbar.measuredWidth, t + toolbar.measuredHeight)
            t += toolbar.measuredHeight
        }
        list.layout(l, t, l + list.measuredWidth, t + list.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasureSpec = widthMeasureSpec
        var heightMeasureSpec = heightMeasureSpec
        // Only the sizes are kept. Whatever the mode, this view takes the offered width and height
        // as its exact size and passes them on as EXACTLY specs.
        widthMeasureSpec = MeasureSpec.getSize(widthMeasureSpec)
        heightMeasureSpec = MeasureSpec.getSize(heightMeasureSpec)

        if (toolbar.visibility != GONE) {
            toolbar.measure(MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, MeasureSpec.EXACTLY))
        }

        // The list gets what is left under the toolbar. For example, 800 px offered minus the top
        // padding and a 56 px toolbar (0 padding: 744 px).
        list.measure(MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(heightMeasureSpec - paddingTop - toolbar.measuredHeight, MeasureSpec.EXACTLY))

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Tells the framework that alpha changes on this view need no offscreen layer.
     */
    override fun hasOverlappingRendering(): Boolean {
        return false
    }
}
