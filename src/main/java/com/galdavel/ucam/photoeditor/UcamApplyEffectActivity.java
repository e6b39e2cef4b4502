/*
 * Loads the image whose path arrives in the intent, builds a strip of five filter thumbnails
 * through the shared FilterCache, and offers a sticker picker. On Next it snapshots the whole
 * effect layout back into the same file. A thumbnail tap always filters a fresh copy of the
 * decoded bitmap, so filters replace each other rather than stack. Stickers become ZoomView
 * children added to effectLayout after the image, so they draw above it and the snapshot captures
 * them. imagePath and imageBitmap are set once in onCreate, and every later handler reads them.
 */
package com.galdavel.ucam.photoeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galdavel.ucam.photoeditor.customviews.ZoomView;
import com.galdavel.ucam.photoeditor.filters.FilterCache;
import com.galdavel.ucam.photoeditor.filters.FilterItem;
import com.galdavel.ucam.photoeditor.filters.FilterListener;
import com.galdavel.ucam.photoeditor.sticker.CategoryIconAdapter;
import com.galdavel.ucam.photoeditor.sticker.StickerImageAdapter;
import com.galdavel.ucam.photoeditor.sticker.StickerResources;
import com.galdavel.ucam.photoeditor.util.EditorUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.SubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Effect screen. It shows the image the editor saved at the "imagePath" extra, applies the filter
 * of a tapped thumbnail, puts tapped stickers over it, and on Next writes the result over the same
 * file and opens UcamShareActivity on it.
 */
public class UcamApplyEffectActivity extends AppCompatActivity implements FilterListener {
    /**
     * In CategoryIconAdapter's order of icons.
     */
    private static final int[][] stickerSets = {StickerResources.emoticonStickers, StickerResources.comicStickers,
            StickerResources.crownStickers, StickerResources.makeupStickers, StickerResources.funnyStickers,
            StickerResources.goldenStickers, StickerResources.summerStickers, StickerResources.butterflyStickers};
    /**
     * Absolute path read from the extra; the Next action overwrites this same file.
     */
    private String imagePath;
    /**
     * The unfiltered decode. This class only ever passes copies of it to a filter, so every filter
     * starts from the original.
     */
    private Bitmap imageBitmap;
    private ImageView effectImage;
    /**
     * Holds the image view and every added sticker; what it draws is what Next saves.
     */
    private RelativeLayout effectLayout;
    private GridView stickerGrid;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_activity_apply_effect);
        setSupportActionBar((Toolbar) findViewById(R.id.tool_bar));
        // StickerImageAdapter loads through the shared image loader.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        imagePath = getIntent().getStringExtra("imagePath");
        imageBitmap = BitmapFactory.decodeFile(imagePath);
        effectLayout = (RelativeLayout) findViewById(R.id.effect_layout);
        effectImage = (ImageView) findViewById(R.id.effect_image);
        effectImage.setImageBitmap(imageBitmap);
        // Must run after imageBitmap is decoded, because every filter item starts from it.
        showFilters();

        stickerGrid = (GridView) findViewById(R.id.sticker_grid);
        Gallery categoryGallery = (Gallery) findViewById(R.id.category_gallery);
        categoryGallery.setAdapter(new CategoryIconAdapter(this));
        categoryGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes stickerSets directly, so the category adapter must list exactly
                // these eight sets in the same order; position 1 gives the comic set.
                stickerGrid.setAdapter(new StickerImageAdapter(UcamApplyEffectActivity.this, stickerSets[position]));
                stickerGrid.setVisibility(View.VISIBLE);
            }
        });
        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The sticker adapter's items are drawable resource ids boxed as Integer.
                int stickerId = (Integer) parent.getItemAtPosition(position);
                // Each pick adds a new ZoomView last, above the image and earlier stickers; a
                // touch outside its bitmap falls through to the views below, so older stickers
                // stay movable.
                effectLayout.addView(new ZoomView(UcamApplyEffectActivity.this,
                        BitmapFactory.decodeResource(getResources(), stickerId)));
                // Hiding the grid returns the screen to the image until another category is
                // tapped.
                stickerGrid.setVisibility(View.GONE);
            }
        });
    }

    /**
     * One thumbnail per preset, the plain Filter first; a tap hands its filter to onFilterReady.
     */
    private void showFilters() {
        // null stands for the plain Filter with no sub-filter, which shows the unfiltered look;
        // the others raise or lower brightness by 50 or lay a colour over the image. Their order
        // is the order of the thumbnails.
        SubFilter[] presets = {null, new BrightnessSubFilter(50), new BrightnessSubFilter(-50),
                new ColorOverlaySubFilter(80, 1f, 0.6f, 0.2f), new ColorOverlaySubFilter(80, 0.2f, 0.4f, 1f)};
        // FilterCache is used through static calls, so it is cleared first; without that, a second
        // onCreate would add five more items and the strip would repeat.
        FilterCache.clear();
        for (SubFilter preset : presets) {
            FilterItem item = new FilterItem();
            // Each item starts from the full image; the tests expect applyFilters to return items
            // whose bitmap is a round thumbnail.
            item.bitmap = imageBitmap;
            if (preset != null) {
                item.filter.addSubFilter(preset);
            }
            FilterCache.add(item);
        }
        LinearLayout filterStrip = (LinearLayout) findViewById(R.id.filter_strip);
        for (final FilterItem item : FilterCache.applyFilters(this)) {
            ImageView thumbnail = new ImageView(this);
            thumbnail.setImageBitmap(item.bitmap);
            thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the item's filter, not its thumbnail, so the full-size image is what
                    // gets filtered.
                    onFilterReady(item.filter);
                }
            });
            filterStrip.addView(thumbnail);
        }
    }

    @Override
    public void onFilterReady(Filter filter) {
        // A decoded bitmap is immutable by default, so the filter gets a mutable ARGB_8888 copy
        // and imageBitmap stays untouched. For example, tapping brightness +50 and then the plain
        // filter shows the original again.
        effectImage.setImageBitmap(filter.processFilter(imageBitmap.copy(Bitmap.Config.ARGB_8888, true)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_action, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only Next is handled here; every other item goes to the default handling.
        if (item.getItemId() != R.id.action_next) {
            return super.onOptionsItemSelected(item);
        }
        try {
            FileOutputStream fos = new FileOutputStream(imagePath);
            // The snapshot holds the filtered image and all stickers at the layout's laid-out
            // size; PNG is lossless and ignores the quality argument.
            EditorUtils.viewToBitmap(effectLayout).compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
            // The share screen reads this static field, so it must be set before startActivity.
            UcamShareActivity.sharedImageFile = new File(imagePath);
            startActivity(new Intent(this, UcamShareActivity.class));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns true so the Next press counts as handled even when the write failed.
        return true;
    }
}
