package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.features.ad.postingv2.edit.location.EditLocationEvent

private object LocationRequestFilter: (EditLocationEvent) -> Boolean {

    // 457 is the request code of the profile location editor
    override fun invoke(it: EditLocationEvent): Boolean {
        // Location edits carrying any other request code are dropped.
        return it.requestCode == 457
    }
}
