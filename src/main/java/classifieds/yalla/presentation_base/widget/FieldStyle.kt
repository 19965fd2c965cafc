package classifieds.yalla.presentation_base.widget

import androidx.compose.foundation.border
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.lalafo.R

/**
 * The outline of the form fields: a 1dp border in the unfocused input colour, in the small shape.
 */
@Composable
fun Modifier.fieldStyle(): Modifier =
    border(1.dp, colorResource(R.color.themed_input_widget), MaterialTheme.shapes.small)
