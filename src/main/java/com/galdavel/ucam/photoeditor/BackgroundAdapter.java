/*
 * Supplies a fixed list of background icon drawables to an AdapterView, with one cell for each
 * entry in backgroundIcons. getView inflates a cell layout only when no recycled view is passed
 * in. It caches that cell's ImageView in a ViewHolder tag and sizes the image once, from the main
 * activity's static screen density and height. Each call then binds the drawable for the position.
 * dpToPx turns those dp sizes into pixels.
 */
package com.galdavel.ucam.photoeditor;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class BackgroundAdapter extends BaseAdapter {
	private Context context;

    /**
     * The order of this array sets cell order, and its length is getCount; getView indexes it
     * directly by position.
     */
    int[] backgroundIcons = { R.drawable.background_icon1,
            R.drawable.background_icon3, R.drawable.background_icon4, R.drawable.background_icon5,
            R.drawable.background_icon6, R.drawable.background_icon7, R.drawable.background_icon8, R.drawable.background_icon9,
            R.drawable.background_icon10, R.drawable.background_icon11, R.drawable.background_icon12, R.drawable.background_icon13,
            R.drawable.background_icon14, R.drawable.background_icon15, R.drawable.background_icon16, R.drawable.background_icon17,
            R.drawable.background_icon18, R.drawable.background_icon19, R.drawable.background_icon20, R.drawable.background_icon21,
            R.drawable.background_icon22, R.drawable.background_icon23, R.drawable.background_icon24, R.drawable.background_icon25,
            R.drawable.background_icon26, R.drawable.background_icon27, R.drawable.background_icon28 };

	public BackgroundAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {

		return backgroundIcons.length;
	}

	@Override
	public Object getItem(int position) {

		// Returns the position itself, boxed as an Integer, not the drawable id.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	static class ViewHolder{
		ImageView image;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		// Inflating the frame at one time only
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.love_frameadapter, parent, false);
			holder = new ViewHolder();
			holder.image = (ImageView) view.findViewById(R.id.relativeimage);
			view.setTag(holder);
			// Size is fixed only at inflation, so recycled cells keep it. On extra-high density
			// and above the cell is 60 dp, which is 120 px at density 2.0.
			if (UcamMainActivity.screenDensity >= DisplayMetrics.DENSITY_XHIGH) {
				holder.image.setLayoutParams(new RelativeLayout.LayoutParams(
						dpToPx(60 ), dpToPx(60)));
			} else {
				// The height is divided as an int and then treated as dp. For example, height 800
				// gives 133 dp, which is 199.5 px at density 1.5 and becomes 199 after the cast.
				holder.image.setLayoutParams(new RelativeLayout.LayoutParams(
						dpToPx(UcamMainActivity.screenHeight / 6), dpToPx(UcamMainActivity.screenHeight / 6)));
			}
		} else {
			Log.d("check", "else part");
			holder = (ViewHolder) view.getTag();
		}

		holder.image.setBackgroundResource(backgroundIcons[position]);
		// Padding is reapplied on every bind, with none at the bottom.
		holder.image.setPadding(dpToPx(8), dpToPx(8), dpToPx(8),0);
		holder.image.setScaleType(ImageView.ScaleType.CENTER);
		return view;
	}

    /**
     * Used to convert the dp to Px
     */
	int dpToPx(float value) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// For dp this multiplies by metrics.density, so 8 at density 2.0 gives 16. The int cast
		// truncates any fraction.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				value, metrics);
	}

}
