/*
 * Lays out a fixed-height chat toolbar row. An optional square navigation button sits at the left,
 * the user view fills the middle, and action buttons are packed from the right edge leftward in
 * the order they were added. onMeasure must run first: it measures the navigation button and every
 * visible action button, sums their widths plus gaps, and gives the user view exactly the width
 * left over. onLayout then places each child from those measured sizes. The margin flag set by
 * addButton is shared by all buttons, so the last call decides the spacing for every one of them.
 */
package classifieds.yalla.features.messenger.messages.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.resources2.ColorIds
import classifieds.yalla.shared.applyTint
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.getActionBarHeight
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.widgets.toolbar.ToolbarBadgeButton
import classifieds.yalla.shared.widgets.toolbar.ToolbarButton
import classifieds.yalla.shared.widgets.toolbar.ToolbarTextButton

class ChatToolbarView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

  val content = ChatToolbarUserView(context)
  private var navigationButton: ToolbarButton? = null
  /**
   * Read once at construction; it sizes the view itself, the user view's height and both sides of
   * the square navigation button.
   */
  val toolbarHeight = getActionBarHeight()

  private val buttons = ArrayList<View>()

  private val buttonSpacing = dpToPxInt(8)
  private var marginEnabled = true

  init {
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toolbarHeight)
    addView(content, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toolbarHeight))
  }

  fun addButton(button: ToolbarBadgeButton) {
    addButton(button, true)
  }

  /**
   * The shared gap flag is set before the duplicate check, so passing a button that is already
   * present still changes spacing for all buttons, while the button itself is added only once.
   */
  fun addButton(button: ToolbarBadgeButton, withMargin: Boolean) {
    marginEnabled = withMargin
    if (buttons.contains(button)) return
    buttons.add(button)
    addView(button)
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    val h = bottom - top
    val w = right - left

    val navButtonWitdh = navigationButton?.let {
      it.layout(0, 0, it.measuredWidth, it.measuredHeight)
      it.measuredHeight
    } ?: 0

    content.layout(navButtonWitdh, 0, navButtonWitdh + content.measuredWidth, content.measuredHeight)

    // Icon buttons end flush with the right edge, text buttons keep a margin from it
    var right = if (!buttons.isEmpty() && buttons.first() is ToolbarTextButton) w - buttonSpacing else w + buttonSpacing

    // Worked example with 8dp spacing at density 1 and a 48px icon button in a 360px row: right
    // starts at 368 and drops by 48+8 to 312, so the icon spans 312..360. A text button starts
    // from 352 instead and spans 296..344.
    buttons.forEachIndexed { index, view ->
      if (view.visibility != View.GONE) {
        // The first button always gets the gap, which the starting value of right relies on; later
        // buttons get it only while margins are enabled.
        val gap = if (marginEnabled || index == 0) buttonSpacing else 0
        val top = (h - view.measuredHeight) / 2
        right -= (view.measuredWidth + gap)
        view.layout(right, top, right + view.measuredWidth, top + view.measuredHeight)
      }
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
    val heightSize = View.MeasureSpec.getSize(heightMeasureSpec)

    val navButtonWidth = navigationButton?.let {
      it.measure(
          View.MeasureSpec.makeMeasureSpec(it.layoutParams.width, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(it.layoutParams.height, View.MeasureSpec.EXACTLY)
      )
      it.measuredWidth
    } ?: 0

    var buttonWidth = 0
    buttons.forEachIndexed { index, view ->
      if (view.visibility != View.GONE) {
        // MATCH_PARENT widths are offered the full row width as EXACTLY and WRAP_CONTENT widths as
        // AT_MOST, while fixed widths are used exactly. Gaps follow the same rule as in onLayout,
        // so the sum matches the space the buttons take.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(if (view.layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT || view.layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) widthSize else view.layoutParams.width, if (view.layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) View.MeasureSpec.AT_MOST else View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(view.layoutParams.height, View.MeasureSpec.EXACTLY)
        )
        val gap = if (marginEnabled || index == 0) buttonSpacing else 0
        buttonWidth += view.measuredWidth + gap
      }
    }

    // The user view gets exactly the width the navigation button and action buttons leave, so it
    // shrinks as visible buttons are added.
    content.measure(
        View.MeasureSpec.makeMeasureSpec(widthSize - navButtonWidth - buttonWidth, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(content.layoutParams.height, View.MeasureSpec.EXACTLY)
    )

    setMeasuredDimension(widthSize, heightSize)
  }

  override fun hasOverlappingRendering(): Boolean = false

  fun setBackButtonColor(color: Int) {
    navigationButton?.setButtonColor(color)
  }

  fun setNavigationButton(iconResId: Int) {
    val drawable = context.loadDrawable(iconResId)
    setNavigationButton(drawable)
  }

  /**
   * This only reaches the current navigation button and does nothing before an icon has been set.
   * setNavigationButton builds a new button, so set the listener and colour again after replacing
   * the icon.
   */
  fun setOnNavigationClickListener(listener: View.OnClickListener?) {
    navigationButton?.setOnClickListener(listener)
  }

  fun setNavigationButton(icon: Drawable) {
    val oldView = navigationButton
    oldView?.let {
      removeView(it)
    }

    val navButton = ToolbarButton(context).also {
      // The square side is taken from this toolbar's own layout height, which init set to
      // toolbarHeight.
      it.layoutParams = ViewGroup.LayoutParams(layoutParams.height, layoutParams.height)
    }
    addView(navButton)
    navigationButton = navButton

    // The passed drawable itself is tinted before it is handed to the button.
    icon.applyTint(context.resolveColor(ColorIds.themed_icon_tint))
    navigationButton?.setIcon(icon)
  }
}
