package classifieds.yalla.features.profile.my

// Loads the selling statistics only while a view is attached.
internal suspend fun loadSellingStatistics(presenter: ProfilePresenter) {
    // With no view attached, the statistics request is never made.
    presenter.getViewOrNull()?.let {
        it.showSellingStatistic(
            presenter.getFreedomOperations().getSellingStatistic(presenter.getIsoCurrencyStorage())
        )
    }
}
