/*
 * Adds the category list and toolbar of the fragment to the base tab binding. The superclass binds
 * its own views first; then both views are looked up by id and cast. unbind() clears them after
 * the superclass unbinds.
 */
package classifieds.yalla.features.category.preview;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import classifieds.yalla.shared.fragment.BaseTabFragment_ViewBinding;

import com.lalafo.R;

public class PreviewCategoriesFragment_ViewBinding<T extends PreviewCategoriesFragment> extends BaseTabFragment_ViewBinding<T> {
    public PreviewCategoriesFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.mCategoriesListRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mCategoriesListRecyclerView'", RecyclerView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        // target is copied to a local first so both fields can still be cleared even if
        // super.unbind() resets this.target.
        T target = this.target;
        super.unbind();

        target.mCategoriesListRecyclerView = null;
        target.mToolbar = null;
    }
}
