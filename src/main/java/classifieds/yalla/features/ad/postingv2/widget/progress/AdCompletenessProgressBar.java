/*
 * Vertical card showing how complete an ad is: a bold percentage embedded in a localized title, a
 * fixed hint message, and a progress bar whose fill color comes from a threshold Schema. init
 * inflates the layout and must run first, since every later method uses the views and layer
 * drawable it looks up. setProgress updates the bar, color and title together. setColorSchema
 * reapplies the bar's current progress, so a new schema takes effect at once.
 */
package classifieds.yalla.features.ad.postingv2.widget.progress;

import app.resources2.ColorIds;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.resources4.StringResources;
import analytics.events.Ids;
import analytics.events.Layouts;
import classifieds.yalla.shared.UnitsAndResourcesKt;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.utils.TextFormatter;

@SuppressLint("ViewConstructor")
public class AdCompletenessProgressBar extends LinearLayout {

  public TextView title;

  public TextView message;

  ProgressBar progressBar;

  /**
   * The bar's progress drawable, cast once in init; the layout must give the bar a LayerDrawable
   * or init throws ClassCastException.
   */
  private LayerDrawable layerProgressDrawable;

  private Schema schema;

  private final LocalizedResources resStorage;

  public AdCompletenessProgressBar(Context context, LocalizedResources resStorage) {
    super(context);
    this.resStorage = resStorage;
    init();
  }

  private void init() {
    View.inflate(getContext(), Layouts.layout_ad_completeness_progress_bar, this);

    title = (TextView) findViewById(Ids.progress_title);
    message = (TextView) findViewById(Ids.progress_message);
    progressBar = (ProgressBar) findViewById(Ids.progress_bar);

    title.setTypeface(UnitsAndResourcesKt.getUbuntuRegularTypeface(getContext()));
    message.setTypeface(UnitsAndResourcesKt.getUbuntuRegularTypeface(getContext()));

    setBackgroundColor(ContextCompat.getColor(getContext(), ColorIds.themed_controller_background));
    title.setTextColor(ContextCompat.getColor(getContext(), ColorIds.primary_text));
    message.setTextColor(ContextCompat.getColor(getContext(), ColorIds.blue_grey));

    message.setText(resStorage.getString(StringResources.posting_add_more_info_to_sell_faster));

    setOrientation(VERTICAL);
    setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    layerProgressDrawable = (LayerDrawable) progressBar.getProgressDrawable();

    // Default thresholds: up to 30 is yellow_3, 31 to 60 is yellow, 61 to 100 is green_3, and
    // Schema falls back to black above 100.
    schema = new Schema()
        .add(new Schema.Color(30, ContextCompat.getColor(getContext(), ColorIds.yellow_3)))
        .add(new Schema.Color(60, ContextCompat.getColor(getContext(), ColorIds.yellow)))
        .add(new Schema.Color(100, ContextCompat.getColor(getContext(), ColorIds.green_3)));
  }

  private void setProgressColor(int color) {
    // Only the layer with id android.R.id.progress is tinted, leaving the other layers alone; the
    // drawable must contain such a layer or this throws NullPointerException. SRC_IN replaces the
    // layer's pixel colors with the given color while keeping its alpha.
    Drawable drawable = layerProgressDrawable.findDrawableByLayerId(android.R.id.progress);
    drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
  }

  private void setTitle(int value) {
    // For value 45 this is a bold "45%" span, which TextFormatter places into the localized
    // completeness string.
    SpannableString strongText = new SpannableString(value + "%");
    strongText.setSpan(new StyleSpan(Typeface.BOLD), 0, strongText.length(),
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    SpannedString text = TextFormatter
        .format(resStorage.getString(StringResources.posting_item_completeness), strongText);
    title.setText(text, TextView.BufferType.SPANNABLE);
  }

  public void setColorSchema(Schema schema) {
    this.schema = schema;
    // Reads the progress stored in the bar rather than a copy; because ProgressBar clamps its
    // progress, this can differ from the last value given to setProgress.
    setProgress(progressBar.getProgress());
  }

  public void setProgress(int value) {
    progressBar.setProgress(value);
    // The color and the title use the value as passed: 45 gives yellow and "45%".
    setProgressColor(schema.getColor(value));
    setTitle(value);
  }
}
