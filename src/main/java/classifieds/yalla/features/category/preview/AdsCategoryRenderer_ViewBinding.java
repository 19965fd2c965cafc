/*
 * Fills the image field of AdsCategoryRenderer from the item layout on construction and clears it
 * in unbind(). A null target marks bindings already cleared, so a second unbind() throws
 * IllegalStateException.
 */
package classifieds.yalla.features.category.preview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lalafo.R;

public class AdsCategoryRenderer_ViewBinding<T extends AdsCategoryRenderer> implements Unbinder {
    protected T target;

    public AdsCategoryRenderer_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if R.id.image is missing or is not a SimpleDraweeView.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.image = null;

        this.target = null;
    }
}
