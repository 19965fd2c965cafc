/*
 * View extension helpers for geometry rects, padding, backgrounds, keyboard control, insets and
 * transitions. Two helpers turn listeners into cold Flows: the listener is added when collection
 * starts and removed in awaitClose when the collector cancels. The keyboard helpers catch every
 * Exception and log it with AppLogger, so callers never see a failure.
 */
package classifieds.yalla.shared

import android.animation.StateListAnimator
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.Layout
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager

import app.logging.AppLogger
import app.resources2.ColorIds
import classifieds.yalla.shared.utils.checkMainThread
import classifieds.yalla.shared.widget.SimpleTextWatcher
import classifieds.yalla.shared.widget.SwipeRefreshLayout
import classifieds.yalla.shared.widgets.RecyclerViewScrollEvent
import com.lalafo.R.attr as AppAttrs

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The rect uses the measured size, so it is empty before the first measure pass; for example,
 * location (10, 50) with a 100x40 measure gives Rect(10, 50, 110, 90).
 */
fun View.getRectInWindow(): Rect {
    val arr = intArrayOf(0, 0)
    getLocationInWindow(arr)
    val x = arr[0]
    val y = arr[1]
    return Rect(x, y, x + measuredWidth, y + measuredHeight)
}

/**
 * This gives the same shape as getRectInWindow, but in screen coordinates, so the two differ when
 * the window itself is offset on screen.
 */
fun View.getRectOnScreen(): Rect {
    val arr = intArrayOf(0, 0)
    getLocationOnScreen(arr)
    val x = arr[0]
    val y = arr[1]
    return Rect(x, y, x + measuredWidth, y + measuredHeight)
}

/**
 * The flow emits only after a change and never the current text; trySend does not suspend, so a
 * value is dropped if the buffer is full.
 */
fun TextView.textChangesFlow(): Flow<String> = callbackFlow<String> {
    val listener = object : SimpleTextWatcher() {
        override fun afterTextChanged(editable: Editable) {
            trySend(editable.toString())
        }
    }
    addTextChangedListener(listener)
    awaitClose { removeTextChangedListener(listener) }
}

/**
 * When there are no layout params yet, it creates new ones using the current height, which is 0
 * before layout.
 */
fun View.setWidth(width: Int) {
    val params = layoutParams ?: ViewGroup.LayoutParams(width, height)
    params.width = width
    layoutParams = params
}

fun View.removeGlobalLayoutListener(listener: ViewTreeObserver.OnGlobalLayoutListener) {
    viewTreeObserver.removeOnGlobalLayoutListener(listener)
}

/**
 * It reads resourceId, so the theme's actionBarSize attribute must reference a dimension resource;
 * if the attribute is missing, the id is 0 and getDimensionPixelSize throws.
 */
fun View.getActionBarHeight(): Int {
    val typedValue = TypedValue()
    context.theme.resolveAttribute(AppAttrs.actionBarSize, typedValue, true)
    return resources.getDimensionPixelSize(typedValue.resourceId)
}

/**
 * The Rect only holds the four padding values, so right and bottom are paddings, not coordinates.
 */
fun View.getPaddingRect(): Rect {
    return Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)
}

/**
 * You can add offsets to a saved padding rect so that repeated calls don't pile up; for example, a
 * saved rect of (8, 0, 8, 0) with top = 24 gives padding (8, 24, 8, 0).
 */
fun View.setPaddingWithOffsets(record: Rect, left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
    setPadding(record.left + left, record.top + top, record.right + right, record.bottom + bottom)
}

/**
 * When the view is detached, a one-shot listener removes itself on the first attach, so a later
 * re-attach does not request insets again.
 */
fun View.requestApplyInsetsWhenAttached() {
    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewDetachedFromWindow(v: View) {}

            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }
        })
    }
}

fun View.setBackgroundResource(resId: Int) {
    setBackgroundDrawable(context.loadDrawable(resId))
}

fun View.setBackgroundDrawable(drawable: Drawable?) {
    background = drawable
}

