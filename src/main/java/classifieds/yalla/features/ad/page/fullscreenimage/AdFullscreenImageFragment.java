/*
 * Shows an ad's fullscreen images in a pager. newInstance stores the ad and a starting index in
 * the arguments. setupViews builds a FullscreenImagePagerAdapter from the ad's
 * getImagesForFullscreenView list and moves to the start page. A circle indicator appears only
 * when there is more than one image. onSaveInstanceState saves the current page under the same
 * "image_pos" key as the argument, so after recreation the saved page wins over the original one.
 */
package classifieds.yalla.features.ad.page.fullscreenimage;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import classifieds.yalla.model.Image;
import ads2.Ad;
import classifieds.yalla.shared.fragment.BaseFragment;
import classifieds.yalla.shared.widget.ViewPager;

import com.lalafo.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

public class AdFullscreenImageFragment extends BaseFragment {

    public static final String TAG = AdFullscreenImageFragment.class.getSimpleName();

    @BindView(R.id.image_pager)
    ViewPager pager;

    @BindView(R.id.indicator)
    CirclePageIndicator pageIndicator;

    public static AdFullscreenImageFragment newInstance(Ad ad, int imageIndex) {
        AdFullscreenImageFragment fragment = new AdFullscreenImageFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("ad", ad);
        bundle.putInt("image_pos", imageIndex);

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Returns null when there are no arguments or no ad in them, and the adapter receives that
     * null as is.
     */
    private List<Image> getFullscreenImages() {
        final Ad ad = getArguments() != null ? (Ad) getArguments().getParcelable("ad") : null;
        return ad != null ? ad.getImagesForFullscreenView() : null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ad_fullscreen_image;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        int imagePos;

        if (savedInstanceState != null)
            imagePos = savedInstanceState.getInt("image_pos");
        else
            imagePos = getArguments().getInt("image_pos", 0);

        FullscreenImagePagerAdapter adapter = new FullscreenImagePagerAdapter(getActivity(), getFullscreenImages(), imageLoader);
        pager.setAdapter(adapter);

        // An index past the end is ignored and the pager stays on its default page. With 3 images,
        // an index of 5 is skipped while 2 is applied.
        if (adapter.getCount() > imagePos)
            pager.setCurrentItem(imagePos);

        updateIndicator(adapter.getCount());
    }

    private void updateIndicator(int adapterCount) {
        // With one image or none the indicator is hidden, since a single dot would tell the user
        // nothing.
        if (adapterCount > 1) {
            showIndicator();
            pageIndicator.setViewPager(pager);
        } else {
            hideIndicator();
        }
    }

    private void showIndicator() {
        pageIndicator.setVisibility(View.VISIBLE);
    }

    private void hideIndicator() {
        pageIndicator.setVisibility(View.GONE);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("image_pos", pager.getCurrentItem());
    }
}
