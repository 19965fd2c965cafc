/*
 * Shows one Category as a clickable list row. The renderer framework calls inflate to build the
 * row from layout_category_item, setUpView to bind titleTv, hookListeners to attach the click
 * handler, and render for each item to write its formatted name. A click passes the row's current
 * content to the listener given at construction.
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

public class CategoryRenderer extends Renderer<Category> {

  /**
   * Receives the category of the clicked row, read through getContent at click time rather than
   * when the listener was attached.
   */
  private final Action1<Category> categoryClickListener;

  @BindView(R.id.title)
  TextView titleTv;

  public CategoryRenderer(Action1<Category> categoryClickListener) {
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

  void onClick(View view) {
    categoryClickListener.call(getContent());
  }

  @Override
  protected View inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
    // attachToRoot is false, so the caller adds the row to the parent itself.
    return layoutInflater.inflate(R.layout.layout_category_item, viewGroup, false);
  }

  @Override
  public void render() {
    bindCategory(getContent());
  }

  private void bindCategory(Category category) {
    titleTv.setText(StringUtils.format(category.getName()));
  }
}
