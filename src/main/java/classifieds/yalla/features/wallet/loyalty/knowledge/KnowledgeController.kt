/*
 * Renders the loyalty-program knowledge screen as a Compose view inside a conductor controller,
 * reading all of its state from KnowledgeViewModel flows and sending every user action back to
 * that view model. onCreateView builds the themed scaffold with a close button, a thank-you
 * snackbar driven by formState and a footer driven by loading, then hands the body to ContentUI.
 * ContentUI fills one lazy list with a highlighted title, a description, a benefits card,
 * expandable questions and, when present, a callback phone form. Which questions are open is kept
 * in the view model as a collection of ids, so the composables here hold no state and simply
 * recompose when the flows emit.
 */
package classifieds.yalla.features.wallet.loyalty.knowledge

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lalafo.R
import classifieds.yalla.features.payment.ppv.widget.CallBackUI
import classifieds.yalla.features.wallet.loyalty.widgets.coloredIconTextUI
import classifieds.yalla.shared.SnackbarView
import classifieds.yalla.shared.compose.theme.AppShapes
import classifieds.yalla.shared.compose.theme.Theme
import classifieds.yalla.shared.compose.widgets.AppBar
import classifieds.yalla.shared.compose.widgets.AppBarsView
import classifieds.yalla.shared.compose.widgets.AppDivider
import classifieds.yalla.shared.compose.widgets.Footer
import classifieds.yalla.shared.conductor.BaseController
import form.CallBackFormState

/**
 * The controller keeps no UI state of its own; everything drawn is collected from viewModel, and
 * the same view model is passed up to BaseController.
 */
class KnowledgeController(private val viewModel: KnowledgeViewModel): BaseController(null, viewModel) {

    override fun onCreateView(view: ComposeView) {
        view.setContent {
            Theme {
                AppBarsView(
                    colorResource(R.color.themed_controller_background),
                    colorResource(R.color.themed_message_background)
                )
                // The snackbar shows only when this value equals true, so both null and false hide
                // it; resetSnackbarValue is given to the snackbar so the view model can clear the
                // flag again.
                val showToast by viewModel.formState.collectAsState()
                Scaffold(
                    topBar = {
                        AppBar(
                            leftIcon = painterResource(R.drawable.ic_close),
                            onLeftClick = viewModel::onBackPressed
                        )
                    },
                    snackbarHost = {
                        if (showToast == true) {
                            SnackbarView(
                                stringResource(R.string.ppv__thanks_our_manager_will_contact_you_as_soon_as_possible),
                                viewModel::resetSnackbarValue
                            )
                        }
                    },
                ) { paddingValues ->
                    ContentUI(modifier = Modifier.fillMaxSize().imePadding().padding(bottom = paddingValues.calculateBottomPadding()))
                    val loading by viewModel.loading.collectAsState()
                    // The footer is composed only while loading.footer is true, and it sits in the
                    // same content lambda as the list rather than in a scaffold slot.
                    if (loading.footer) Footer()
                }
            }
        }
    }

    @Composable
    fun ContentUI(modifier: Modifier) {
        // All three flows are collected here, so a change to the questions, the expanded ids or
        // the form recomposes the whole list.
        val knowledgeItems by viewModel.questions.collectAsState()
        val expandedIds by viewModel.selectedItemsFlow.collectAsState()
        val callBackForm by viewModel.formStateFlow.collectAsState()
        // List order is fixed: title, description, benefits card, a 12dp gap, the questions, then
        // the optional callback form at the very end.
        LazyColumn(modifier) {
            item {
                TitleUI()
            }
            item {
                DescriptionUI()
            }
            item {
                BenefitsCard()
            }
            item {
                Spacer(Modifier.height(12.dp))
            }
            // Items are keyed by item.id so each row keeps its identity when the list changes;
            // LazyColumn rejects duplicate keys, so ids must be unique, and both the item and its
            // index go to onItemClick.
            itemsIndexed(
                items = knowledgeItems,
                key = { index, item -> item.id }
            ) { index, item ->
                ExpandableInfo(
                    title = item.title,
                    description = item.text,
                    isExpanded = expandedIds.contains(item.id),
                    onExpandClick = { viewModel.onItemClick(item, index) }
                )
            }
            // The form item exists only while formStateFlow holds a non-null state; emitting null
            // removes it from the end of the list.
            callBackForm?.let { form ->
                item {
                    CallBackForm(form)
                }
            }
        }
    }

