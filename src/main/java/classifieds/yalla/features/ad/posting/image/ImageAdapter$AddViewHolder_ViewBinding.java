/*
 * Finds the PostAdImage with id post_ad_image in an add cell and stores it in the holder, then
 * clears the field on unbind.
 */
package classifieds.yalla.features.ad.posting.image;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import classifieds.yalla.shared.widget.PostAdImage;

import com.lalafo.R;

public class ImageAdapter$AddViewHolder_ViewBinding<T extends ImageAdapter.AddViewHolder> implements Unbinder {
  protected T target;

  public ImageAdapter$AddViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the cell layout lacks this view or it has another type.
    target.postAdImage = Utils.findRequiredViewAsType(source, R.id.post_ad_image, "field 'postAdImage'", PostAdImage.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.postAdImage = null;

    this.target = null;
  }
}
