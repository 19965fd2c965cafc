/*
 * Re-exposes one generated R.id value through a non-final static field.
 */
package app.ui.ids;

import com.lalafo.R;

public abstract class ViewIds {
    public static int view_tree_view_model_store_owner = R.id.view_tree_view_model_store_owner;
}
