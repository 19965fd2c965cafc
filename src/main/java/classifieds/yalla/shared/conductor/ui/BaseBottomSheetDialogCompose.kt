/*
 * Hosts a subclass's Compose content inside a bottom-sheet dialog. It inflates a ComposeView and
 * wraps ContentUI in a rounded, nested-scroll-aware surface with a drag handle on top. It also
 * forwards controller lifecycle events to the view models given to the constructor: onCreate runs
 * once when context first arrives, onAttachView and onDetachView run on every attach and detach,
 * and onDestroy runs only if creation happened. onCreateDialog adds back-key routing to the
 * controller and resizes for the soft keyboard when focusable is set.
 */
package classifieds.yalla.shared.conductor.ui

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.SurfaceLayout
import classifieds.yalla.shared.AppStyleIds
import com.bluelinelabs.conductor.ControllerArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

abstract class BaseBottomSheetDialogCompose(
    protected val args: ControllerArgs? = null,
    vararg viewModels: BaseViewModel,
) : BackstackAwareController(args) {

    /**
     * Guards the one-time setup in onContextAvailable, so a repeated context callback never
     * re-runs setupViewModel or onCreate. It also makes onDestroy skip view-model teardown when
     * setup never ran.
     */
    private var isControllerCreated: Boolean = false

    /**
     * Kept in constructor order; every lifecycle forward walks the array in that order.
     */
    protected val viewModels: Array<out BaseViewModel> = viewModels

    /**
     * Read only inside onCreateDialog, so it must be set before the dialog is built; changing it
     * later does not affect an existing dialog.
     */
    var focusable: Boolean = false

    /**
     * Always a ComposeView, which the cast in onBindDialogView relies on.
     */
    final override fun inflateDialogView(inflater: LayoutInflater, savedViewState: Bundle?): View = ComposeView(inflater.context)

    final override fun onBindDialogView(view: View, savedViewState: Bundle?) {
        // The expanded state and draggability are requested again on each bind, not only the first
        // time.
        setState(BottomSheetBehavior.STATE_EXPANDED)
        isDraggable = true
        val composeView = view as ComposeView
        composeView.setContent {
            AppScaffold {
                // The interop connection passes Compose nested-scroll events to the View system,
                // so scrollable content and the sheet's drag behaviour cooperate instead of
                // fighting over gestures.
                SurfaceLayout(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(topStart = Spacing.sheetCornerRadius, topEnd = Spacing.sheetCornerRadius))
                        .nestedScroll(rememberNestedScrollInteropConnection()),
                    color = AppTheme.colors.background,
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Drag handle: a 32 by 5 dp pill, where RoundedCornerShape(50) means 50
                        // percent corners and therefore fully round ends, centred above the
                        // content.
                        Box(
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(top = Spacing.handlePadding, bottom = Spacing.handlePadding)
                                .size(width = 32.dp, height = 5.dp)
                                .background(
                                    color = Color(0xFFD9DDE7),
                                    shape = RoundedCornerShape(50),
                                ),
                        )
                        // Subclass content sits below the handle in a top-aligned column that
                        // fills the sheet.
                        ContentUI()
                    }
                }
            }
        }
    }

    @Composable
    abstract fun ContentUI()

    override fun onAttach(view: View) {
        super.onAttach(view)
        // The superclass attaches first, so view models see an already attached controller.
        viewModels.forEach { it.onAttachView() }
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        // The style is applied on every context callback, outside the one-time guard.
        setStyle(0, AppStyleIds.Lalafo_BottomSheetDialog)
        if (!isControllerCreated) {
            setupViewModel()
            viewModels.forEach { it.onCreate() }
            isControllerCreated = true
        }
    }

    override fun onCreateDialog(context: Context): BottomSheetDialog =
        super.onCreateDialog(context).apply {
            // The back key's non-down events are consumed, so the dialog's own back handling never
            // receives the key-up. Back on key-down goes to the controller's onBackPressed and is
            // always consumed, whatever it returns. Other keys pass through.
            setOnKeyListener { _, keyCode, event ->
                if (event.action != KeyEvent.ACTION_DOWN) return@setOnKeyListener keyCode == KeyEvent.KEYCODE_BACK
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    this@BaseBottomSheetDialogCompose.onBackPressed()
                    true
                } else {
                    false
                }
            }
            // Resize mode lets the window shrink when the keyboard opens, so text fields stay
            // visible.
            if (focusable) {
                window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
        }

    /**
     * Runs once, just before each view model's onCreate, so subclasses can prepare state the view
     * models need at creation.
     */
    protected open fun setupViewModel() {
    }

    override fun onDestroy() {
        if (isControllerCreated) {
            viewModels.forEach { it.onDestroy() }
        }
        super.onDestroy()
    }

    override fun onDetach(view: View) {
        // View models detach before the superclass, the reverse of the order used in onAttach.
        viewModels.forEach { it.onDetachView() }
        super.onDetach(view)
    }
}
