package classifieds.yalla.features.category.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import classifieds.yalla.data.api.response.CategoriesResponse;
import classifieds.yalla.features.category.CategoryRepository;
import classifieds.yalla.categories.domain.model.Category;
import classifieds.yalla.shared.fragment.BaseUIEventFragment;
import classifieds.yalla.shared.rx.SubscriptionUtils;
import classifieds.yalla.shared.widget.DividerItemDecoration;

import com.lalafo.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

/**
 * Fragment responsible for "Select category" functionality.
 */
public class SelectCategoryFragment extends BaseUIEventFragment {

  public static final String TAG = SelectCategoryFragment.class.getSimpleName();
  public static final String ARG_SELECTED_CATEGORY_ID_KEY = "selected_category_id";
  public static final String ARG_SUB_CATEGORY_ID_KEY = "sub_category_id";
  public static final String ARG_SELECTION_TYPE_KEY = "selection_type";

  @BindView(R.id.list)
  RecyclerView categoryRecyclerView;
  private CategoryAdapter adapter;
  private Subscription subscription;
  @Inject
  CategoryRepository categoryRepository;

  /**
   * @param selectedCategoryId previously selected category.
   * @param subCategoryId      category which will be used for getting its sub categories.
   * @return {@link SelectCategoryFragment} with populated arguments.
   */
  public static SelectCategoryFragment newInstance(long selectedCategoryId, long subCategoryId, int selectionType) {
    // -1 for either id means unset; the fragment checks both ids against -1.
    final SelectCategoryFragment selectCategoryFragment = new SelectCategoryFragment();
    final Bundle args = new Bundle();
    args.putLong(ARG_SELECTED_CATEGORY_ID_KEY, selectedCategoryId);
    args.putLong(ARG_SUB_CATEGORY_ID_KEY, subCategoryId);
    args.putInt(ARG_SELECTION_TYPE_KEY, selectionType);
    selectCategoryFragment.setArguments(args);
    return selectCategoryFragment;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_select_category;
  }

  @Override
  protected boolean injectDependencies() {
    getComponent().inject(this);
    return true;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    setupToolbar();
    subscribeToCategories();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unsubscribing here stops a late load or error from touching views that no longer exist.
    SubscriptionUtils.unsubscribe(subscription);
  }

  /**
   * Creates view with categories and sets it to recycler view adapter.
   *
   * @param response categories gotten from repository.
   */
  private void onCategoriesLoaded(CategoriesResponse response) {
    // A sub category id takes precedence over a selected id. With neither, the children of the
    // category stored under key 0 are shown.
    if (hasSubCategory()) {
      showChildrenOfSelected();
    } else if (hasSelectedCategory()) {
      showSiblingCategories();
    } else {
      setAdapter(((Category) response.getCategoryMap().get(0L)).getChildrenList(), null);
    }

    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    categoryRecyclerView.setLayoutManager(layoutManager);
    categoryRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
    categoryRecyclerView.setAdapter(adapter);
  }

  /**
   * Fills list of categories with the sub categories of the current category's parent.
   * If current category is not root, an "All in" item for the parent is added first.
   */
  private void showSiblingCategories() {
    Category currentCategory = categoryRepository.getCategory(getSelectedCategoryIdArg());
    Category parentCategory = categoryRepository.getCategory(currentCategory.getParent());

    final List<Category> all = new ArrayList<>();
    // For a non-root selection the list starts with an "All in" entry that carries the parent's
    // id, so picking it returns the parent itself.
    if (!currentCategory.isRoot()) {
      all.add(createAllCategory(parentCategory));
    }
    all.addAll(parentCategory.getChildrenList());

    setAdapter(all, currentCategory);
  }

  /**
   * Creates "All" category for parent category.
   *
   * @param parentCategory category to create the "All" item for.
   * @return {@link Category} "All" item with the id of the parent category.
   */
  private Category createAllCategory(Category parentCategory) {
    boolean isRoot = parentCategory.isRoot();

    // A root parent gets the generic label; otherwise the parent's name is inserted into the
    // all_in format string.
    return new Category(parentCategory.getId(),
        isRoot ? getString(R.string.all_in_categories) :
            String.format(getString(R.string.all_in), parentCategory.getName()));
  }

