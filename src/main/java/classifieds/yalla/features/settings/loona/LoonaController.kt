/*
 * Shows a settings screen that lists options from the view model's UI state as radio rows,
 * followed by a feedback section with a button. The controller's view model owns all state and
 * actions: the screen collects `uiState`, draws it in `ContentUI`, and sends row taps, the
 * feedback button and both back paths (system back and the toolbar arrow) to the view model. A
 * selection is only shown once the view model emits a new state.
 */
package classifieds.yalla.features.settings.loona

import androidx.compose.material3.ExperimentalMaterial3Api
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.colorResource
import app.resources2.ColorIds
import com.lalafo.R.string as StringResources
import androidx.compose.ui.res.stringResource
import app.ui.state.LoonaUiState
import classifieds.yalla.shared.compose.widgets.primaryButton
import classifieds.yalla.shared.compose.widgets.RadioButtonUI
import classifieds.yalla.shared.compose.widgets.setSystemUiDefault
import classifieds.yalla.shared.compose.widgets.topAppBar
import classifieds.yalla.shared.conductor.ui.ViewModelController
import classifieds.yalla.shared.compose.theme.AppTheme

/**
 * LoonaController
 *
 * Theme selection screen with radio button options.
 *
 * @property viewModel The ViewModel managing the UI state
 *
 * @see LoonaViewModel
 */
class LoonaController(
  private val viewModel: LoonaViewModel
) : ViewModelController(
  null,
  viewModel
) {
  
  /**
   * Returns the view model's answer, which tells the host whether the back press was handled.
   */
  override fun onBackPressed(): Boolean = viewModel.onBackPressed()
  
  @OptIn(ExperimentalMaterial3Api::class)
  override fun onCreateView(
    view: ComposeView,
    savedViewState: Bundle?
  ) {
    // Everything below is rendered into the `ComposeView` that the base controller supplies.
    view.setContent {
      AppTheme {
        setSystemUiDefault()
        // The toolbar's back click calls the same `viewModel.onBackPressed()` as system back, so
        // both paths behave the same.
        Scaffold(
          modifier = Modifier.systemBarsPadding(),
          topBar = {
            topAppBar(
              title = stringResource(StringResources.dark_theme),
              onBackClick = { viewModel.onBackPressed() }
            )
          },
          backgroundColor = colorResource(ColorIds.themed_controller_background),
        ) { paddingValues ->
          val state by viewModel.uiState.collectAsState()
          // The state is collected inside the Scaffold content, so each new `uiState` emission
          // recomposes `ContentUI` with fresh values.
          ContentUI(paddingValues, state)
        }
      }
    }
  }
  
  @Composable
  fun ContentUI(
    paddingValues: PaddingValues,
    state: LoonaUiState
  ) {
    // The bottom padding is taken from the Scaffold and stacks on top of the navigation bar inset.
    Column(
      modifier = Modifier
        .fillMaxSize()
        .navigationBarsPadding()
        .padding(bottom = paddingValues.calculateBottomPadding()),
    ) {
      LazyColumn(
      ) {
        // A row is checked only when `item.isDefault` is true, and a tap does not change it
        // locally. The divider rule compares `index` with `size - 1`. For example, with three
        // values the row at index 2 gets a transparent divider, while rows 0 and 1 get the themed
        // divider color.
        itemsIndexed(state.values) { index, item ->
          RadioButtonUI(
            selected = item.isDefault,
            name = item.name,
            onClick = { viewModel.selectOption(item) },
            dividerColor = if (index == state.values.size - 1) Color.Transparent else colorResource(ColorIds.themed_divider_color_v2),
            textColor = colorResource(ColorIds.primary_text),
          )
        }
      }
      // A solid 16dp band in the divider color separates the option list from the feedback
      // section.
      Spacer(Modifier.fillMaxWidth().height(16.dp).background(colorResource(ColorIds.themed_divider_color_v2)))
      // This inner column centers the feedback title, description and button horizontally, with
      // 24dp padding on the sides and top.
      Column(
        modifier = Modifier
          .fillMaxSize()
          .padding(start = 24.dp, top = 24.dp, end = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        Text(
          modifier = Modifier.padding(bottom = 12.dp),
          text = stringResource(StringResources.loona_feedback_title),
          fontWeight = FontWeight.Medium,
          style = MaterialTheme.typography.subtitle1,
          color = colorResource(ColorIds.primary_text),
          textAlign = TextAlign.Start
        )
        
        Text(
          modifier = Modifier.padding(bottom = 24.dp),
          text = stringResource(StringResources.loona_feedback_description),
          fontWeight = FontWeight.Normal,
          style = MaterialTheme.typography.subtitle1,
          color = colorResource(ColorIds.secondary_text),
          textAlign = TextAlign.Start
        )
        
        // The outer modifier gives a full-width 48dp row. The inner button wraps its content but
        // stays between 140dp and 340dp wide. Tapping it only calls `viewModel.onSendFeedback()`.
        primaryButton(
          modifier = Modifier
            .height(48.dp)
            .fillMaxWidth(),
          buttonModifier = Modifier
            .widthIn(min = 140.dp, max = 340.dp)
            .wrapContentWidth(),
          text = stringResource(StringResources.loona_feedback_button),
          onClick = { viewModel.onSendFeedback() },
        )
      }
    }
  }
  
}
