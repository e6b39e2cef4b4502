package com.galdavel.ucam.photoeditor.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galdavel.ucam.photoeditor.R;

public class StickerImageAdapter extends BaseAdapter {

    public int [] resourceIds;
    private LayoutInflater inflater;
    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader;
    Context context;
    public StickerImageAdapter(Context context, int [] resourceIds) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.resourceIds = resourceIds;
        // The shared loader must have been set up with init before getView runs, because
        // displayImage needs a configuration.
        imageLoader = ImageLoader.getInstance();

        // Both the loading and the failure states show the icon drawable. Images are cached in
        // memory and on disk and are decoded as RGB_565, which takes two bytes per pixel instead
        // of four and has no alpha channel.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon)
                .showImageOnFail(R.drawable.icon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public int getCount() {
        return resourceIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed resource ID, while getItemId returns the position itself.
        return resourceIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewgroup) {
        ImageViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.sticker_gallery1, viewgroup, false);
            holder = new ImageViewHolder();
            assert view != null;
            holder.imageView = (ImageView) view.findViewById(R.id.gallery_image_preview_item1);
            view.setTag(holder);
        } else {
            holder = (ImageViewHolder) view.getTag();
        }
        // An ID of 0 loads nothing, so a reused view keeps whatever image it last held.
        if (resourceIds [position] != 0) {
            String imageUri = "drawable://" + resourceIds[position];
            imageLoader.displayImage(imageUri,holder.imageView, displayOptions);
        }
        return view;
    }
}
