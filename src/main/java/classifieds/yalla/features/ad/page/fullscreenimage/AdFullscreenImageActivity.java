/*
 * Shows an ad's images full screen. createIntent packs the ad and a starting image index into the
 * intent. onCreate reads them back, hosts an AdFullscreenImageFragment in the container, and sets
 * the toolbar to show the ad title with a close icon as its up button. That up button pops the
 * fragment back stack when it has entries and otherwise finishes the activity.
 */
package classifieds.yalla.features.ad.page.fullscreenimage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import ads2.Ad;
import classifieds.yalla.shared.activity.BaseToolbarActivity;
import classifieds.yalla.shared.utils.StringUtils;

import com.lalafo.R;

public class AdFullscreenImageActivity extends BaseToolbarActivity {

    /**
     * The keys "ad" and "position" must match those read in onCreate; the fragment keeps the index
     * under its own "image_pos" key.
     */
    public static Intent createIntent(Context context, Ad ad, int imagePosition) {
        Intent intent = new Intent(context, AdFullscreenImageActivity.class);
        intent.putExtra("ad", ad);
        intent.putExtra("position", imagePosition);

        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Ad ad = getIntent().getExtras().getParcelable("ad");
        int imagePosition = getIntent().getExtras().getInt("position");

        // The fragment is added only on a first launch. After recreation the fragment manager
        // restores the existing one, and replacing it again would reset the shown page.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, AdFullscreenImageFragment.newInstance(ad, imagePosition))
                    .commit();
        }

        setupToolbar(ad);
    }

    private void setupToolbar(Ad ad) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_close_green);
            String title = ad.getTitle();
            // A title that isEmpty reports as empty is swapped for "" before toDisplayString
            // formats it.
            getSupportActionBar().setTitle(StringUtils.toDisplayString(StringUtils.isEmpty((CharSequence) title) ? "" : title));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home: {
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    finish();
                }
                result = true;
                break;
            }
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }
}
