/*
 * Binds the reason row's CheckedTextView to the renderer's title field; unbind clears it and fails
 * if called twice.
 */
package classifieds.yalla.features.complaint.ad;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lalafo.R;

public class AdComplaintReasonItemRenderer_ViewBinding<T extends AdComplaintReasonItemRenderer> implements Unbinder {
    protected T target;

    public AdComplaintReasonItemRenderer_ViewBinding(T target, View source) {
        this.target = target;

        // Throws, naming the field, if the id is missing or is not a CheckedTextView.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CheckedTextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;

        this.target = null;
    }
}
