/*
 * Reports page selections: each time the value read from the pager state changes, snapshotFlow
 * emits it and RewardPageCollector looks up that page's reward.
 */
package classifieds.yalla.loyalty_presentation.ui.onboarding

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshotFlow

import classifieds.yalla.loyalty.domain.model.LoyaltyRewardType

/**
 * Suspends for as long as the collection runs, so it needs a coroutine that can be cancelled, such
 * as a launched effect.
 */
private suspend fun OnboardingContentPageEffect(
    pagerState: PagerState,
    pages: List<Pair<LoyaltyRewardType, @Composable () -> Unit>>,
    dialog: LoyaltyOnboardingDialog
) = snapshotFlow { pagerState.P() }.collect(RewardPageCollector(pages, dialog))