    @Composable
    private fun BenefitsCard() {
        // The first padding comes before background, so the blue card is inset 16dp from the
        // screen edges, while the second padding adds 16dp inside the card above and below its
        // rows.
        Column(
            modifier = Modifier.padding(16.dp)
                .background(colorResource(R.color.themed_light_blue_background), AppShapes.medium)
                .padding(top = 16.dp, bottom = 16.dp)
        ) {
            Text(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                text = stringResource(R.string.loyalty_why_beneficial),
                style = MaterialTheme.typography.h6.copy(fontSize = 16.sp, lineHeight = 24.sp),
                color = colorResource(R.color.primary_text)
            )
            coloredIconTextUI(R.string.loyalty_business_txt1, R.drawable.ic_arrows_up)
            coloredIconTextUI(R.string.loyalty_cashback_percent, R.drawable.ic_percent)
            // Only this row passes an explicit colour, orange; the other three use the
            // two-argument call.
            coloredIconTextUI(R.string.loyalty_business_text3, R.drawable.ic_clock, R.color.orange)
            coloredIconTextUI(R.string.loyalty_business_text4, R.drawable.ic_promotion)
        }
    }

    /**
     * The caller decides whether a question is open and what a tap does; tapping the header only
     * invokes onExpandClick and changes nothing locally.
     */
    @Composable
    fun ExpandableInfo(
        title: String,
        description: String,
        isExpanded: Boolean,
        onExpandClick: () -> Unit
    ) {
        // The background colour switches with isExpanded, so an open question is shaded
        // differently from a closed one.
        Column(
            modifier = Modifier
                .background(colorResource(if(isExpanded) R.color.themed_phone_block_background else R.color.themed_button_light_disabled_background)),
        ) {
            Row(
                modifier = Modifier
                    .clickable(onClick = onExpandClick)
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = title,
                    style = MaterialTheme.typography.subtitle1,
                    color = colorResource(R.color.primary_text)
                )
                // The arrow points up when the question is open and down when it is closed; it has
                // no content description.
                Icon(
                    painter = painterResource(if (isExpanded) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down_3),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 16.dp).size(14.dp)
                )
            }
            // The divider is drawn in both states, indented 16dp from the start edge.
            AppDivider(Modifier.fillMaxWidth(), startIndent = 16.dp)
            // The answer text is composed only while expanded, so a closed question is just the
            // header row and the divider.
            if (isExpanded) Text(
                modifier = Modifier.padding(16.dp),
                text = description,
                style = MaterialTheme.typography.body2,
                color = colorResource(R.color.primary_text)
            )
        }
    }

    @Composable
    private fun CallBackForm(formState: CallBackFormState) {
        // Copies the CallBackFormState fields into CallBackUI; phone edits, send taps and taps on
        // the phone code all go to viewModel, and no footer text is shown.
        CallBackUI(
            onSendClicked = viewModel::onSendClicked,
            phoneCode = formState.phoneCode,
            textFieldPlaceholder = formState.countryPhoneCode.hint,
            textFieldText = formState.phoneNumber,
            textFieldValue = formState.countryPhoneCode,
            errorMessage = formState.errorMessage,
            footerText = null,
            onPhoneChanged = viewModel::onPhoneValueChanged,
            phoneCodeFlag = formState.showPhoneCodeFlag,
            phoneText = formState.showPhoneText,
            buttonText = formState.buttonText,
            onPhoneCodeClicked = { viewModel.openPhoneCodePicker() },
        )
    }

    @Composable
    private fun DescriptionUI() {
        Text(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            style = MaterialTheme.typography.body1,
            text = stringResource(R.string.loyalty_program_is),
            color = colorResource(R.color.primary_text)
        )
    }

    @Composable
    private fun TitleUI() {
        Text(
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.h4.copy(fontSize = 32.sp, lineHeight = 48.sp),
            text = buildAnnotatedString {
                // The club name inside the description is highlighted
                val clubName = stringResource(R.string.lalafo_club)
                // The description is split around the club name; for a description "Join X today"
                // with clubName "X", s is ["Join ", " today"], giving "Join " plus a blue "X" plus
                // " today".
                val s = stringResource(R.string.loyalty_club_description).split(clubName)
                append(s.first())
                // Only the club name gets the blue SpanStyle; the text around it keeps the primary
                // text colour set on the Text.
                withStyle(SpanStyle(color = colorResource(R.color.blue))) { append(clubName) }
                append(s.last())
            },
            color = colorResource(R.color.primary_text)
        )
    }
}
