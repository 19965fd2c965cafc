/*
 * Binds the complaint fragment's list, submit view, message field, description container and its
 * title from the layout. unbind nulls those fields and drops the target, so each binding can be
 * unbound only once.
 */
package classifieds.yalla.features.complaint.ad;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lalafo.R;

public class AdComplaintFragment_ViewBinding<T extends AdComplaintFragment> implements Unbinder {
    protected T target;

    public AdComplaintFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has another
        // class.
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.report = Utils.findRequiredView(source, R.id.submit, "field 'report'");
        target.msgEdit = Utils.findRequiredViewAsType(source, R.id.message, "field 'msgEdit'", EditText.class);
        target.descriptionContainer = Utils.findRequiredView(source, R.id.bottom_container, "field 'descriptionContainer'");
        target.descTitle = Utils.findRequiredViewAsType(source, R.id.desc_title, "field 'descTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.list = null;
        target.report = null;
        target.msgEdit = null;
        target.descriptionContainer = null;
        target.descTitle = null;

        // Dropping the reference lets the fragment be collected and marks the binding as used.
        this.target = null;
    }
}
