/*
 * Draws a bottom navigation bar with four tabs laid out across five equal slots, leaving the
 * middle slot free for a centered posting label that this view draws itself. The four TabView
 * children are created and added in slot order during construction, each with its view id set to
 * its slot index, and selection is tracked by holding one of them in selectedTab. The chats and
 * profile tabs can be made unselectable through a login callback, which is read only when
 * refreshSelectability or a tab is created runs. The bottom system-window inset becomes bottom
 * padding, which adds to the measured height, while the tabs keep a fixed height below a shadow
 * strip.
 */
package classifieds.yalla.shared.widgets.tab

import android.content.Context
import classifieds.yalla.shared.widgets.text
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.text.Layout
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import analytics.events.DimenIds
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources
import resources.ids.DrawableResourceIds
import classifieds.yalla.app.App
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.getPixelSize
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.requestApplyInsetsWhenAttached
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.toDensityPixelsFloat
import classifieds.yalla.shared.widgets.TextLayoutDrawable

class TabMenuView(context: Context) : ViewGroup(context) {

    private var tabClickListener: TabListener? = null

    private val tabSpacing = context.dpToPx(3f)
    private val tabHeight = resources.getDimensionPixelSize(DimenIds.tab_height)

    /**
     * Posting label drawn directly by this view in the free middle slot, not as a child view; its
     * text can be replaced through setPostingTitle.
     */
    val textViewCell: TextLayoutDrawable = run {
        TextLayoutDrawable(this).apply {
                setTypeface(context.getUbuntuRegularTypeface())
                setTextColor(context.resolveColor(ColorIds.secondary_text))
                setTextSize(context.toDensityPixelsFloat(10f).toInt())
                setIncludePadding(true)
                setSingleLine(true)
                text = App.instance.appComponent.localizedContext().getString(StringResources.sell_button)
                setAlignment(Layout.Alignment.ALIGN_CENTER)
            }
    }

    private val shadowDrawable = context.loadDrawable(DrawableIds.tab_shadow)
    private val shadowHeight = context.getPixelSize(DimenIds.tab_shadow_height)

    // Tab ids are their positions; position 2 is left for the posting label.
    private val homeTab = createTab(0, StringResources.home, DrawableIds.ic_home)
    /**
     * Children are added in the order these properties are initialized, so the child index order
     * is 0, 1, 3, 4, which onLayout relies on to skip slot 2.
     */
    val favoritesTab = createTab(1, StringResources.favorites, DrawableResourceIds.ic_favorites)
    val chatsTab = createTab(3, StringResources.chats, DrawableIds.ic_mail)
    private val profileTab = createTab(4, StringResources.profile, DrawableIds.ic_profile)

    /**
     * Declared after the tabs, so it is still null while createTab runs; every tab therefore
     * starts selectable, and refreshSelectability must be called after setIsUserLoggedCallback for
     * the lock to take effect.
     */
    private var userLoggedCheck: (() -> Boolean)? = null

    private var selectedTab = homeTab

