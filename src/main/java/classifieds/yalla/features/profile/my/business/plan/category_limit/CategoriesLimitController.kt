/*
 * Shows a screen of per-category ad limits: a category list that may also hold a campaign callback
 * form, a row of selectable tabs over the list, and a submit button pinned to the bottom. Every
 * piece of screen state comes from view model flows collected with collectAsState, so each new
 * emission recomposes the affected part. User actions (back, tab choice, category tap, phone
 * edits, send, submit) are passed straight back to view model methods. The tab row is measured at
 * runtime, and its height becomes the list's top padding so the first rows are not drawn under the
 * tabs.
 */
package classifieds.yalla.features.profile.my.business.plan.category_limit

import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.campaign.CampaignCallBackVM
import profile.limit.ProfileCategoryLimitVM
import classifieds.yalla.features.payment.ppv.widget.CallBackUi
import classifieds.yalla.shared.compose.widgets.LoadingUI
import classifieds.yalla.design_system.design.compose.button.PrimaryButton
import classifieds.yalla.shared.compose.widgets.ProgressDialog
import classifieds.yalla.shared.compose.widgets.SubmitButtonPanel
import classifieds.yalla.shared.compose.widgets.ChipsGreenOutlinedButton
import classifieds.yalla.shared.compose.widgets.TopAppBar
import classifieds.yalla.shared.compose.widgets.setSystemUiWithSubmitPanel
import classifieds.yalla.shared.conductor.ui.ViewModelController
import app.business.validation.ValidationResult
import app.theme2.AppTheme
import category.top.component.TopCategoryItem
import com.lalafo.R as ColorsR
import com.lalafo.R as StringsR

class CategoriesLimitController(
    private val bundle: CategoriesLimitBundle,
    private val viewModel: CategoriesLimitViewModel
) : ViewModelController(bundle, viewModel) {

    override fun setupViewModel() {
        super.setupViewModel()
        // The bundle reaches the view model only after the base class setup has run.
        viewModel.setBundle(bundle)
    }

    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        // Content is set once here; all later changes come from recomposition driven by the
        // collected flows.
        view.setContent {
            setSystemUiWithSubmitPanel()
            AppTheme {
                Scaffold(
                    containerColor = colorResource(ColorsR.color.themed_controller_background),
                    topBar = {
                        AppBar()
                    },
                    content = { padding ->
                        ScaffoldBody(padding)
                    },
                )
            }
        }
    }

    @Composable
    private fun AppBar() {
        TopAppBar(
            title = stringResource(StringsR.string.ppv__ads_limit),
            onNavigate = { viewModel.onBackPressed() },
        )
    }

    @Composable
    private fun ScaffoldBody(padding: PaddingValues) {
        // The loading state has two flags: loading swaps the whole content for a full-screen
        // loader, while loadingDialog shows a progress dialog on top of content that stays
        // visible.
        val isLoading by viewModel.isLoading().collectAsState()

        AnimatedVisibility(
            visible = !isLoading.loading,
            modifier = Modifier.padding(padding),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            ContentUI()
        }

        // LoadingUI is composed on every pass and gets the flag itself, so it decides when to show
        // anything.
        LoadingUI(isLoading.loading)
        if (isLoading.loadingDialog) {
            ProgressDialog()
        }
    }

    @Composable
    private fun ContentUI() {
        Box(modifier = Modifier.fillMaxSize()) {

            // Measured height in pixels of the tabs row drawn over the top of the list
            var bottomPadding by remember { mutableStateOf(0) }
            // Density turns the measured pixel height into dp for contentPadding.
            val localDensity = LocalDensity.current

            val itemsFlow by viewModel.getCategoriesFlow().collectAsState()
            // The top padding matches the tab row height, because the Box draws the row over the
            // list. It is 0 until the first measurement, so the first frame starts the list at the
            // very top. The bottom 80.dp leaves room for the submit panel.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(
                    top = with(localDensity) { bottomPadding.toDp() },
                    bottom = 80.dp
                )
            ) {
                // Items that are neither a category nor a callback form take a slot but draw
                // nothing.
                items(itemsFlow) { item ->
                    when (item) {
                        is ProfileCategoryLimitVM -> {
                            // A category without children is shown disabled and with no arrow, so
                            // only categories that have children lead to openSubcategories.
                            TopCategoryItem(
                                title = item.name,
                                subtitle = null,
                                imageUrl = item.iconImage,
                                showArrow = item.children.isNotEmpty(),
                                enabled = item.children.isNotEmpty(),
                                onItemClick = { viewModel.openSubcategories(item) }
                            )
                        }

                        is CampaignCallBackVM -> {
                            CampaignCallbackForm(item = item)
                        }

                        else -> {}
                    }
                }
            }

            val tabsState by viewModel.getTabsFlow().collectAsState()
            // The row is composed after the list, so it sits on top of it. Its opaque background
            // keeps list rows from showing through as they scroll beneath.
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(color = colorResource(ColorsR.color.themed_controller_background))
                    .padding(vertical = 4.dp)
                    .onSizeChanged {
                        // Every height change writes state, which recomposes the list with the new
                        // top padding.
                        bottomPadding = it.height
                    },
                contentPadding = PaddingValues(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                items(tabsState.tabs) { tab ->
                    val selected = tabsState.selectedTab
                    // Chips are matched by id, so an equal tab from a new emission still shows as
                    // selected. A null selectedTab leaves no chip selected.
                    val isSelected = tab.id == selected?.id
                    ChipsGreenOutlinedButton(
                        modifier = Modifier
                            .wrapContentWidth()
                            .height(36.dp)
                            .padding(horizontal = 4.dp),
                        onClick = {
                            viewModel.onTabSelected(tab)
                        },
                        selected = isSelected,
                        text = tab.name,
                    )
                }
            }

            // The button label is text taken from the phone input flow.
            val buttonLabel by viewModel.getPhoneInputFlow().collectAsState()
            SubmitButtonPanel(
                modifier = Modifier.align(Alignment.BottomCenter),
            ) {
                PrimaryButton(
                    modifier = Modifier
                        .height(45.dp)
                        .fillMaxWidth(),
                    onClick = viewModel::submitResult,
                    text = buttonLabel,
                )
            }
        }
    }

    @Composable
    fun CampaignCallbackForm(
        item: CampaignCallBackVM,
    ) {

        // Validation state is read here, so the send lambda below checks the latest result at tap
        // time.
        val validationState by viewModel.getPhoneStateFlow().collectAsState()
        // This is the same loading flow the screen uses; only its dialog flag marks the form as
        // sending.
        val sending by viewModel.isLoading().collectAsState()

        // The phone code is captured once per composition, so a click reports the code this item
        // held when it was last composed.
        val code = item.phoneCode
        // The form's text comes from item fields, so edits only show once the view model emits an
        // updated item.
        CallBackUi(
            onCodeClicked = { viewModel.onPhoneCodeClicked(code) },
            onPhoneChanged = { if (it != item.phoneNumber) viewModel.onPhoneChanged(it) },
            // Sending is only allowed once the entered phone passed validation
            onSend = { if (validationState is ValidationResult.PriceValidationOk) viewModel.onSendClicked(item) },
            title = item.title,
            phoneCode = item.phoneCode,
            phone = item.phoneNumber,
            hint = item.phoneCode.hint,
            error = validationState.message,
            focusRequester = null,
            isLoading = sending.loadingDialog,
            isSent = item.isSent,
            isPhoneCodeEnabled = item.isMultiPhoneCode,
        )

    }

}
