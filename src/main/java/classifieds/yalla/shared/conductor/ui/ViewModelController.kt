/*
 * Drives the lifecycle of the BaseViewModel instances handed to the controller. They are set up
 * and created once, on the first context, attached and detached along with the view, destroyed
 * with the controller, and asked in order to handle back presses.
 */
package classifieds.yalla.shared.conductor.ui

import android.content.Context
import android.view.View
import androidx.core.view.WindowCompat
import com.bluelinelabs.conductor.ControllerArgs

abstract class ViewModelController(
    args: ControllerArgs? = null,
    protected vararg val viewModels: BaseViewModel
) : ComposeViewController(args) {

    protected val args: ControllerArgs? = args

    /**
     * onContextAvailable can run more than once, so this flag keeps setup and onCreate to a single
     * run and lets onDestroy skip view models that were never created.
     */
    private var isControllerCreated = false
    private var isApplyWindowThemeEnabled = false

    protected override val enableApplyWindowTheme: Boolean
        get() = isApplyWindowThemeEnabled

    protected override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        if (!isControllerCreated) {
            // Subclass setup runs before any view model's onCreate.
            setupViewModel()
            for (viewModel in viewModels) {
                viewModel.onCreate()
            }
            isControllerCreated = true
        }

        // Let the content draw behind the system bars.
        activity?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
    }

    override fun onDestroy() {
        if (isControllerCreated) {
            for (viewModel in viewModels) {
                viewModel.onDestroy()
            }
        }
        super.onDestroy()
    }

    protected override fun onAttach(view: View) {
        super.onAttach(view)
        for (viewModel in viewModels) {
            viewModel.onAttachView()
        }
    }

    protected override fun onDestroyView(view: View) {
        super.onDestroyView(view)
    }

    protected override fun onDetach(view: View) {
        // View models detach, which cancels their viewScope, before the superclass finishes
        // detaching.
        for (viewModel in viewModels) {
            viewModel.onDetachView()
        }
        super.onDetach(view)
    }

    protected open fun setupViewModel() {
    }

    override fun onBackPressed(): Boolean {
        viewModels.forEach {
            // The first view model that is a BackPressHandler decides the result, even when it
            // returns false; later ones are not asked.
            if (it is BackPressHandler) return it.onBackPressed()
        }
        return false
    }
}