@JvmName("setViewBackgroundResource")
fun setBackgroundResource(view: View, resId: Int) {
    view.background = view.context.loadDrawable(resId)
}

@JvmName("setViewBackgroundDrawable")
fun setBackgroundDrawable(view: View, drawable: Drawable?) {
    view.background = drawable
}

fun TextView.setDrawablesWithIntrinsicBounds(start: Int, top: Int, end: Int, bottom: Int) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
}

fun View.setStateListAnimatorResource(resId: Int) {
    stateListAnimator = android.animation.AnimatorInflater.loadStateListAnimator(context, resId)
}

fun View.setStateListAnimator(stateListAnimator: StateListAnimator?) {
    this.stateListAnimator = stateListAnimator
}

fun View.applyStateListAnimator(stateListAnimator: StateListAnimator?) {
    this.stateListAnimator = stateListAnimator
}

/**
 * Pass View.INVISIBLE as hiddenVisibility to keep the view's layout space while it is hidden.
 */
fun View.setVisibleOrGone(visible: Boolean, hiddenVisibility: Int = View.GONE) {
    visibility = if (visible) View.VISIBLE else hiddenVisibility
}

/**
 * requestFocus runs first so the input method targets this view; SHOW_IMPLICIT asks for the
 * keyboard without forcing it.
 */
fun View.showKeyboard() {
    try {
        requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    } catch (e: Exception) {
        AppLogger.logThrowable(e)
    }
}

fun View.hideKeyboard() {
    try {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden only while the input method is active; windowToken is null when
        // the view is detached.
        if (imm.isActive) {
            imm.hideSoftInputFromWindow(windowToken, 0)
        }
    } catch (e: Exception) {
        AppLogger.logThrowable(e)
    }
}

/**
 * Returns true only when this view is the input method's current target, and false after any
 * caught exception.
 */
fun View.isKeyboardActive(): Boolean {
    return try {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.isActive(this)
    } catch (e: Exception) {
        AppLogger.logThrowable(e)
        false
    }
}

fun View.getWindowVisibleFrame(): Rect {
    val r = Rect()
    getWindowVisibleDisplayFrame(r)
    return r
}

/**
 * A null Layout, as a TextView has before its first layout, gives 0.
 */
fun Layout?.getLayoutHeight() = this?.height ?: 0

fun SwipeRefreshLayout.applyRefreshColors() {
    setColorSchemeColors(context.resolveColor(ColorIds.swipe_refresh_layout_progress))
    setProgressBackgroundColorSchemeColor(context.resolveColor(ColorIds.swipe_refresh_layout_progress_bg))
}

/**
 * The thread check runs when collection starts, so the flow must be collected on the main thread;
 * only onScrolled is forwarded, not scroll-state changes.
 */
fun RecyclerView.scrollEventsFlow(): Flow<RecyclerViewScrollEvent> = callbackFlow {
    checkMainThread()
    val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            trySend(RecyclerViewScrollEvent(recyclerView, dx, dy))
        }
    }
    addOnScrollListener(listener)
    awaitClose { removeOnScrollListener(listener) }
}

fun ViewGroup.endTransitions() {
    TransitionManager.endTransitions(this)
}

/**
 * Call this before changing the children, because the transition animates the next layout; with no
 * argument it uses a 200 ms Fade.
 */
fun ViewGroup.animateTransition(transition: Transition? = null) {
    if (transition == null) {
        TransitionManager.beginDelayedTransition(this, Fade().setDuration(200))
    } else {
        TransitionManager.beginDelayedTransition(this, transition)
    }
}

// Checks this view and, for groups, all descendants (last child first)
fun View.hasTextEditor(): Boolean {
    if (this.onCheckIsTextEditor())
        return true
    if (this !is ViewGroup)
        return false
    // The index counts down with pre-decrement, from childCount - 1 to 0; an empty group returns
    // false.
    var pos = childCount
    while (pos > 0)
        if (this.getChildAt(--pos).hasTextEditor())
            return true
    return false
}
