/*
 * Rebuilds the parameter blocks with the reducer's company image step given null, and marks the
 * edit state as changed.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import blocks.BlockSummaries

class CompanyImageUpdater(private val model: ProfileParamsViewModel) {

    suspend fun update() {
        model.state.value = model.state.value.copy(
            params = BlockSummaries(
                model.editBusinessProfileReducer.reduceCompanyImage(null, model.state.value.params.items)
            ),
            changed = true
        )
    }
}
