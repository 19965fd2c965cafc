/*
 * A bottom bar container that pins a tab menu to its bottom edge, centers the posting button above
 * its bottom margin and the inset padding, and places the cart button at the top right while it is
 * not gone. The show and hide methods slide the tab menu and posting button with translationY
 * animations and switch the posting button between its small and large states; each returns early
 * when enabled is false. The bottom system window inset becomes bottom padding, which onMeasure
 * adds to the height and onLayout uses to lift the posting button. Click listeners are forwarded
 * to the children, and the posting click reports 2, the id given to that button.
 */
package classifieds.yalla.shared.widgets.tab

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import callbacks.ClickListener
import classifieds.yalla.app.App
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.requestApplyInsetsWhenAttached
import classifieds.yalla.shared.setVisibleOrGone
import app.resources4.StringResources
import analytics.events.Ids

/**
 * Bottom tab widget with some animations.
 */
class TabMenuContainerView @JvmOverloads constructor(context: Context) : ViewGroup(context) {

    /**
     * Measured at the full width with an exact height taken from its layoutParams, so those params
     * need a fixed pixel height.
     */
    val tabMenuView: TabMenuView = TabMenuView(context)
    val postingButton = PostingButton(context)
    val cartButton = CartButton(context)
    private val cartMargin = DimensionUtils.dpToPxInt(8)

    /**
     * Slides a view down by distance with motion that speeds up; decelerateToOrigin brings it back
     * to 0 while slowing down.
     */
    private fun accelerateTranslation(view: View, distance: Float): ViewPropertyAnimator {
        return view.animate()
                .translationY(distance)
                .setInterpolator(AccelerateInterpolator(2f))
    }

    private fun decelerateToOrigin(view: View): ViewPropertyAnimator {
        return view.animate()
                .translationY(0f)
                .setInterpolator(DecelerateInterpolator(2f))
    }

    /**
     * Checked by the show and hide methods; nothing in this class changes it.
     */
    private var enabled = true

    fun hideWithPosting() {
        if(!enabled) return
        // Hides only the tab menu while growing the posting button to its large, titled state.
        postingButton.animateButtonType(false)
        accelerateTranslation(tabMenuView, tabMenuView.measuredHeight.toFloat()).start()
    }

    fun hideAll() {
        if(!enabled) return
        accelerateTranslation(tabMenuView, tabMenuView.measuredHeight.toFloat()).start()
        // The posting button moves by the whole container height, which always takes it below the
        // container from any position inside it. The cart is hidden at once, without animation.
        accelerateTranslation(postingButton, measuredHeight.toFloat()).start()
        cartButton.visibility = View.GONE
    }

    fun shrinkPostingButton() {
        postingButton.setButtonType(true)
    }

    fun showWithPosting() {
        if(!enabled) return
        visibility = View.VISIBLE
        // Resets the container's own translation too, not only the children's.
        translationY = 0f
        postingButton.animateButtonType(true)
        decelerateToOrigin(tabMenuView).start()
        decelerateToOrigin(postingButton).start()
    }

    fun showMenu() {
        if(!enabled) return
        visibility = View.VISIBLE
        translationY = 0f
        decelerateToOrigin(tabMenuView).start()
    }

    fun showAll() {
        if(!enabled) return
        visibility = View.VISIBLE
        decelerateToOrigin(tabMenuView).start()
        decelerateToOrigin(postingButton).start()
        // The cart reappears only when the count is positive.
        if(cartButton.count > 0) cartButton.visibility = View.VISIBLE
    }

    init {
        tabMenuView.id = Ids.tab_menu
        addView(tabMenuView)
        postingButton.id = 2
        postingButton.isClickable = true
        // The title comes from the application component's context, not this view's.
        postingButton.setTitle(App.component.context().getString(StringResources.fab_add_ad))
        addView(postingButton)
        addView(cartButton)
        cartButton.visibility = View.GONE
        // Lets children draw into the bottom padding that holds the system inset.
        clipToPadding = false
        requestApplyInsetsWhenAttached()
        ViewCompat.setOnApplyWindowInsetsListener(this, object : androidx.core.view.OnApplyWindowInsetsListener {
            override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
                // Only the bottom inset is used; this padding feeds onMeasure and onLayout.
                setPadding(0, 0, 0, insets.systemWindowInsetBottom)
                return insets
            }
        })
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        val height = b - t
        tabMenuView.layout(0, height - tabMenuView.measuredHeight, width, height)
        val params = postingButton.layoutParams as ViewGroup.MarginLayoutParams
        // With height 300, a 124 px button, bottomMargin 36 and paddingBottom 48, top is 300 - 208
        // = 92.
        val top = height - (postingButton.measuredHeight + params.bottomMargin + paddingBottom)
        val left = (width - postingButton.measuredWidth) / 2
        postingButton.layout(left, top, left + postingButton.measuredWidth, top + postingButton.measuredHeight)

        if (cartButton.visibility != View.GONE) {
            // The cart sits at the top edge, 8 dp in from the right.
            val cartLeft = width - cartButton.measuredWidth - cartMargin
            cartButton.layout(cartLeft, 0, cartLeft + cartButton.measuredWidth, cartButton.measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        tabMenuView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(tabMenuView.layoutParams.height, View.MeasureSpec.EXACTLY))
        postingButton.measure(View.MeasureSpec.makeMeasureSpec(postingButton.layoutParams.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(postingButton.layoutParams.height, View.MeasureSpec.EXACTLY))
        if (cartButton.visibility != View.GONE) {
            cartButton.measure(View.MeasureSpec.makeMeasureSpec(cartButton.layoutParams.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(cartButton.layoutParams.height, View.MeasureSpec.EXACTLY))
        }
        // The padding is added on top of the given height, so a 250 px spec with a 48 px inset
        // measures 298.
        setMeasuredDimension(width, View.MeasureSpec.getSize(heightMeasureSpec) + paddingBottom)
    }

    fun setCartButtonVisibility(enabled: Boolean) {
        // Unlike showAll, this ignores the count.
        cartButton.setVisibleOrGone(enabled)
    }

    fun setIsUserLoggedCallback(listener: (() -> Boolean)?) {
        tabMenuView.setIsUserLoggedCallback(listener)
    }

    fun setOnCartClickListener(l: (() -> Unit)?) {
        // A null listener still leaves a click handler that does nothing.
        cartButton.setOnClickListener { l?.invoke() }
    }

    fun setOnPostingClickListener(l: ClickListener?) {
        postingButton.setOnClickListener { l?.invoke(2) }
    }

    fun setOnTabClickListener(listener: TabListener?) {
        tabMenuView.setOnTabClickListener(listener)
    }

    fun setPostingButtonTitle(title: String) {
        postingButton.setTitle(title)
    }

    fun setupIcon(isFreedom: Boolean) {
        postingButton.setupIcon(isFreedom)
    }

    override fun hasOverlappingRendering(): Boolean {
        return false
    }

}
