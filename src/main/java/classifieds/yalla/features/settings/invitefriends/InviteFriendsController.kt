/*
 * Builds the invite-friends screen in Compose. A scaffold holds a top bar whose back action calls
 * the presenter, and a padded box holds one rounded container of four share rows separated by
 * dividers. Each row's click is a method reference to a matching share method on the presenter, so
 * the controller keeps no state and only turns presenter methods into UI callbacks.
 */
package classifieds.yalla.features.settings.invitefriends

import androidx.compose.material3.ExperimentalMaterial3Api
import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import classifieds.yalla.shared.compose.widgets.RoundedBox
import classifieds.yalla.shared.compose.widgets.RoundedBoxParamDivider
import classifieds.yalla.shared.compose.widgets.roundedBoxParamItem
import classifieds.yalla.shared.compose.widgets.topAppBar
import classifieds.yalla.shared.conductor.ui.ViewModelController
import androidx.compose.ui.res.colorResource
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.invite.InviteFriendsPresenter
import com.lalafo.R.string as StringResources
import androidx.compose.ui.res.stringResource
import analytics.events.Strings
import classifieds.yalla.shared.compose.theme.AppTheme

/**
 * The same presenter instance is handed to the base class through viewModels and is used directly
 * for the back and share callbacks below.
 */
class InviteFriendsController(private val viewModel: InviteFriendsPresenter) : ViewModelController(viewModels = arrayOf(viewModel)) {

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        // Content is set on the ComposeView supplied by the base class; savedViewState is not
        // read.
        view.setContent {
            AppTheme {
                // systemBarsPadding keeps the scaffold clear of the system bars. The box then adds
                // the scaffold's top and bottom padding plus a fixed 20 dp on each side; for
                // example, if the top bar takes 56 dp, the rows start 56 dp below it.
                Scaffold(
                    modifier = Modifier.systemBarsPadding(),
                    topBar = {
                        topAppBar(
                            onBackPressed = { viewModel.onBackPressed() },
                            title = stringResource(StringResources.invite_friends),
                        )
                    },
                    backgroundColor = colorResource(ColorIds.themed_contrast_background)
                ) { paddingValues ->
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(
                                start = 20.dp,
                                top = paddingValues.calculateTopPadding(),
                                end = 20.dp,
                                bottom = paddingValues.calculateBottomPadding()
                            )
                    ) {
                        // Rows appear in a fixed order inside one rounded container, with a
                        // divider only between neighbours, so four rows get three dividers.
                        RoundedBox {
                            // Labels mix ids from analytics.events.Strings and from the app's
                            // string resources; either way they are Int resource ids resolved by
                            // stringResource.
                            InviteFriendsItem(
                                stringRes = Strings.all_messenger,
                                imageRes = DrawableIds.ic_messenger,
                                onClick = viewModel::shareByFacebook
                            )
                            RoundedBoxParamDivider()
                            InviteFriendsItem(
                                stringRes = Strings.invite_friends_twitter,
                                imageRes = DrawableIds.ic_twitter,
                                onClick = viewModel::shareByTwitter
                            )
                            RoundedBoxParamDivider()
                            InviteFriendsItem(
                                stringRes = StringResources.sms,
                                imageRes = DrawableIds.ic_sms,
                                onClick = viewModel::shareBySms
                            )
                            RoundedBoxParamDivider()
                            InviteFriendsItem(
                                stringRes = StringResources.all_email,
                                imageRes = DrawableIds.ic_email,
                                onClick = viewModel::shareByEmail
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one row. The label id is resolved with stringResource, which throws if the id is not
     * a string resource. The icon is passed with Color.Unspecified as its color and no padding.
     */
    @Composable
    private fun InviteFriendsItem(stringRes: Int, imageRes: Int, onClick: () -> Unit) {
        roundedBoxParamItem(
            title = stringResource(stringRes),
            iconResId = imageRes,
            iconColor = Color.Unspecified,
            iconPadding = 0.dp,
            onClick = onClick
        )
    }
}
