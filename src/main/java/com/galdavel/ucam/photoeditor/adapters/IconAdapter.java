/*
 * Shows one image per entry of an array of drawable resource ids, using Picasso to load each one
 * into a row's ImageView. getCount is overridden to the array length because the ArrayAdapter is
 * built with no backing list.
 */
package com.galdavel.ucam.photoeditor.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.galdavel.ucam.photoeditor.R;

public class IconAdapter extends ArrayAdapter<String> {
    private final Activity activity;
    private final Integer[] images;

    public IconAdapter(Activity activity, Integer[] images) {
        super(activity, R.layout.list_item);
        this.activity = activity;
        this.images = images;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // A new row is inflated on each call and the passed convertView is not reused.
        View rowView = inflater.inflate(R.layout.list_item, null, true);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.text_item);
        Picasso.with(activity).load(images[position].intValue()).into(imageView);
        return rowView;

    }

    @Override
    public int getCount() {
        return images.length;
    }

}
