/*
 * Draws a recommendation step in Compose inside a view-based renderer: inflate creates an empty
 * ComposeView, and render fills it with a title and a horizontal row of category buttons taken
 * from the bound RecommendationCategories. A tap on a button forwards that CategoryItem to the
 * listener; this class only reads the selection state and never changes it. render needs inflate
 * to have run first, because the layout field is lateinit.
 */
package classifieds.yalla.features.profile.efficiency.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ButtonDefaults
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.renderer.BaseRenderer
import classifieds.yalla.shared.compose.theme.AppTheme
import classifieds.yalla.shared.compose.widgets.CategoryButton
import recommendations.CategoryItem
import recommendations.RecommendationCategories
import com.lalafo.R

class RecommendationCategoriesRenderer(
    private val listener: RecommendationCategoryClickListener,
): BaseRenderer<Any>() {

    interface RecommendationCategoryClickListener {
        fun onCategoryClick(item: CategoryItem)
    }

    /**
     * Set by inflate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var layout: ComposeView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        layout = ComposeView(parent.context)
        return layout
    }

    override fun render() {
        // Each render call replaces the whole composition, so rebinding the renderer to new
        // content redraws everything from that content.
        layout.setContent {
            AppTheme(false) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            colorResource(id = R.color.themed_recommendation_step_background)
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Content must be RecommendationCategories, or this cast throws
                    // ClassCastException. The explicit 26sp size and 36sp line height override
                    // those of subtitle1.
                    Text(
                        modifier = Modifier.padding(16.dp),
                        text = (content as RecommendationCategories).title,
                        style = MaterialTheme.typography.subtitle1,
                        fontSize = 26.sp,
                        lineHeight = 36.sp,
                    )
                    // contentPadding insets the first and last buttons by 16dp while still letting
                    // items scroll to the edges, and spacedBy puts 8dp between adjacent buttons.
                    LazyRow(
                        modifier = Modifier
                            .padding(bottom = 16.dp)
                            .fillMaxWidth(),
                        contentPadding = PaddingValues(
                            start = 16.dp,
                            end = 16.dp
                        ),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Entries that are not CategoryItem still take a lazy item but emit
                        // nothing.
                        items((content as RecommendationCategories).categories) { item ->
                            // Only category items are rendered as buttons
                            if (item is CategoryItem) {
                                // Colours switch on item.selected. A selected button shows primary
                                // text on the checked background, and an unselected one shows
                                // secondary text on the plain background. Both keep the same 1dp
                                // stroke.
                                CategoryButton(
                                    onClick = { listener.onCategoryClick(item) },
                                    text = item.category.name,
                                    selected = item.selected,
                                    border = BorderStroke(1.dp, colorResource(id = R.color.feed_param_stroke)),
                                    colors = ButtonDefaults.outlinedButtonColors(
                                        contentColor = if (item.selected)
                                            colorResource(id = R.color.primary_text)
                                        else
                                            colorResource(id = R.color.secondary_text),
                                        backgroundColor = if (item.selected)
                                            colorResource(id = R.color.recommendation_category_button_checked)
                                        else
                                            colorResource(id = R.color.recommendation_category_button_background)
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
