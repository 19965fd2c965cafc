/*
 * Shows one Category as a clickable tree row inflated from layout_category_tree_item. setUpView
 * binds titleTv, hookListeners attaches the click handler, and render writes the formatted name of
 * the current content. A click hands that content to the listener passed to the constructor.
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

import rx.functions.Action1;

public class CategoryTreeRenderer extends Renderer<Category> {

  private final Action1<Category> categoryClickListener;

  @BindView(R.id.title)
  TextView titleTv;

  public CategoryTreeRenderer(Action1<Category> categoryClickListener) {
    this.categoryClickListener = categoryClickListener;
  }

  @Override
  protected void setUpView(View rootView) {
    ButterKnife.bind(this, rootView);
  }

  @Override
  protected void hookListeners(View rootView) {
    rootView.setOnClickListener(this::onClick);
  }

  /**
   * Reads the content at click time, so the listener gets the category the row currently shows.
   */
  void onClick(View view) {
    categoryClickListener.call(getContent());
  }

  @Override
  protected View inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
    return layoutInflater.inflate(R.layout.layout_category_tree_item, viewGroup, false);
  }

  @Override
  public void render() {
    bindCategory(getContent());
  }

  private void bindCategory(Category category) {
    titleTv.setText(StringUtils.format(category.getName()));
  }

}
