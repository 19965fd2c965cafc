/*
 * Rebuilds the state's params through the reducer with a null company avatar, keeping other
 * fields.
 */
package classifieds.yalla.features.profile.my.business.edit

internal suspend fun EditBusinessProfilePresenter.onCreate7() {
    stateFlow.value.apply {
        stateFlow.value = copy(params = reducer.reduceCompanyAvatar(null, params))
    }
}
