/*
 * Renders the current selection as a row from layout_selected_category_item that does not respond
 * to clicks. setUpView binds titleTv, and render writes the formatted name of the content the
 * framework assigned.
 */
package classifieds.yalla.features.category.select;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import classifieds.yalla.categories.domain.model.Category;
import classifieds.yalla.shared.utils.StringUtils;

import com.lalafo.R;
import com.pedrogomez.renderers.Renderer;

public class SelectedCategoryRenderer extends Renderer<Category> {

  @BindView(R.id.title)
  TextView titleTv;

  @Override
  protected void setUpView(View rootView) {
    ButterKnife.bind(this, rootView);
  }

  @Override
  protected void hookListeners(View rootView) {
    // The selected item does not react to clicks.
  }

  @Override
  protected View inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
    return layoutInflater.inflate(R.layout.layout_selected_category_item, viewGroup, false);
  }

  @Override
  public void render() {
    bindCategory(getContent());
  }

  private void bindCategory(Category category) {
    titleTv.setText(StringUtils.format(category.getName()));
  }
}
