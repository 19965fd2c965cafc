/*
 * Renders the knowledge screen in Compose from five StateFlows of the view model and sends every
 * tap, edit and back press back to it. The view model owns all state: the screen keeps nothing of
 * its own, so what shows is always the latest flow values. Questions are listed first, then the
 * callback form as the last list item. A confirmation dialog is layered over the column.
 */
package classifieds.yalla.loyalty_presentation.ui.knowledge

import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Divider
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.design_system.design.compose.button.PrimaryButton
import classifieds.yalla.shared.conductor.ui.ViewModelController
import com.lalafo.R

/**
 * Loyalty knowledge screen: the club's questions, each opening its answer on tap, and below them
 * the callback form. Once a callback request has finished, a dialog confirms it was sent.
 */
abstract class LoyaltyKnowledgeController(
    private val viewModel: LoyaltyKnowledgeViewModel,
) : ViewModelController(null, viewModel) {

    /**
     * Each collectAsState below subscribes inside the composition, so any new flow value
     * recomposes this content with no manual refresh.
     */
    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppScaffold {
                val questions by viewModel.questions.collectAsState()
                val selectedItems by viewModel.selectedItems.collectAsState()
                val form by viewModel.form.collectAsState()
                val isLoading by viewModel.isLoading.collectAsState()
                val isSending by viewModel.isSending.collectAsState()
                // systemBarsPadding keeps the top bar and the list clear of the status and
                // navigation bars.
                Column(modifier = Modifier.fillMaxSize().systemBarsPadding()) {
                    TopAppBar(
                        title = { Text(text = stringResource(R.string.loyalty_club_title), style = AppTheme.typography.toolbarTitle) },
                        navigationIcon = {
                            IconButton(onClick = { viewModel.onBackPressed() }) {
                                Icon(painter = painterResource(R.drawable.ic_close), contentDescription = null)
                            }
                        },
                    )
                    // weight(1f) gives the list all the height left under the top bar, so the form
                    // scrolls together with the questions.
                    LazyColumn(modifier = Modifier.weight(1f)) {
                        item {
                            Text(
                                text = stringResource(R.string.loyalty_club_users_asks),
                                modifier = Modifier.fillMaxWidth().padding(16.dp),
                                style = AppTheme.typography.subtitle,
                            )
                        }
                        // The index goes to onItemClick with the item, so the view model can check
                        // it against its current list before toggling.
                        itemsIndexed(questions) { index, item ->
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { viewModel.onItemClick(item, index) }
                                    .padding(16.dp)
                            ) {
                                Text(text = item.title, style = AppTheme.typography.body)
                                // The answer shows only while the item's id is in selectedItems.
                                // For example, tapping the question with id 7 adds 7 and shows its
                                // message; tapping it again removes 7 and hides it.
                                if (selectedItems.contains(item.id)) {
                                    Text(text = item.message, modifier = Modifier.padding(top = 8.dp), style = AppTheme.typography.body)
                                }
                            }
                            // One divider follows each question, indented 16dp from the start.
                            Divider(startIndent = 16.dp)
                        }
                        item {
                            Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                                Text(text = form.title, style = AppTheme.typography.subtitle)
                                // The subtitle line is drawn only when the form has one.
                                form.subTitle?.let { Text(text = it, modifier = Modifier.padding(top = 8.dp), style = AppTheme.typography.body) }
                                // The field shows form.phoneNumber, not local text, so each
                                // keystroke goes through onPhoneChanged and comes back through the
                                // form flow. The error outline appears only for a non-empty
                                // messageError, because a valid number sets it to "".
                                OutlinedTextField(
                                    value = form.phoneNumber,
                                    onValueChange = viewModel::onPhoneChanged,
                                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                                    leadingIcon = { Text(text = form.phoneCode) },
                                    placeholder = { Text(text = form.placeholder) },
                                    isError = !form.messageError.isNullOrEmpty(),
                                    singleLine = true,
                                )
                                // An empty message counts as no error, matching the "" the view
                                // model writes on valid input.
                                form.messageError?.takeIf { it.isNotEmpty() }?.let {
                                    Text(text = it, color = AppTheme.colors.error, style = AppTheme.typography.body)
                                }
                                // The button shows its loading state while isLoading is true,
                                // which covers both the form load and a send request.
                                PrimaryButton(
                                    onClick = viewModel::onSendClicked,
                                    text = stringResource(R.string.send),
                                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                                    loading = isLoading,
                                )
                            }
                        }
                    }
                }
                // While a request runs, both flags are true, so the dialog waits. It appears once
                // isLoading drops back to false and isSending is still set.
                if (isSending && !isLoading) {
                    // Dismissing and pressing OK both call hideSending. That clears isSending and
                    // removes the dialog.
                    AlertDialog(
                        onDismissRequest = viewModel::hideSending,
                        text = { Text(text = stringResource(R.string.loyalty_callback_sent)) },
                        confirmButton = {
                            TextButton(onClick = viewModel::hideSending) { Text(text = stringResource(R.string.ok)) }
                        },
                    )
                }
            }
        }
    }

    /**
     * The press is delegated to the view model, which pops to the root screen and returns true, so
     * the host treats the press as consumed.
     */
    override fun onBackPressed(): Boolean = viewModel.onBackPressed()
}
