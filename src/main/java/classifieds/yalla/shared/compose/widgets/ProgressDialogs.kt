package classifieds.yalla.shared.compose.widgets

import androidx.compose.runtime.Composable

/** The blocking "loading" dialog with its defaults. */
@Composable
fun progressDialog() = ProgressDialog()
