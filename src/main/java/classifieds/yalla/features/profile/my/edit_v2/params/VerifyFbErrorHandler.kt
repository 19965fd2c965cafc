/*
 * Clears the loading flag, then hands the throwable to the Facebook interactor to show an error.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

class VerifyFbErrorHandler(private val viewModel: ProfileParamsViewModel) {

    suspend fun run(e: Throwable) {
        viewModel.state.value = viewModel.state.value.copy(isLoading = false)
        viewModel.facebookInteractor.showError(e)
    }

}
