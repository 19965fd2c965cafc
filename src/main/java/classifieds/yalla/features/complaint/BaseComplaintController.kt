/*
 * Builds an abstract complaint screen in Compose, where a subclass supplies only the title
 * resource and the view model. The screen reads reason items, a send-enabled flag and a loading
 * flag from the view model's state flows. It forwards every user action back to the view model
 * through onReasonClick, onReportClick or onBackPressed, hiding the soft keyboard first except for
 * description edits. Updated reasons come back through reasonItemsFlow, so the list redraws from
 * view model state rather than from local state.
 */
package classifieds.yalla.features.complaint

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import classifieds.yalla.shared.compose.widgets.setSystemUiDefault
import classifieds.yalla.shared.compose.widgets.RadioButtonUI
import classifieds.yalla.shared.compose.widgets.PrimaryButton
import classifieds.yalla.shared.compose.widgets.progressDialog
import classifieds.yalla.shared.compose.widgets.topAppBar
import classifieds.yalla.shared.conductor.TabMenuHidingListener
import classifieds.yalla.shared.conductor.ui.ViewModelController
import com.bluelinelabs.conductor.ControllerArgs
import app.complaint.ComplaintReasonVM
import com.lalafo.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.ui.res.stringResource
import app.theme2.AppTheme
import com.lalafo.R as TranslationsR
import complaint.widget.ComplaintReasonWithMessage

abstract class BaseComplaintController(
  viewModel: BaseComplaintViewModel, args: ControllerArgs?
) : ViewModelController(args, viewModel) {
  /**
   * Exposes the constructor argument with its BaseComplaintViewModel type, so subclasses and the
   * composables below can reach its flows.
   */
  protected val viewModel = viewModel
  init {
    // Registered once per controller instance in init, before any view is created.
    addLifecycleListener(TabMenuHidingListener())
  }
  /**
   * Read during composition inside onCreateView, so a subclass must return a valid string resource
   * id by then.
   */
  abstract val titleRes: Int
  override fun onCreateView(view: ComposeView, state: Bundle?) {
    view.setContent {
      AppTheme {
        setSystemUiDefault()
        val keyboard = LocalSoftwareKeyboardController.current
        Scaffold(modifier = Modifier.statusBarsPadding(), topBar = {
          topAppBar(navigationIcon = painterResource(id = R.drawable.ic_close),
            title = stringResource(titleRes),
            onNavigationClick = {
              keyboard?.hide()
              viewModel.onBackPressed()
            })
        },
          backgroundColor = colorResource(id = R.color.themed_controller_background),
          content = { paddingValues ->
            ContentUI(Modifier.fillMaxSize().padding(bottom = paddingValues.calculateBottomPadding()))
          })
      }
    }
  }

  @Composable
  fun ContentUI(modifier: Modifier) {
    Box(modifier) {
      val insets = WindowInsets.ime
      val density = LocalDensity.current
      // The keyboard inset is read in pixels and converted to dp; it is zero while the keyboard is
      // hidden, which leaves bottomPadding at 80.dp.
      val imeHeight = with(density) { insets.getBottom(density).toDp() }
      // Keep the content scrollable above the send button
      val bottomPadding = imeHeight + 80.dp
      val reasons by viewModel.reasonItemsFlow.collectAsState()
      val scrollState = rememberScrollState()
      val scope = rememberCoroutineScope()
      // At density 3 this is 240 pixels; it is added to every scroll target computed below.
      val heightOfTabItem = with(LocalDensity.current) { 80.dp.toPx() }.toInt()
      // This is a plain var, not Compose state, so it resets to 0 on each recomposition and
      // writing it never triggers one.
      var scrollToPosition = 0
      val keyboard = LocalSoftwareKeyboardController.current
      Column(modifier = Modifier.fillMaxSize().verticalScroll(scrollState).padding(
        bottom = bottomPadding
      ), verticalArrangement = Arrangement.Top) {
        Text(text = stringResource(TranslationsR.string.ad_complaint_select_a_reason_title),
          modifier = Modifier.padding(16.dp, top = 12.dp, end = 16.dp),
          color = colorResource(id = R.color.primary_text),
          fontWeight = FontWeight.Medium,
          style = MaterialTheme.typography.subtitle1)
        // Items that are not ComplaintReasonVM are skipped and draw nothing.
        reasons.forEach {
          if (it is ComplaintReasonVM) {
            when (it.isDescriptionRequired) {
              // The checked flag is not changed locally; a copy goes to the view model, and the
              // new value appears only after reasonItemsFlow emits.
              false -> RadioButtonUI(name = it.title, selected = it.isChecked,
                onClick = { checked ->
                  keyboard?.hide()
                  viewModel.onReasonClick(it.copy(isChecked = checked))
                })
              // The target is the scroll offset plus the widget's root y plus 80.dp in pixels; for
              // example, 100 + 240 + 500 gives 840.
              true -> ComplaintReasonWithMessage(Modifier.onGloballyPositioned { coordinates ->
                scrollToPosition = scrollState.value + heightOfTabItem + coordinates.positionInRoot().y.toInt()
              }, it, { data ->
                keyboard?.hide()
                // The widget's own data object is passed unchanged, while a description edit sends
                // a copy carrying the new text.
                viewModel.onReasonClick(data)
              }, { description ->
                viewModel.onReasonClick(it.copy(description = description))
              }, it.description ?: "", { focus ->
                if (focus.isFocused) scope.launch {
                  // Runs only when the field gains focus and waits 200 ms, so the scroll uses
                  // whatever position the layout callback has stored by then.
                  delay(200)
                  scrollState.animateScrollTo(scrollToPosition)
                }
              })
            }
          }
        }
      }
      val isSendEnabled by viewModel.reasonSelectedFlow.collectAsState()
      // The button sits over the column's bottom padding and is lifted by both navigation bar and
      // keyboard insets; it stays disabled until reasonSelectedFlow emits true.
      PrimaryButton(modifier = Modifier.align(Alignment.BottomCenter).navigationBarsPadding().imePadding(),
        onClick = {
          keyboard?.hide()
          viewModel.onReportClick()
        },
        enabled = isSendEnabled,
        title = stringResource(TranslationsR.string.all_send))
      val isLoading by viewModel.isLoading.collectAsState()
      // The dialog is composed only while isLoading is true and leaves the composition when it
      // turns false.
      if (isLoading) progressDialog()
    }
  }
}
