package classifieds.yalla.features.main

internal suspend fun TabMenuPresenter.refreshProfileBadge() {
    val response = efficiencyUseCase.execute(userStorage.loadFeatured())
    // An empty category list leaves the stored counter and analytics untouched.
    if (response.categories.isNotEmpty()) {
        profileAnalytics.onUnViewCountView(5)
        efficiencyProfileUnreadCounterStorage.setCount(5)
    }
}
