/*
 * Builds the Compose screen for editing a user profile. onCreateView themes the view, adds a
 * Scaffold with a back-arrow top bar and collects the presenter's uiState. It hands each new state
 * to showContent, which stacks rounded boxes in a scrolling column: the user header, contact rows,
 * a preview link, the feature list, a "since" line and a delete-account button. Every click
 * handler forwards to a presenter method, so screen data comes only from EditProfileUIState. While
 * state.isLoading is true, a progress dialog is also drawn.
 */
package classifieds.yalla.features.profile.my.edit_v2

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import classifieds.yalla.features.profile.my.business.edit.models.EditProfileSocialAuth
import classifieds.yalla.shared.CharSequenceUtils
import classifieds.yalla.shared.compose.widgets.ActionButton
import classifieds.yalla.shared.compose.widgets.RoundedBoxParamItem
import classifieds.yalla.shared.compose.widgets.progressDialog
import classifieds.yalla.shared.compose.widgets.RoundedBox
import classifieds.yalla.shared.compose.widgets.roundedBoxParamDivider
import classifieds.yalla.shared.compose.widgets.roundedBoxParamItem
import classifieds.yalla.shared.compose.widgets.topAppBar
import classifieds.yalla.shared.conductor.MvpControllerCompose
import analytics.events.Strings
import androidx.compose.ui.res.stringResource as getString
import profile2.FeatureParamItem
import app.resources2.ColorIds
import app.resources2.DrawableIds
import com.lalafo.R.string as StringResources
import systembar.applyActivityBarStyle
import classifieds.yalla.shared.compose.theme.AppTheme

/**
 * The constructor argument goes to MvpControllerCompose, and the member functions reach it through
 * the inherited presenter property, because a plain constructor parameter is not visible inside
 * methods.
 */
