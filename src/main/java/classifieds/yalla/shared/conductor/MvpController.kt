/*
 * Controller that drives a BasePresenter through its lifecycle. The presenter is set up and
 * created on the first available context. It gets this controller as its view from onAttach until
 * onDetach. It is destroyed with the controller only if it was created.
 */
package classifieds.yalla.shared.conductor

import android.content.Context
import android.view.View
import classifieds.yalla.shared.conductor.ui.ViewScopedController
import com.bluelinelabs.conductor.ControllerArgs

abstract class MvpController<P : BasePresenter<*>>(
        val presenter: P,
        args: ControllerArgs? = null
) : ViewScopedController(args), ViewMarker {

    protected val controllerArgs = args
    /**
     * Guards the one-time setup, since onContextAvailable can run more than once.
     */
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