  private void showChildrenOfSelected() {
    setAdapter(getSelectedCategory().getChildrenList(), getSelectedCategory());
  }

  private void setAdapter(List<Category> categories, Category selectedCategory) {
    this.adapter = new CategoryAdapter(new CategoryRendererBuilder(
        selectedCategory, getSelectionTypeArg(), this::onCategorySelected), categories);
  }

  /**
   * Checks if category can be selected or not.
   * It is not selectable if it has sub categories and single selection is not used.
   *
   * @param category {@link Category} category for checking.
   * @return <b>true</b> - if category can be selected, otherwise <b>false</b>.
   */
  private boolean isSelectable(Category category) {
    // Leaves are always selectable. Categories with children are selectable only in single
    // selection mode (type 1).
    return !category.hasChildren() || isSingleSelection();
  }

  /**
   * @param categoryId category for returning.
   */
  private void returnResult(long categoryId) {
    Intent intent = new Intent();
    // The caller reads the clicked category's id under this key.
    intent.putExtra("category_id", categoryId);
    getActivity().setResult(Activity.RESULT_OK, intent);
    getActivity().finish();
  }

  private void openSubCategory(long categoryId) {
    String tag = getCategoryTag(categoryId);
    // The next level gets -1 as its selected id, so it lists the children of categoryId, and it
    // keeps the same selection type.
    getFragmentManager().beginTransaction()
        .replace(R.id.container, SelectCategoryFragment.newInstance(
            -1,
            categoryId,
            getSelectionTypeArg()
        ), tag)
        .addToBackStack(tag)
        .commit();
  }

  private String getCategoryTag(long categoryId) {
    // Example: id 42 gives "SelectCategoryFragment_42". The same tag names both the fragment and
    // its back stack entry.
    return TAG + "_" + categoryId;
  }

  /**
   * @return category which will be used for displaying siblings.
   */
  private Long getSelectedCategoryIdArg() {
    // Returns -1 when there are no arguments or the key is missing.
    return getArguments() != null ? getArguments().getLong(ARG_SELECTED_CATEGORY_ID_KEY, -1) : -1;
  }

  private boolean hasSelectedCategory() {
    return getSelectedCategoryIdArg() != -1;
  }

  private Category getSelectedCategory() {
    return categoryRepository.getCategory(getSubCategoryIdArg());
  }

  /**
   * @return category which will be used for displaying sub categories.
   */
  private Long getSubCategoryIdArg() {
    return getArguments() != null ? getArguments().getLong(ARG_SUB_CATEGORY_ID_KEY, -1) : -1;
  }

  private boolean hasSubCategory() {
    return getSubCategoryIdArg() != -1;
  }

  private int getSelectionTypeArg() {
    return getArguments().getInt(ARG_SELECTION_TYPE_KEY, 0);
  }

  private boolean isSingleSelection() {
    return 1 == getSelectionTypeArg();
  }

  private void setupToolbar() {
    if (getSupportActionBar() != null) {
      getSupportActionBar().setTitle(R.string.select_category);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // The toolbar title is reapplied on every start, not only when the view is created.
    setupToolbar();
  }

  /**
   * Callback for clicking on category item.
   * Allows to return selected category result or go deeper to some category sub tree.
   *
   * @param category clicked category.
   */
  private void onCategorySelected(Category category) {
    if (isSelectable(category)) {
      returnResult(category.getId());
    } else {
      openSubCategory(category.getId());
    }
  }

  private void subscribeToCategories() {
    // The subscription is kept so that onDestroyView can cancel it and onRetry can replace it.
    subscription = categoryRepository.getCategories()
        .b(rx.g.a_2.c())
        .a(rx.android.schedulers.AndroidSchedulers.mainThread())
        .a(stateView::showProgress)
        .b(stateView::hideProgress)
        .a((this::onCategoriesLoaded), this::onError);
  }

  void onError(Throwable throwable) {
    stateView.showError(throwable.getMessage(), this::onRetry);
  }

  /**
   * Retry loads the categories again through a new subscription.
   */
  void onRetry(View view) {
    subscribeToCategories();
  }
}