    private val clipRect = Rect()
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, ColorIds.themed_button_panel_background)
        }

    init {
        // A ViewGroup skips onDraw by default; without this call the background, shadow and
        // posting label would not be drawn.
        setWillNotDraw(false)

        // Height covers the tab row plus the shadow strip above it; the bottom inset padding is
        // added on top of this in onMeasure.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, tabHeight + shadowHeight)

        profileTab.contentDescription = "profile_tab"

        selectedTab.isSelected = true

        requestApplyInsetsWhenAttached()
        // Each inset dispatch replaces the bottom padding with the current system-window bottom
        // inset, keeping the tabs above the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            setPadding(0, 0, 0, insets.systemWindowInsetBottom)
            insets
        }
    }

    override fun hasOverlappingRendering(): Boolean {
        return false
    }

    private fun createTab(id: Int, @StringRes title: Int, @DrawableRes icon: Int): TabView {
        val view = TabView(context)
        view.id = id
        view.textViewCell.text = App.instance.appComponent.localizedContext().getString(title)
        view.setIcon(icon)
        view.setOnClickListener {
            if (it.id == selectedTab.id) tabClickListener?.onTabSelected(it.id, view)
            else tabClickListener?.onTabReselected(it.id, view)
        }
        updateSelectable(view)
        addView(view)
        return view
    }

    /**
     * A tab is locked only when it sits at a restricted position and a callback is set that
     * reports no logged-in user; with no callback, nothing is locked.
     */
    private fun isTabLocked(tabId: Int): Boolean {
        if (tabId.isRestrictedPosition()) userLoggedCheck?.let { return !it() }
        return false
    }

    private fun Int.isRestrictedPosition(): Boolean = this == 3 || this == 4

    /**
     * Only the isSelected flags and the selectedTab reference change here; each TabView ignores
     * setSelected while its selectable flag is false.
     */
    private fun switchSelection(prevSelected: TabView, newSelected: TabView) {
        prevSelected.isSelected = false
        newSelected.isSelected = true

        selectedTab = newSelected
    }

    private fun updateSelectable(tab: TabView) {
        tab.selectable = !isTabLocked(tab.id)
    }

    /**
     * Ids without a tab, such as 2 for the posting slot, fall through the when and leave the
     * selection unchanged; reselecting the current id returns early.
     */
    fun selectTab(tabId: Int) {
        if (selectedTab.id == tabId) return

        when (tabId) {
            0 -> switchSelection(selectedTab, homeTab)
            1 -> switchSelection(selectedTab, favoritesTab)
            3 -> switchSelection(selectedTab, chatsTab)
            4 -> switchSelection(selectedTab, profileTab)
        }
    }

    val selectedTabId: Int
        get() = selectedTab.id

    fun setIsUserLoggedCallback(callback: (() -> Boolean)?) {
        userLoggedCheck = callback
    }

    /**
     * Only chats and profile are refreshed because isRestrictedPosition limits locking to ids 3
     * and 4.
     */
    fun refreshSelectability() {
        updateSelectable(chatsTab)
        updateSelectable(profileTab)
    }

    fun setChatsBadge(count: Int) {
        chatsTab.badgeCount = count
    }

    fun setFavoritesBadge(count: Int) {
        favoritesTab.badgeCount = count
    }

    /**
     * Switches the profile tab to a wallet icon with the given text and turns on its gradient
     * highlight; setProfileTitle reverses all three changes.
     */
    fun setProfileBalance(count: String) {
        profileTab.setIcon(DrawableIds.ic_wallet2)
        profileTab.textViewCell.text = count
        profileTab.setHighlight(true)
    }

    fun setProfileTitle(title: String) {
        profileTab.setIcon(DrawableIds.ic_profile)
        profileTab.textViewCell.text = title
        profileTab.setHighlight(false)
    }

    fun setPostingTitle(title: String) {
        textViewCell.text = title
    }

    fun setProfileBadgeCounter(count: Int) {
        profileTab.badgeCount = count
    }

    fun setProfileBadgeVisibility(isVisible: Boolean) {
        profileTab.setBadgeVisibility(isVisible)
    }

    fun setOnTabClickListener(listener: TabListener?) {
        tabClickListener = listener
    }

    override fun onDraw(canvas: Canvas) {
        // Fills only the area below the shadow strip, so the strip stays transparent apart from
        // the shadow drawable.
        canvas.drawRect(clipRect, backgroundPaint)
        super.onDraw(canvas)
        shadowDrawable.draw(canvas)

        // Runs before dispatchDraw draws the children; it does not overlap them only because the
        // label sits in the empty middle slot.
        textViewCell.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val w = r - l
        val h = b - t
        val bottom = h - paddingBottom
        val childCount = childCount
        var left = 0

        // Each tab is placed below the shadow strip at its measured width. With width 1000,
        // tabWidth is 200, so tabs start at 0, 200, 600 and 800 and the 400 to 600 slot stays
        // empty.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.layout(left, shadowHeight, left + child.measuredWidth,
                    shadowHeight + child.measuredHeight)
            // the slot after the second tab stays free for the posting label
            left += if (i == 1) child.measuredWidth * 2
            else child.measuredWidth
        }

        val textLeft = (w - textViewCell.width) / 2
        // The label's bottom is tabSpacing above the top of the bottom padding, so it never sits
        // inside the system inset.
        val textTop = (bottom - tabSpacing) - textViewCell.height
        textViewCell.onLayout(changed, textLeft, textTop, textLeft + textViewCell.width, textTop + textViewCell.height)

        shadowDrawable.setBounds(0, 0, w, shadowHeight)
        clipRect.set(0, shadowHeight, w, h)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // The inset padding is added to the parent's height rather than taken from it, so the bar
        // grows by the inset instead of shrinking its tabs.
        val actualHeight = height + paddingBottom
        // Five slots share the width, although only four children exist; integer division drops
        // any remainder, which is left unused at the right edge.
        val tabWidth = width / 5
        val childCount = childCount

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.measure(MeasureSpec.makeMeasureSpec(tabWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(tabHeight, MeasureSpec.EXACTLY))
        }

        textViewCell.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))

        setMeasuredDimension(width, actualHeight)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        val ss = state
        super.onRestoreInstanceState(ss.superState)

        // Goes through selectTab, so a restored id matching the current tab, or one with no tab,
        // changes nothing.
        selectTab(ss.selectedTabId)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        return SavedState(superState, selectedTabId)
    }

    private class SavedState : BaseSavedState {

        val selectedTabId: Int

        internal constructor(superState: Parcelable?, selectedTabId: Int) : super(superState) {
            this.selectedTabId = selectedTabId
        }

        /**
         * Reads fields in the same order writeToParcel writes them: the superclass state first,
         * then the selected id.
         */
        private constructor(src: Parcel) : super(src) {
            this.selectedTabId = src.readInt()
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(selectedTabId)
        }

        companion object {

            @JvmField
            val CREATOR = SavedStateCreator()
        }

        class SavedStateCreator : android.os.Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(parcel)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
