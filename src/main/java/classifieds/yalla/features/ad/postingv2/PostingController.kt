/*
 * Base MVP controller for posting screens that passes back presses to its presenter and shows
 * errors as toasts, from text or a string resource id.
 */
package classifieds.yalla.features.ad.postingv2

import toast.Toaster
import classifieds.yalla.shared.conductor.MvpController
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import com.bluelinelabs.conductor.ControllerArgs

abstract class PostingController<P : PostingPresenter<V>, V : PostingView>(
    presenter: P,
    args: ControllerArgs?,
    protected val toaster: Toaster
) : MvpController<P>(presenter, args), PostingView, BackPressHandler {

    /**
     * The result says whether the press was consumed; PostingPresenter's default returns true.
     */
    override fun onBackPressed() = presenter.onBackPressed()

    override fun showErrorMsg(errorMsg: String) = toaster.showMessage(errorMsg)

    override fun showErrorMsg(errorId: Int) = toaster.showMessageRes(errorId)

}
