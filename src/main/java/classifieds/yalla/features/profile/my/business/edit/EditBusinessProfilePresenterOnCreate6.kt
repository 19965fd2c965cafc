/*
 * Rebuilds the state's params through the reducer with a null company image, keeping other fields.
 */
package classifieds.yalla.features.profile.my.business.edit

internal suspend fun EditBusinessProfilePresenter.onCreate6() {
    stateFlow.value.apply {
        stateFlow.value = copy(params = reducer.reduceCompanyImage(null, params))
    }
}
