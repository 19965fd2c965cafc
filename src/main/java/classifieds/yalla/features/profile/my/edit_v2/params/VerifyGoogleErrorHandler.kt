package classifieds.yalla.features.profile.my.edit_v2.params

/**
 * Clears the loading flag, then passes the throwable to the Google auth interactor to log and
 * show.
 */
class VerifyGoogleErrorHandler(private val viewModel: ProfileParamsViewModel) {

    suspend fun run(e: Throwable) {
        viewModel.state.value = viewModel.state.value.copy(isLoading = false)
        viewModel.googleAuthInteractor.logError(e)
        viewModel.googleAuthInteractor.showAuthError(e)
    }
}