class EditProfileController(presenter: EditProfilePresenter) :
    MvpControllerCompose<EditProfilePresenter>(presenter),
    EditProfileControllerBinding {


    @Composable
    fun showContent(modifier: Modifier, state: EditProfileUIState) {
        // One 16dp value sets the column's side insets and the height of all three spacers near
        // the bottom, so changing it changes both.
        val padding = 16.dp

        // The caller's modifier carries the Scaffold's bottom padding, and navigationBarsPadding
        // keeps the content above the system navigation bar.
        Box(
            modifier
                .fillMaxSize()
                .navigationBarsPadding()
        ) {


            // Only the sides are inset, because top and bottom padding are zero; the column's own
            // scroll state keeps long feature lists reachable.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(start = padding, end = padding, top = 0.dp, bottom = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The avatar is passed in the description slot, and showUserBox uses that slot as
                // the image URL, not as text.
                showUserBox(state.userName, state.avatar, presenter::onEditMainInfoClick)
                // A null user gives the example email here, and showContactInfo also shows the
                // example for an empty email, so both cases look the same.
                showContactInfo(
                    state.user?.email ?: getString(Strings.all_email_example),
                    state.phoneOrExample,
                    state.verifiedSubtitle,
                    state.socialAuth
                )
                // A single-row box that sends the user to the profile preview through the
                // presenter.
                RoundedBox {
                    roundedBoxParamItem(
                        title = getString(StringResources.edit_business_profile_preview),
                        iconResId = DrawableIds.ic_views_grey,
                        subTitle = getString(StringResources.edit_profile_preview_subtitle),
                        onClick = presenter::onPreviewProfileClick
                    )
                }

                // Items in state.params that are not FeatureParamItem are skipped inside
                // showFeatures.
                showFeatures(state.params)
                Spacer(Modifier.height(padding))
                // The "since" text is centred under the list, limited to two lines and ellipsized
                // past that.
                Text(
                    modifier = Modifier
                        .wrapContentWidth()
                        .align(Alignment.CenterHorizontally),
                    text = state.since,
                    color = colorResource(ColorIds.secondary_text),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.body1
                )
                Spacer(Modifier.height(padding))
                // Deleting is not done here; the click only asks the presenter to open its alert
                // dialog.
                ActionButton(
                    text = getString(StringResources.profile__delete_account),
                    onClick = presenter::openAlertDialog,
                    icon = null
                )
                Spacer(Modifier.height(padding))
            }

        }
    }

    @Composable
    fun showFeatures(params: List<Any>) {
        RoundedBox {
            // When params holds no FeatureParamItem this is -1, but then nothing is drawn. For
            // params [F, X, F] it is 2, so the F at index 0 gets a divider, X is skipped, and the
            // F at index 2 gets none.
            val lastFeatureIndex = params.indexOfLast { it is FeatureParamItem }
            params.forEachIndexed { index, modalBlock ->
                when (modalBlock) {
                    is FeatureParamItem -> {
                        // A null title is shown as empty text. The click passes the item's
                        // blockType and its current isBlocked flag, so the presenter decides what
                        // a blocked item does.
                        roundedBoxParamItem(
                            iconResId = modalBlock.iconResId,
                            title = modalBlock.title ?: "",
                            subTitle = modalBlock.subTitle,
                            isBlocked = modalBlock.isBlocked,
                            onClick = { presenter.onBlockClick(modalBlock.blockType, modalBlock.isBlocked) }
                        )
                        // A divider follows every drawn item except the last FeatureParamItem in
                        // params, so three feature items get two dividers.
                        if (index != lastFeatureIndex) roundedBoxParamDivider()
                    }
                }
            }
        }
    }

    /**
     * Draws email, phone and verification as three rows in one box, separated by two dividers;
     * auth defaults to null, which leaves the verification row without provider icons.
     */
    @Composable
    fun showContactInfo(
        email: String,
        phone: String,
        verifySubtitle: String,
        auth: EditProfileSocialAuth? = null,
    ) {
        RoundedBox {
            roundedBoxParamItem(
                title = getString(StringResources.all_email),
                iconResId = DrawableIds.ic_message,
                subTitle = if (CharSequenceUtils.isNotEmpty(email)) email else getString(Strings.all_email_example),
                onClick = presenter::onEmailClick
            )
            roundedBoxParamDivider()
            roundedBoxParamItem(
                title = getString(StringResources.edit_business_phone),
                iconResId = DrawableIds.ic_phone_call,
                subTitle = phone,
                onClick = presenter::onPhoneClick
            )
            roundedBoxParamDivider()
            // This row uses the RoundedBoxParamItem composable rather than the roundedBoxParamItem
            // helper, because it takes an images list for the provider icons.
            RoundedBoxParamItem(
                title = getString(StringResources.edit_profile_verify_title),
                icon = DrawableIds.ic_verify,
                subtitle = verifySubtitle,
                images = buildSocialIcons(auth),
                onClick = presenter::onVerificationClick
            )
        }
    }

    /**
     * The name falls back to an empty string, the subtitle is always the fixed description
     * resource, and description is loaded as the avatar image URL.
     */
    @Composable
    fun showUserBox(name: String?, description: String?, onClick: () -> Unit) {
        RoundedBox {
            RoundedBoxParamItem(
                icon = DrawableIds.ic_profile_avatar,
                iconTint = Color.Unspecified,
                iconBackground = Color.White,
                title = name ?: "",
                subtitle = getString(StringResources.edit_profile_user_description),
                large = true,
                iconPadding = 0.dp,
                imageUrl = description,
                onClick = onClick
            )
        }
    }

    /**
     * Builds the list in a fixed order (Facebook, Google, VK, OK), adding only available
     * providers, each as its verified or inactive icon. A null auth gives an empty list. Example:
     * Facebook available and verified plus Google available but unverified gives [ic_facebook,
     * ic_google_inactive].
     */
    private fun buildSocialIcons(auth: EditProfileSocialAuth?): List<Int> {
        val icons = mutableListOf<Int>()
        auth?.apply {
            if (isFacebookAvailable) {
                icons.add(if (isFacebookVerified) DrawableIds.ic_facebook else DrawableIds.ic_facebook_inactive)
            }
            if (isGoogleAvailable) {
                icons.add(if (isGoogleVerified) DrawableIds.ic_google else DrawableIds.ic_google_inactive)
            }
            if (isVKAvailable) {
                icons.add(if (isVKVerified) DrawableIds.ic_vk else DrawableIds.ic_vk_inactive)
            }

            if (isOKAvailable) {
                icons.add(if (isOKVerified) DrawableIds.ic_ok else DrawableIds.ic_ok_inactive)
            }

        }
        return icons
    }

    /**
     * Because of the safe call, nothing is styled while no activity is attached.
     */
    override fun onApplyWindowTheme() {
        activity?.applyActivityBarStyle(6, 0)
    }

    override fun onCreateView(view: ComposeView, savedInstanceState: Bundle?) {
        // Each call to setContent replaces the view's composition, so the whole tree is built here
        // once per view creation.
        view.setContent {
            AppTheme {
                // statusBarsPadding keeps the top bar clear of the status bar; the content applies
                // only the Scaffold's bottom padding.
                Scaffold(
                    modifier = Modifier.statusBarsPadding(),
                    topBar = {
                        topAppBar(
                            backgroundColor = colorResource(ColorIds.themed_contrast_background),
                            navigationIcon = painterResource(DrawableIds.ic_back_arrow_thin),
                            onNavigationClick = presenter::onBackPressed,
                            title = getString(StringResources.edit_profile)
                        )
                    },
                    backgroundColor = colorResource(ColorIds.themed_contrast_background),
                    content = { paddingValues ->
                        val state by presenter.uiState.collectAsState()
                        showContent(Modifier.padding(bottom = paddingValues.calculateBottomPadding()), state)
                        if (state.isLoading) {
                            // It is drawn after showContent in the same content block, so it
                            // appears over the form only while state.isLoading stays true.
                            progressDialog()
                        }
                    }
                )
            }

        }
    }

}
