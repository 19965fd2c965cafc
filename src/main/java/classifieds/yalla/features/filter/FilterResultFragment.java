/*
 * Screen that shows a category preview list. On first creation it places a
 * PreviewCategoriesFragment into its container; after a recreation the child fragment manager
 * restores that child on its own.
 */
package classifieds.yalla.features.filter;

import android.os.Bundle;

import classifieds.yalla.features.category.preview.PreviewCategoriesFragment;
import classifieds.yalla.shared.fragment.BaseFragment;

import com.lalafo.R;

public class FilterResultFragment extends BaseFragment {

    public static FilterResultFragment newInstance() {
        Bundle args = new Bundle();
        FilterResultFragment f = new FilterResultFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    protected int getLayoutId() {return R.layout.fragment_filter_result;}

    @Override
    protected void setupViews(Bundle saved) {
        // Skipping the transaction when state is restored stops a second preview fragment from
        // replacing the restored one.
        if(saved == null){
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, PreviewCategoriesFragment.newInstance(), PreviewCategoriesFragment.TAG)
                    .commit();
        }
    }
}
