/*
 * Binds a presenter's lifecycle to a dialog controller. On the first context callback,
 * setupPresenter runs and then presenter.onCreate, once per controller. The view is attached to
 * the presenter on every onAttach and detached on every onDetach. presenter.onDestroy runs only if
 * onCreate did.
 */
package classifieds.yalla.shared.dialog.bottom_sheet

import android.app.Activity
import android.content.Context
import android.view.View
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.conductor.ViewMarker
import classifieds.yalla.shared.conductor.ui.BackstackAwareController
import com.bluelinelabs.conductor.ControllerArgs

abstract class BottomSheetMvpDialogController(protected val presenter: BasePresenter<*>, controllerArgs: ControllerArgs) : BackstackAwareController(controllerArgs), ViewMarker {


    /**
     * Also false when there is no activity, because a null activity makes the comparison null ==
     * false.
     */
    val isActivityNotFinishing: Boolean get() {
        val activity: Activity? = activity
        return activity?.isFinishing == false
    }

    /**
     * Guards onContextAvailable, which can fire more than once, so that the presenter is created
     * exactly once.
     */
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
        // Skips onDestroy for a presenter that was never created.
        if (isControllerCreated) {
            presenter.onDestroy()
        }
        super.onDestroy()
    }

    override fun onDetach(view: View) {
        presenter.onDetachView()
        super.onDetach(view)
    }

    /**
     * Runs before presenter.onCreate, so subclasses can configure the presenter before it starts.
     */
    protected open fun setupPresenter() {}
}
