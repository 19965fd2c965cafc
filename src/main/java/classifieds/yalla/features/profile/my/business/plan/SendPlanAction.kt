/*
 * Shows progress, submits a callback form for the improve_profile page with the prepared phone,
 * current user, category and hot VIP pack flags, then tracks the same data in analytics. On
 * success it resets the router and shows a thank-you message through the view's error display. The
 * phone is read from a shared Ref, so the value it holds when run executes is the one sent.
 */
package classifieds.yalla.features.profile.my.business.plan

import kotlin.jvm.internal.Ref
import app.resources4.StringResources

internal class SendPlanAction(
    private val presenter: BusinessProfilePlanSelectionPresenter,
    private val preparedPhone: Ref.ObjectRef<String>
) {

    suspend fun run() {
        presenter.showProgress()
        // fetchAll() is queried before fetchOne()
        val category = presenter.userStorage.fetchAll()
        presenter.callbackUseCase.setCallbackForm(
            page = "improve_profile",
            phone = preparedPhone.element,
            user = presenter.userStorage.fetchOne(),
            category = category,
            isHotVipPackBlocked = presenter.businessOperations.isAllowed(),
            isHotVipPackUsed = presenter.businessOperations.isSelected(),
            null
        )
        // The category is fetched again for tracking, not reused from the form call.
        val trackedCategory = presenter.userStorage.fetchAll()
        presenter.ppvAnalytics.trackCallBack(
            "improve_profile",
            preparedPhone.element,
            presenter.userStorage.fetchOne(),
            trackedCategory,
            presenter.businessOperations.isAllowed(),
            presenter.businessOperations.isSelected()
        )
        presenter.appRouter.reset()
        // If no view is attached at this point, no message is shown.
        presenter.attachedView?.showError(presenter.resourceStorage.getString(StringResources.ppv__thanks_our_manager))
    }
}
