/*
 * Holds fixed composable lambdas as fields of one object, so the same instances are reused rather
 * than rebuilt: a categories title, a close icon, an all-clear label, and four
 * ProfileTopCategoriesScreen setups, each followed by a field that places it inside Surface. The
 * setups differ only in data and flags: a filled list with one selected category, empty lists with
 * search focus, a filled list with an error, and empty lists with both flags false. Every callback
 * is a no-op, so taps change nothing.
 */
package classifieds.yalla.profile_presentation.ui.categories.top

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import classifieds.yalla.categories_presentation.model.previewCategories
import classifieds.yalla.design_system.design.compose.Surface
import errors.ErrorState
import com.lalafo.R
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lalafo.R.string

internal object ComposableSingletonsProfileTopCategoriesScreen {
  val `lambda-1`: @Composable () -> Unit = {
    Text(
        text = stringResource(string.categories)
    )
  }

  /**
   * With contentDescription set to null, accessibility services announce nothing for this icon.
   */
  val `lambda-2`: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_close_steel),
        contentDescription = null
    )
  }

  val `lambda-3`: @Composable () -> Unit = {
    Text(
        text = stringResource(string.all_clear)
    )
  }

  /**
   * Indexing categories[1] needs previewCategories() to return at least two items; the selected-id
   * list then holds only the second category's id.
   */
  val `lambda-4`: @Composable () -> Unit = {
    val categories = previewCategories()
    ProfileTopCategoriesScreen(
        state = rememberScaffoldState(),
        data = ProfileTopCategoriesState(categories, listOf(categories[1].categoryId), true, true),
        navigateUp = {
        },
        clearAll = {
        },
        toggleCategory = {
        },
        submitCategories = {
        }
    )
  }

  // Preview content wrapping the screen from `lambda-4`
  val `lambda-5`: @Composable () -> Unit = {
    Surface(content = `lambda-4`)
  }

  /**
   * Empty categories and selections with focusOnSearch set to true; the state's trailing flags
   * keep their defaults.
   */
  val `lambda-6`: @Composable () -> Unit = {
    ProfileTopCategoriesScreen(
        state = rememberScaffoldState(),
        data = ProfileTopCategoriesState(emptyList(), emptyList()),
        focusOnSearch = true,
        navigateUp = {  },
        clearAll = {  },
        toggleCategory = {  },
        submitCategories = {  }
    )
  }

  val `lambda-7`: @Composable () -> Unit = {
    Surface(content = `lambda-6`)
  }

  /**
   * Same data as lambda-4, but the two trailing booleans keep their defaults and ErrorState(true)
   * is passed as error.
   */
  val `lambda-8`: @Composable () -> Unit = {
    val categories = previewCategories()
    ProfileTopCategoriesScreen(
        state = rememberScaffoldState(),
        data = ProfileTopCategoriesState(categories, listOf(categories[1].categoryId)),
        error = ErrorState(true),
        navigateUp = {
        },
        clearAll = {
        },
        toggleCategory = {
        },
        submitCategories = {
        }
    )
  }

  val `lambda-9`: @Composable () -> Unit = {
    Surface(content = `lambda-8`)
  }

  /**
   * Passes false for both trailing flags explicitly, unlike lambda-6, which keeps their defaults.
   */
  val `lambda-10`: @Composable () -> Unit = {
    ProfileTopCategoriesScreen(
        state = rememberScaffoldState(),
        data = ProfileTopCategoriesState(emptyList(), emptyList(), false, false),
        navigateUp = {  },
        clearAll = {  },
        toggleCategory = {  },
        submitCategories = {  }
    )
  }

  val `lambda-11`: @Composable () -> Unit = {
    Surface(content = `lambda-10`)
  }
}
