/*
 * Same presenter lifecycle as MvpController, on a ComposeViewController. Setup and onCreate run
 * once on the first context. The controller is the presenter's view from onAttach to onDetach.
 * onDestroy reaches the presenter only if it was created.
 */
package classifieds.yalla.shared.conductor

import android.content.Context
import android.view.View
import androidx.core.view.WindowCompat
import classifieds.yalla.shared.conductor.ui.ComposeViewController
import com.bluelinelabs.conductor.ControllerArgs

abstract class MvpControllerCompose<P : BasePresenter<*>>(
    val presenter: P,
    args: ControllerArgs? = null
) : ComposeViewController(args), ViewMarker {

    protected val controllerArgs = args
    private var isControllerCreated: Boolean = false

    override fun onAttach(view: View) {
        super.onAttach(view)
        (presenter as BasePresenter<ViewMarker>).onAttachView(this)
    }

    override fun onBackPressed(): Boolean = presenter.onBackPressed()

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        if (!isControllerCreated) {
            setupPresenter()
            presenter.onCreate()
            isControllerCreated = true
        }
        // Runs on every context, not only the first, turning off decor fitting so the window draws
        // behind the system bars; skipped when there is no activity or window.
        activity?.window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
    }

    override fun onDestroy() {
        if (isControllerCreated) {
            presenter.onDestroy()
        }
        super.onDestroy()
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
    }

    override fun onDetach(view: View) {
        presenter.onDetachView()
        super.onDetach(view)
    }

    protected open fun setupPresenter() {
        // ignore
    }
}
