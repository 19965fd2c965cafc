/*
 * Shows a bottom-sheet dialog with a close bar, a percent icon, the bundle's title, and then
 * either a loader or a phone-number callback form. Both parts are driven by two state flows on the
 * view model: loadingFlow picks which one appears and formFlow supplies the form's data. Every
 * user action (close, back, phone edits, country pick, submit) goes straight to a view model
 * method. setupViewModel hands the bundle to the view model after the base setup.
 */
package classifieds.yalla.features.wallet.callback

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import classifieds.yalla.features.payment.ppv.widget.CallBackUI
import classifieds.yalla.shared.compose.widgets.AppBar
import classifieds.yalla.shared.compose.widgets.Loader
import classifieds.yalla.shared.dialog.bottom_sheet.BaseBottomSheetDialogCompose

import com.lalafo.R

import state.CallBackFormState

/**
 * The same bundle is passed to the base dialog and is also assigned to the view model in
 * setupViewModel.
 */
class CallbackDialog(private val bundle: CallbackDialogBundle, private val viewModel: CallbackDialogViewModel) :
        BaseBottomSheetDialogCompose(bundle, viewModel) {

    @Composable
    override fun ContentUI() {
        // Only the two top corners are rounded, at 16dp. imePadding moves the content up when the
        // soft keyboard opens for the phone field.
        Surface(
            modifier = Modifier
                .systemBarsPadding()
                .imePadding(),
            shape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp),
            color = colorResource(R.color.themed_block_background),
            elevation = 0.dp
        ) {
            Column(
                modifier = Modifier
                    .systemBarsPadding()
                    .navigationBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The close icon calls the same view model handler as the system back press in
                // onBackPressed.
                AppBar(
                    navigationIcon = painterResource(R.drawable.ic_close),
                    onBackPress = viewModel::onBackPressed
                )
                Image(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .size(48.dp),
                    painter = painterResource(R.drawable.ic_percent_gradient),
                    contentDescription = null,
                )
                // Only the bundle's title is shown here; its message and requestCode are not read
                // in this dialog.
                Text(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    style = MaterialTheme.typography.body1,
                    text = bundle.title,
                    color = colorResource(id = R.color.primary_text)
                )
                // Each change in loadingFlow recomposes this branch. While it is true, the form is
                // swapped for a fixed 260dp box that holds the loader.
                val isLoading by viewModel.loadingFlow.collectAsState()
                if (isLoading) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(260.dp)
                    ) {
                        Loader(visible = true)
                    }
                } else {
                    // formFlow can hold null, and then nothing is drawn below the title.
                    val item by viewModel.formFlow.collectAsState()
                    item?.drawItemContent()
                }
            }
        }
    }

    /**
     * This is an extension on the form state, so title, isEnabled, isExpanded, countryCode, phone
     * and errorText are read from the state itself.
     */
    @Composable
    private fun CallBackFormState.drawItemContent() {
        CallBackUI(
            containerColor = colorResource(id = R.color.transparent),
            type = title,
            fontWeight = FontWeight.Medium,
            statisticsVisibility = isEnabled,
            expandableVisibility = isExpanded,
            countries = countryCode,
            hint = countryCode.hint,
            phone = phone,
            errorText = errorText,
            discountText = null,
            onValueChanged = viewModel::onPhoneChanged,
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth(),
            textColor = colorResource(id = R.color.themed_red_text),
            backgroundColor = colorResource(id = R.color.white),
            icon = painterResource(R.drawable.ic_phone),
            buttonText = stringResource(R.string.get_discount),
            onSubmitClick = viewModel::onSubmitClick,
            isLoading = isLoading,
            onCountryClick = { viewModel.onPhoneCodeClick() },
        )
    }

    /**
     * The system back press goes to the same view model handler as the app bar's close icon.
     */
    override fun onBackPressed() = viewModel.onBackPressed()

    override fun setupViewModel() {
        // The base setup runs first, and only then is this dialog's bundle assigned to the view
        // model.
        super.setupViewModel()
        viewModel.bundle = bundle
    }
}
