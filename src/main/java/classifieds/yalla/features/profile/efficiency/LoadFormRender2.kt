/*
 * Passes the state held in a shared mutable reference to the presenter's renderState when run is
 * called.
 */
package classifieds.yalla.features.profile.efficiency

import models.ProfileEfficiencyState
import kotlin.jvm.internal.Ref

private class LoadFormRender2(
    presenter: ProfileEfficiencyPresenter,
    state: Ref.ObjectRef<ProfileEfficiencyState>,
) {
    private val presenter: ProfileEfficiencyPresenter = presenter
    private val state: Ref.ObjectRef<ProfileEfficiencyState> = state

    public fun run() {
        // The element is read at call time, so changes made to the reference after construction
        // are the ones rendered.
        presenter.renderState(state.element)
    }
}
