/*
 * Base controller for bottom sheet dialogs whose content is drawn with Compose. It inflates a
 * ComposeView and wraps the subclass's ContentUI in the app theme, a rounded surface and a drag
 * handle. The sheet opens expanded and draggable. The presenters passed as viewModels follow the
 * controller lifecycle: they are created once when a context first becomes available, attached and
 * detached with the view, and destroyed only if they were created. Back key presses are routed to
 * onBackPressed, and the window can be set to resize for the soft keyboard.
 */
package classifieds.yalla.shared.dialog.bottom_sheet

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import classifieds.yalla.shared.compose.theme.AppTheme
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.conductor.ViewMarker
import classifieds.yalla.shared.conductor.ui.BackstackAwareController
import com.bluelinelabs.conductor.ControllerArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lalafo.R.color as ColorRes
import com.lalafo.R.style as StyleResources
import systembar.applyViewBarStyle

/**
 * [viewModels] Pass all view models you're using here b/c their lifecycle must be considered
 */
abstract class BaseBottomSheetDialogCompose(
    protected val args: ControllerArgs? = null,
    protected vararg val viewModels: BasePresenter<ViewMarker>,
) :
    BackstackAwareController(args), ViewMarker
{
    // Subclasses override this with false to skip applyViewBarStyle in setupWindow.
    protected open val enableApplyWindowTheme = true

    //To avoid double calling onCreate
    private var isControllerCreated: Boolean = false

    // This is read only inside onCreateDialog, so it must be set before the dialog is created.
    // When true, the window resizes for the soft keyboard.
    var focusable: Boolean = false

    // onBindDialogView casts dialogView to ComposeView, so it depends on this method returning
    // that type.
    final override fun inflateDialogView(inflater: LayoutInflater, savedViewState: Bundle?): View {
        return ComposeView(
            inflater.context
        )
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Each presenter receives this controller as its view after attach. onDetach undoes this.
        viewModels.forEach { it.onAttachView(this) }
    }

    @Composable
    abstract fun ContentUI()

    final override fun onBindDialogView(dialogView: View, savedViewState: Bundle?) {
        // The sheet opens fully expanded instead of at a peek height.
        setState(BottomSheetBehavior.STATE_EXPANDED)
        isDraggable = true
        (dialogView as ComposeView).setContent {
            AppTheme {
                // The nested scroll interop connection lets scrolling inside ContentUI cooperate
                // with the sheet's drag behaviour.
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                        .background(colorResource(ColorRes.themed_block_background))
                        .nestedScroll(rememberNestedScrollInteropConnection())
                ) {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // Drag handle
                        Box(
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(top = 8.dp, bottom = 8.dp)
                                .size(32.dp, 5.dp)
                                .background(
                                    colorResource(ColorRes.themed_drag_handle_gray),
                                    RoundedCornerShape(50)
                                )
                        )
                        // Subclass content goes below the drag handle, in a column that fills the
                        // sheet's width.
                        ContentUI()
                    }
                }
            }

        }
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        setStyle(0, StyleResources.Lalafo_BottomSheetDialog)
        // The flag makes setupViewModel and each presenter's onCreate run only on the first call,
        // even if a context becomes available again.
        if (!isControllerCreated) {
            // setupViewModel runs before any presenter's onCreate, so a subclass can prepare the
            // presenters first.
            setupViewModel()
            viewModels.forEach { it.onCreate() }
            isControllerCreated = true
        }
    }

    // Optional hook for subclasses. It is called once, before the presenters are created.
    protected open fun setupViewModel() {}

    override fun onCreateDialog(context: Context): BottomSheetDialog {
        return super.onCreateDialog(context)
            .also { dialog ->
                dialog.setOnKeyListener { _, keyCode, event: KeyEvent ->
                    return@setOnKeyListener handleBackKey(keyCode, event)
                }
                // Changing focusable after this point has no effect on a dialog that already
                // exists.
                if(focusable)
                dialog.window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
            }
    }

    // Only the back key is handled; its non-down events are consumed, other keys pass through
    private fun handleBackKey(keyCode: Int, event: KeyEvent): Boolean {
        // The back key's non-down events, including its up event, are consumed. Only the down event
        // calls onBackPressed, so one press triggers it once.
        if (event.action != KeyEvent.ACTION_DOWN) return keyCode == KeyEvent.KEYCODE_BACK
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            true
        } else false
    }

    override fun onDestroy() {
        // Presenters get onDestroy only if onCreate ran on them, which keeps create and destroy
        // paired.
        if (isControllerCreated) viewModels.forEach { it.onDestroy() }
        super.onDestroy()
    }

    override fun onDetach(view: View) {
        // Presenters release the view before the base controller detaches.
        viewModels.forEach { it.onDetachView() }
        super.onDetach(view)
    }

    override fun setupWindow(view: View?, window: Window?) {
        // No styling is applied when enableApplyWindowTheme is false or the view is null.
        if (enableApplyWindowTheme) view?.let { it.applyViewBarStyle(-1, 0) }
    }
}
