/*
 * Builds a stack of "Select category" items for a category's path. setCategories clears the layout
 * and asks the repository for the root path or the path to the given category. It inflates one
 * item per category, then appends one "Select sub category" item when the last category has
 * children. Each item's tag holds its category id, which the click handlers and getLastCategoryId
 * read back.
 */
package classifieds.yalla.features.category.select;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import classifieds.yalla.features.category.CategoryRepository;
import classifieds.yalla.categories.domain.model.Category;

import com.lalafo.R;

import java.util.List;

import rx.functions.Action1;

public class SelectCategoryLayout extends LinearLayout {

  /**
   * Replaced on each setCategories call. Each item's listener captures the action held here at the
   * moment that item is bound.
   */
  private Action1<View> onCategoryClick;
  private Action1<View> onSubCategoryClick;
  private LayoutInflater inflater;

  public SelectCategoryLayout(Context context) {
    super(context);
  }

  public SelectCategoryLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SelectCategoryLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public SelectCategoryLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public void setCategories(Category category, CategoryRepository categoryRepository,
                            Action1<View> onCategoryClick, Action1<View> onSubCategoryClick) {
    this.onCategoryClick = onCategoryClick;
    this.onSubCategoryClick = onSubCategoryClick;
    removeAllViews();
    // A null category and a category with id 0 both count as the root. For example, a category
    // with id 12 shows getCategoryPath(12).
    long parentId = category != null ? category.getId() : 0;
    if (parentId == 0) {
      addCategories(categoryRepository.getRootPath());
    } else {
      addCategories(categoryRepository.getCategoryPath(parentId));
    }
  }

  private void addCategories(List<Category> categories) {
    if (!categories.isEmpty()) {
      Category lastCategory = null;
      for (Category category : categories) {
        lastCategory = category;
        addCategory(category);
      }
      // lastCategory is non-null here because the list is not empty. Only the deepest path entry
      // can be followed by a sub category item.
      if (lastCategory.hasChildren()) {
        addSubCategory(lastCategory);
      }
    }
  }

  private void addCategory(Category category) {
    bindCategoryView(createItemView(), category);
  }

  private void addSubCategory(Category category) {
    bindSubCategoryView(createItemView(), category);
  }

  private void bindCategoryView(View view, Category category) {
    ((TextView) view.findViewById(R.id.category_title)).setText(R.string.select_category);
    // With id 0 the item's category text stays unset, as it is for the root.
    if (category.getId() != 0) {
      ((TextView) view.findViewById(R.id.category)).setText(category.getName());
    }
    // The tag is a boxed long, which getLastCategoryId casts back.
    view.setTag(category.getId());
    view.setOnClickListener(onCategoryClick::call);
    addView(view);
  }

  private void bindSubCategoryView(View view, Category category) {
    ((TextView) view.findViewById(R.id.category_title)).setText(R.string.select_sub_category);
    view.setTag(category.getId());
    view.setOnClickListener(onSubCategoryClick::call);
    addView(view);
  }

  private View createItemView() {
    return getInflater().inflate(R.layout.layout_select_category, this, false);
  }

  public LayoutInflater getInflater() {
    if (inflater == null) {
      initInflater();
    }
    return inflater;
  }

  private void initInflater() {
    inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  /**
   * Returns 0 when empty. Otherwise it returns the last item's id; a trailing sub category item
   * carries the same id as the category item before it.
   */
  public long getLastCategoryId() {
    if (getChildCount() <= 0) {
      return 0;
    } else {
      return (long) getChildAt(getChildCount() - 1).getTag();
    }
  }
}
