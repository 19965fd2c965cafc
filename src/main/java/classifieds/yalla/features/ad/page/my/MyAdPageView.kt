/*
 * Display contract for the my-ad page: list items, edit and share visibility, promotion info, and
 * one of three ad states with the actions each allows.
 */
package classifieds.yalla.features.ad.page.my

import classifieds.yalla.shared.conductor.ViewMarker
import common.model.Identifiable

interface MyAdPageView : ViewMarker {
    fun showShareMenuItem()
    fun setModel(model: List<Identifiable>)
    fun setEditBtnVisibility(visible: Boolean)
    fun setActiveState(deactivate: Boolean, sell: Boolean)
    fun setDeactivatedState(delete: Boolean, activate: Boolean)
    fun setFreedomState()
    fun showPromotion(isPpvActive: Boolean, isActiveButton11Experiment: Boolean)
}
