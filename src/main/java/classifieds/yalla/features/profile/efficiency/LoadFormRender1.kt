/*
 * Hands a profile efficiency state to the presenter's renderState, taking it from a shared mutable
 * reference only when run is called.
 */
package classifieds.yalla.features.profile.efficiency

import models.ProfileEfficiencyState
import kotlin.jvm.internal.Ref

private class LoadFormRender1(
    presenter: ProfileEfficiencyPresenter,
    state: Ref.ObjectRef<ProfileEfficiencyState>,
) {
    private val presenter: ProfileEfficiencyPresenter = presenter
    /**
     * Because the reference is kept and not its value, run renders whatever was stored last, not
     * what it held at construction.
     */
    private val state: Ref.ObjectRef<ProfileEfficiencyState> = state

    public fun run() {
        presenter.renderState(state.element)
    }
}
