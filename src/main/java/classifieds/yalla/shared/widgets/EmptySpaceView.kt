/*
 * Plain view with no drawing or behaviour of its own.
 */
package classifieds.yalla.shared.widgets

import android.content.Context
import android.view.View

class EmptySpaceView(context: Context) : View(context)
