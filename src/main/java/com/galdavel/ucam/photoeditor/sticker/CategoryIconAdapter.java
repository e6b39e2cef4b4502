/*
 * Feeds an AdapterView one cell for each of eight fixed category icon drawables. getView inflates
 * a cell only when no recycled view is given, keeps its ImageView in a holder stored as the view's
 * tag, and then sets the icon for the position.
 */
package com.galdavel.ucam.photoeditor.sticker;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galdavel.ucam.photoeditor.R;

public class CategoryIconAdapter extends BaseAdapter {

    /**
     * Position i shows iconIds[i]. For example, position 1 shows the comic icon, and each added
     * entry adds a cell.
     */
    private static final int[] iconIds = {R.drawable.emoticon_icon, R.drawable.comic_icon,
            R.drawable.crown_icon, R.drawable.makeup_icon, R.drawable.funny_icon, R.drawable.golden_stickers_icon,
            R.drawable.summer_icon, R.drawable.butterfly_icon};

    private LayoutInflater inflater;
    private Context context;

    public CategoryIconAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }


    @Override
    public int getCount() {
        return iconIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Items carry no data, so callers must tell categories apart by position alone.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView == null) {
            // The context given to the constructor must be an Activity, or this cast throws
            // ClassCastException.
            convertView = ((Activity) context).getLayoutInflater().inflate(
                    R.layout.sticker_gallery, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView) convertView
                    .findViewById(R.id.gallery_image_preview_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.imageView.setImageResource(iconIds[position]);
        return convertView;
    }
    private class ViewHolder
    {
        private ImageView imageView;
    }
}
