/*
 * Shows list items as single styled lines of text, leaving the text for each item to the subclass
 * through drawText. The closed view inflates the layout resource given to the constructor.
 * Dropdown rows use the platform's one-line dropdown layout. Both paths reuse recycled rows
 * through an ItemViewHolder kept in the view's tag, so styling is applied only once per row.
 */
package classifieds.yalla.shared.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.resources2.ColorIds;

import classifieds.yalla.shared.UnitsAndResourcesKt;

import java.util.ArrayList;

public abstract class TextItemAdapter extends ArrayAdapter {

    private final int layoutId;
    private LayoutInflater mInflater;

    public TextItemAdapter(Context context, int resource, ArrayList objects) {
        super(context, resource, objects);

        // Kept for getView only; getDropDownView always inflates the fixed platform layout.
        this.layoutId = resource;

        initInflater(context);
    }

    private void initInflater(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
            holder = new ItemViewHolder(convertView);
            // The tag lets a recycled row skip the view lookup and the styling on later binds.
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        Object item = getItem(position);

        drawText(holder.text, item);

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(layoutId, parent, false);
            holder = new ItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        Object item = getItem(position);

        drawText(holder.text, item);

        return convertView;
    }

    /**
     * Runs on every bind, recycled rows included, so it must set the whole text each time rather
     * than adjust old content.
     */
    public abstract void drawText(TextView textView, Object item);

    static class ItemViewHolder {

        final TextView text;

        /**
         * The inflated layout must contain a TextView with id android.R.id.text1, or the styling
         * calls below throw a NullPointerException.
         */
        private ItemViewHolder(View view) {
            text = (TextView) view.findViewById(android.R.id.text1);
            text.setTypeface(UnitsAndResourcesKt.getUbuntuRegularTypeface(view.getContext()));
            text.setTextColor(UnitsAndResourcesKt.resolveColor(view.getContext(), ColorIds.primary_text));
            // The plain float overload of setTextSize takes scaled pixels, so this is 16sp.
            text.setTextSize(16);
        }
    }

}
