/*
 * Binds the title, subtitle, More button and ad list of PreviewCategoryRenderer by id when
 * constructed, and nulls them in unbind(). Each lookup throws if its id is missing, and the typed
 * lookups also throw on a view of the wrong class. moreBtn is a plain View, so any view type will
 * do.
 */
package classifieds.yalla.features.category.preview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lalafo.R;

public class PreviewCategoryRenderer_ViewBinding<T extends PreviewCategoryRenderer> implements Unbinder {
    protected T target;

    public PreviewCategoryRenderer_ViewBinding(T target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
        target.subTitleTv = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitleTv'", TextView.class);
        target.moreBtn = Utils.findRequiredView(source, R.id.more, "field 'moreBtn'");
        target.adListRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'adListRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target marks bindings already cleared, so unbind() may run only once for each
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleTv = null;
        target.subTitleTv = null;
        target.moreBtn = null;
        target.adListRecyclerView = null;

        this.target = null;
    }
}
