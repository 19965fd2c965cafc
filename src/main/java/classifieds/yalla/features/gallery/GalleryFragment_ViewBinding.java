/*
 * Fills a GalleryFragment's list, root container and toolbar fields from the given view, and
 * findRequiredViewAsType fails if any id is absent or of another type. unbind nulls the three
 * fields and the target, so calling it twice throws IllegalStateException.
 */
package classifieds.yalla.features.gallery;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lalafo.R;

public class GalleryFragment_ViewBinding<T extends GalleryFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  protected T target;

  public GalleryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.galleryList = Utils.findRequiredViewAsType(source, R.id.rv, "field 'galleryList'", RecyclerView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.root_container, "field 'linearLayout'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.galleryList = null;
    target.linearLayout = null;
    target.toolbar = null;

    this.target = null;
  }
}
