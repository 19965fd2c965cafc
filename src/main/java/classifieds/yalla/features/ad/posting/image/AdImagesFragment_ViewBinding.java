/*
 * Looks up the RecyclerView with id rv and stores it in the fragment's imageRv field, then clears
 * that field on unbind.
 */
package classifieds.yalla.features.ad.posting.image;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lalafo.R;

public class AdImagesFragment_ViewBinding<T extends AdImagesFragment> implements Unbinder {
  protected T target;

  public AdImagesFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView.
    target.imageRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'imageRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageRv = null;

    this.target = null;
  }
}
