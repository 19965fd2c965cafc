package classifieds.yalla.features.profile.my

// Loads the user and business features from the server and renders the profile.
internal suspend fun renderUserFromServer(presenter: ProfilePresenter, userId: Long) {
    // Progress and the wallet flag are shown only while tabs are ready, and both are reset after
    // the requests.
    if (presenter.isTabsReadyOf()) {
        presenter.getViewOrNull()?.showProgress()
        presenter.getWalletFlowMutable().setValue(true)
    }

    val userModel = presenter.getProfileOperations().getMyUser(userId)
    val businessState = presenter.getBusinessOperations().getCurrentBusinessFeatures(
        userModel.businessProfile == true
    )

    // Clearing tabs-ready here means later calls skip the progress and the no-ads step.
    if (presenter.isTabsReadyOf()) {
        presenter.getViewOrNull()?.showNoAds()
        presenter.setTabsReady(false)
        presenter.getWalletFlowMutable().setValue(false)
    }

    presenter.setBusinessState(businessState)
    // Loyalty is hidden whenever business features are enabled.
    presenter.getViewOrNull()?.setLoyaltyVisible(!presenter.getBusinessOperations().isEnabled())
    presenter.getViewOrNull()?.showDeleteDialog()
    presenter.getViewOrNull()?.showEmptyState2()
    presenter.onUserLoaded(userModel)
    presenter.renderBusinessProfileSuspend(businessState, false)
    presenter.loadWalletBalanceSuspend(false)
    presenter.checkLoyaltyCardFor()

    // Loyalty events are checked only when business is enabled but the account is not a business
    // one.
    if (presenter.isBusinessEnabledOf() && !businessState.isBusinessAccount()) {
        presenter.checkLoyaltyEventsFor()
    }
}
