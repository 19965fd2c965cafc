/*
 * Holds no screen state beyond the scroll position: every value comes in as a parameter and every
 * user action goes out through a callback, so the caller owns the loading, error and ad state.
 * RejectedAdPageScreen chooses one body beneath a fixed top bar. RejectedAdContent lays out a
 * scrolling column once an ad is available.
 */
package classifieds.yalla.features.ad.page.my.rejected.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ads2.Ad
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.features.ad.page.my.rejected.presentation.widget.AdRejectedStatus
import classifieds.yalla.presentation_base.widget.EmptyViewUINew
import classifieds.yalla.shared.compose.widgets.loadingUI
import com.google.android.gms.maps.model.LatLng
import common.model.ErrorUiState

/**
 * Rejected ad page: the rejection status with the repost button, then the ad's own text, seller and
 * place. The loading indicator and the error view take the place of the ad while they show.
 */
@Composable
fun RejectedAdPageScreen(
    screenState: ComposeAdPageState,
    onBackPressed: () -> Unit,
    clickOnOpenPosting: () -> Unit,
    clickOnDelete: () -> Unit,
    clickOnUserInfo: () -> Unit,
    clickOnMap: (LatLng) -> Unit,
    clickOnAdRejectedLink: () -> Unit,
    clickOnRetry: () -> Unit,
    isLoading: Boolean,
    errorState: ErrorUiState,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // The top bar sits outside the when, so back and delete stay reachable while loading or
        // after an error.
        TopAppBar(
            navigationIcon = { IconButton(onClick = onBackPressed) { ComposeAdPageBackIcon() } },
            actions = { TextButton(onClick = clickOnDelete) { ComposeAdPageDeleteLabel() } },
        )
        val ad = screenState.ad
        // Branches are checked in order: loading wins over an error, and an error wins over a
        // loaded ad. Example: isLoading true with both error flags set still shows only the
        // loader. When none matches, as with no ad and no error, nothing shows under the bar.
        when {
            isLoading -> loadingUI(true)
            // Either flag shows the empty view. It receives both flags to choose its message and
            // sends its action to clickOnRetry.
            errorState.showNetworkErrorMessage || errorState.showUnknownErrorMessage -> EmptyViewUINew(
                onActionClick = clickOnRetry,
                showNetworkError = errorState.showNetworkErrorMessage,
                showUnexpectedError = errorState.showUnknownErrorMessage
            )
            ad != null -> RejectedAdContent(ad, clickOnOpenPosting, clickOnUserInfo, clickOnMap, clickOnAdRejectedLink)
        }
    }
}

@Composable
private fun RejectedAdContent(
    ad: Ad,
    clickOnOpenPosting: () -> Unit,
    clickOnUserInfo: () -> Unit,
    clickOnMap: (LatLng) -> Unit,
    clickOnAdRejectedLink: () -> Unit,
) {
    // The column scrolls on its own remembered state, so a long title or description does not push
    // the seller and city rows out of reach.
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        AdRejectedStatus(
            onOpenPostingClick = clickOnOpenPosting,
            onAdRejectedLinkClick = clickOnAdRejectedLink,
            rejectedReason = ad.rejectedReason,
        )
        Text(
            text = ad.title,
            modifier = Modifier.padding(Spacing.medium),
            style = AppTheme.typography.title,
        )
        Text(
            text = ad.description,
            modifier = Modifier.padding(horizontal = Spacing.medium),
            style = AppTheme.typography.body,
        )
        // The seller row is left out entirely when the ad has no user, so clickOnUserInfo then has
        // nothing to fire from.
        ad.user?.let { user ->
            Text(
                text = user.username,
                modifier = Modifier.clickable(onClick = clickOnUserInfo).padding(Spacing.medium),
                style = AppTheme.typography.body,
                color = AppTheme.colors.link,
            )
        }
        // The map callback gets a LatLng built from the ad's lat and lng at the moment of the
        // click.
        Text(
            text = ad.city,
            modifier = Modifier.clickable { clickOnMap(LatLng(ad.lat, ad.lng)) }.padding(Spacing.medium),
            style = AppTheme.typography.body,
            color = AppTheme.colors.link,
        )
    }
}
