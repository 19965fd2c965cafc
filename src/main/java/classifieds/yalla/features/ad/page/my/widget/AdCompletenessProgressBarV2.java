/*
 * Shows an ad's completeness as a title above a progress bar whose fill color depends on the
 * percent. init inflates the layout, looks up the title and bar, and builds a default color
 * Schema. setProgress and setData both set the bar's percent and tint its progress layer with the
 * color the current Schema gives for that percent. setProgress also rebuilds the title from a
 * localized template with the percent in bold, while setData shows text supplied by the caller.
 * setColorSchema swaps the Schema and reapplies the bar's current percent, so the new colors show
 * at once.
 */
package classifieds.yalla.features.ad.page.my.widget;

import app.resources2.ColorIds;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import analytics.events.Ids;
import analytics.events.Layouts;
import app.resources4.StringResources;
import classifieds.yalla.features.ad.postingv2.widget.progress.Schema;
import classifieds.yalla.shared.UnitsAndResourcesKt;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.utils.TextFormatter;

/**
 * The only constructor needs a LocalizedResources, so the view can only be built in code and the
 * lint warning about a missing standard view constructor is suppressed.
 */
@SuppressLint("ViewConstructor")
public class AdCompletenessProgressBarV2 extends LinearLayout {

    public TextView title;
    ProgressBar progressBar;
    /**
     * Cached once in init; tinting relies on the bar's progress drawable being a LayerDrawable
     * with a layer whose id is android.R.id.progress.
     */
    private LayerDrawable layerProgressDrawable;
    private final LocalizedResources resStorage;
    /**
     * Replaced by setColorSchema; every percent passed to setProgress or setData is turned into a
     * fill color through this object.
     */
    private Schema schema;

    public AdCompletenessProgressBarV2(Context context, LocalizedResources resStorage) {
        super(context);
        this.resStorage = resStorage;
        init();
    }

    private void init() {
        inflate(getContext(), Layouts.layout_ad_completeness_progress_bar_new, this);
        title = findViewById(Ids.progress_title);
        progressBar = findViewById(Ids.progress_bar);
        title.setTypeface(UnitsAndResourcesKt.getUbuntuMediumTypeface(getContext()));

        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The cast fails with ClassCastException if the inflated bar's progress drawable is not a
        // LayerDrawable.
        layerProgressDrawable = (LayerDrawable) progressBar.getProgressDrawable();
        // The default schema pairs the thresholds 30, 66, 81 and 100 with the orange, yellow_3,
        // yellow and green colors.
        schema = new Schema()
                .add(new Schema.Color(30, ContextCompat.getColor(getContext(), ColorIds.orange)))
                .add(new Schema.Color(66, ContextCompat.getColor(getContext(), ColorIds.yellow_3)))
                .add(new Schema.Color(81, ContextCompat.getColor(getContext(), ColorIds.yellow)))
                .add(new Schema.Color(100, ContextCompat.getColor(getContext(), ColorIds.green)));
    }

    private void setProgressColor(int color) {
        // findDrawableByLayerId returns null when no layer has this id, and the next line would
        // then throw.
        Drawable progressDrawable = layerProgressDrawable.findDrawableByLayerId(android.R.id.progress);
        // SRC_IN keeps the layer's shape and alpha and replaces its pixels with the given color,
        // so only the filled part changes color.
        progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    private void setTitle(int progress) {
        // For a progress of 45 this builds "45%", and the bold span covers all three characters.
        SpannableString percentTextSs = new SpannableString(progress + "%");
        percentTextSs.setSpan(new StyleSpan(Typeface.BOLD), 0, percentTextSs.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The localized completeness template and the bold percent text are passed to
        // TextFormatter.format, and the result is kept as spannable so the bold style survives.
        CharSequence titleText = TextFormatter.format(resStorage.getString(StringResources.posting_item_completeness), percentTextSs);
        title.setText(titleText, TextView.BufferType.SPANNABLE);
    }

    public void setColorSchema(Schema schema) {
        this.schema = schema;
        // Re-running setProgress with the bar's current value recolors the fill and rebuilds the
        // title, which replaces any custom text set earlier through setData.
        setProgress(progressBar.getProgress());
    }

    public void setData(Spannable text, int percent) {
        // Unlike setProgress, the title is not built from the template here, so the caller's text
        // may not match the percent.
        title.setText(text, TextView.BufferType.SPANNABLE);
        progressBar.setProgress(percent);
        setProgressColor(schema.getColor(percent));
    }

    public void setProgress(int percent) {
        progressBar.setProgress(percent);
        setProgressColor(schema.getColor(percent));
        // The bar value and color are set before the title, and the title is rebuilt on every
        // call, even when the percent has not changed.
        setTitle(percent);
    }

}
