/*
 * Dialog controller with the same presenter lifecycle as MvpController: setupPresenter and
 * onCreate run once on the first context, and the controller is the presenter's view from onAttach
 * to onDetach. onDestroy reaches the presenter only if it was created. Unlike the other bases, it
 * does not override onBackPressed.
 */
package classifieds.yalla.shared.conductor

import android.content.Context
import android.view.View
import classifieds.yalla.shared.dialog.DialogController
import com.bluelinelabs.conductor.ControllerArgs

abstract class MvpDialogController(
        protected val presenter: BasePresenter<*>,
        args: ControllerArgs?
) : DialogController(args), ViewMarker {

    private var isControllerCreated: Boolean = false

    override fun onAttach(view: View) {
        super.onAttach(view)
        (presenter as BasePresenter<ViewMarker>).onAttachView(this)
    }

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

    override fun onDetach(view: View) {
        presenter.onDetachView()
        super.onDetach(view)
    }

    protected open fun setupPresenter() {
        // ignore
    }
}
