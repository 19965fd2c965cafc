/*
 * Renders the business profile management screen in Compose inside a Conductor controller that
 * takes its ViewModelController base from the given view model. The screen body collects the view
 * model's categories, loadingFlow and errorCodeFlow. It then shows either the retry column or a
 * LazyColumn, where ItemUI picks each row by the item's runtime type. Every click, retry, back
 * press, phone edit and send goes to a viewModel method. The only screen state the controller
 * keeps is the typed phone text, which it mirrors to the view model on each keystroke.
 */
package classifieds.yalla.features.profile.my.business.management

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.business.validation.ValidationResult
import app.campaign.CampaignCallBackVM
import app.feed.title.FeedTitleVM
import category.top.component.TopCategoryItemNew
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.shared.compose.widgets.PrimaryButton
import classifieds.yalla.shared.compose.widgets.loadingUI
import classifieds.yalla.shared.compose.widgets.topAppBar
import classifieds.yalla.shared.conductor.ui.ViewModelController
import com.lalafo.R
import profile.limit.ProfileCategoryLimitVM
import profile.management.widgets.ProfileAboutDiscount
import profile.management.widgets.ProfileBusinessLevel
import profile.management.widgets.ProfileButton
import profile.management.widgets.ProfileInfoLink
import profile.management.widgets.ProfileSeeAllLimits
import profile.viewmodels.ProfileAboutDiscountVM
import profile.viewmodels.ProfileBusinessLevelVM
import profile.viewmodels.ProfileButtonVM
import profile.viewmodels.ProfileDividerVM
import profile.viewmodels.ProfileInfoLinkVM
import profile.viewmodels.ProfileSeeAllVM

/**
 * Business profile management: promo code entry, plan level, free ad limits (top three and a
 * see-all row), the bonus block and the callback form. A spinner shows while loading, a retry
 * when the load failed (errorCodeFlow != 0).
 */
class ProfileManagementController(
    private val viewModel: ProfileManagementViewModel
) : ViewModelController(null, viewModel) {

    /**
     * Content is set once here; each flow read below through collectAsState recomposes only the
     * parts that read it when it emits.
     */
    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppTheme {
                AppScaffold(
                    modifier = Modifier.systemBarsPadding(),
                    topBar = {
                        topAppBar(
                            title = stringResource(R.string.profile_management),
                            onBackClick = { viewModel.onBackPressed() }
                        )
                    },
                ) { paddings ->
                    val items by viewModel.categories.collectAsState()
                    val loading by viewModel.loadingFlow.collectAsState()
                    val errorCode by viewModel.errorCodeFlow.collectAsState()
                    // Any non-zero code replaces the whole list. Code 1 adds the no-connection
                    // text above the retry button, while any other non-zero code, say 2, shows the
                    // retry button alone.
                    if (errorCode != 0) {
                        Column(
                            modifier = Modifier.fillMaxSize().padding(paddings),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            if (errorCode == 1) {
                                Text(text = stringResource(R.string.all_no_internet_connection), color = AppTheme.colors.text.primary)
                            }
                            PrimaryButton(Modifier.padding(16.dp), viewModel::onRetry, stringResource(R.string.all_retry))
                        }
                    } else {
                        // No key is passed to items, so rows are tracked by position; the list is
                        // whatever the categories flow last emitted, in that order.
                        LazyColumn(modifier = Modifier.fillMaxSize().padding(paddings)) {
                            items(items) { item -> ItemUI(item) }
                        }
                    }
                    // This is drawn after both branches, so the loading overlay sits over the list
                    // or the error column alike. It shows when either the loading or the
                    // loadingDialog flag is set.
                    loadingUI(loading.loading || loading.loadingDialog)
                }
            }
        }
    }

    @Composable
    private fun ItemUI(item: ProfileListItem) {
        // The when is a statement over the broad ProfileListItem type, so an item of any type not
        // listed here renders nothing rather than failing.
        when (item) {
            is FeedTitleVM -> Text(
                text = item.text,
                style = AppTheme.typography.title,
                color = AppTheme.colors.text.primary,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
            )
            is ProfileDividerVM -> Divider()
            is ProfileButtonVM -> ProfileButton(item, viewModel::onPromoCodeClick)
            is ProfileBusinessLevelVM -> ProfileBusinessLevel(item, viewModel::onPlanSelectionClick)
            is ProfileCategoryLimitVM -> TopCategoryItemNew(
                title = item.name,
                subtitle = item.limits,
                imageUrl = item.iconImage,
                showArrow = item.children.isNotEmpty(),
                isProSeller = item.isPaid,
                onItemClick = { viewModel.onCategoryLimitClick(item) }
            )
            is ProfileSeeAllVM -> ProfileSeeAllLimits(item, viewModel::onTopCategoriesLimitClick)
            is ProfileAboutDiscountVM -> ProfileAboutDiscount(item)
            is ProfileInfoLinkVM -> ProfileInfoLink(item, viewModel::onLinkClick)
            is CampaignCallBackVM -> CallBackFormUI(item)
        }
    }

    /** The callback form: phone code (opens the code picker), phone number and send. */
    @Composable
    private fun CallBackFormUI(item: CampaignCallBackVM) {
        // sendState may be null; then the field is not marked as an error and no message shows.
        val sendState by viewModel.sendStateFlow.collectAsState()
        // remember has no key, so the field takes item.phoneNumber only on first composition; a
        // later item with a different number does not reset what was typed.
        var phone by remember { mutableStateOf(item.phoneNumber) }
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Text(text = item.title, style = AppTheme.typography.title, color = AppTheme.colors.text.primary)
            item.subTitle?.let { Text(text = it, style = AppTheme.typography.body, color = AppTheme.colors.text.secondary) }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The shown code comes from item.phoneCode, so it changes only when a new item is
                // rendered.
                TextButton(onClick = viewModel::onEditPhoneCodeClick) { Text(text = item.phoneCode.code) }
                TextField(
                    value = phone,
                    onValueChange = {
                        phone = it
                        viewModel.onPhoneChanged(it)
                    },
                    isError = sendState is ValidationResult.Invalid || sendState is ValidationResult.Error,
                    modifier = Modifier.weight(1f)
                )
            }
            // A message shows only if it is non-empty and the state is not Valid. A Valid state
            // with text stays hidden, and an Invalid state with an empty message also shows
            // nothing.
            sendState?.message?.takeIf { it.isNotEmpty() && sendState !is ValidationResult.Valid }?.let {
                Text(text = it, style = AppTheme.typography.body, color = MaterialTheme.colors.error)
            }
            // onSendClicked receives no phone value from here; the typed number reaches the view
            // model only through the onPhoneChanged calls above.
            PrimaryButton(Modifier.fillMaxWidth().padding(top = 16.dp), viewModel::onSendClicked, stringResource(R.string.all_send))
        }
    }
}
