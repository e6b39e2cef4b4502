/*
 * Hosts the frame editor: it shows the photo from the launching intent's data inside a ZoomView,
 * lets the user pick a frame drawable from a gallery strip, and lets two seek bars change the
 * opacity of the photo and the frame. Saving captures mainLayout as a bitmap, and SaveImageTask
 * writes it as a numbered PNG on external storage. On success SaveImageTask starts
 * UcamApplyEffectActivity with the saved path and sets imageSaved, so the next back or home press
 * shows an interstitial instead of leaving. Choosing a new photo from the gallery or the camera
 * does not reload this screen; it starts a fresh instance of this activity with the chosen URI.
 * Ads are requested in onCreate, and a preference flag switches which ad provider is tried first
 * on each launch, unless the startAppAdShown preference is true.
 */
package com.galdavel.ucam.photoeditor;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.galdavel.ucam.photoeditor.customviews.ZoomView;
import com.galdavel.ucam.photoeditor.util.EditorUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class UcamMainActivity extends AppCompatActivity
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * These are static, so any class reads the display size recorded by the most recent onCreate;
     * they stay zero until an instance has been created. They size frameContainer and set the
     * gallery margin.
     */
    public static int screenWidth;
    public static int screenHeight;
    static int screenDensity;
    private final String appFolderName;
    SeekBar opacitySeekBar;
    SeekBar backgroundOpacitySeekBar;
    private ProgressDialog saveDialog;
    private Intent launchIntent;
    private Uri imageUri;
    private ImageView imageView;
    private SharedPreferences preferences;
    /**
     * saveBitmap sets this on the worker thread just before writing, and onSaveComplete passes it
     * to the effect activity. It is set before the write, so it holds the last attempted path even
     * when that save failed.
     */
    private String savedImagePath;
    private Uri pendingUri = null;
    /**
     * This is one fixed camera output file in the FaceChanger folder. launchCamera deletes it and
     * reuses it for every capture, and a request-22 result reopens this activity on it.
     */
    static final String tempImagePath = Environment
            .getExternalStorageDirectory().getAbsolutePath() + File.separator
            + "FaceChanger" + File.separator + "temp.jpg";
    private AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * This is true only after a successful save has started the effect activity. Back or home then
     * shows an interstitial once and clears the flag, so a second press leaves normally.
     */
    private boolean imageSaved;
    private RelativeLayout zoomLayout;
    private RelativeLayout mainLayout;
    private Toolbar toolbar;
    private ImageView frameContainer;
    ImageLoader imageLoader;
    DisplayImageOptions displayOptions;
    private Bitmap photoBitmap;
    private ProgressDialog loadingDialog;
    /**
     * The gallery click position is used directly as an index into this array, so the adapter must
     * offer no more than these 27 entries in the same order.
     */
    int[] frameDrawableIds = new int[]{R.drawable.background1, R.drawable.background3, R.drawable.background4, R.drawable.background5, R.drawable.background6, R.drawable.background7, R.drawable.background8, R.drawable.background9, R.drawable.background10, R.drawable.background11, R.drawable.background12, R.drawable.background13, R.drawable.background14, R.drawable.background15, R.drawable.background16, R.drawable.background17, R.drawable.background18, R.drawable.background19, R.drawable.background20, R.drawable.background21, R.drawable.background22, R.drawable.background23, R.drawable.background24, R.drawable.background25, R.drawable.background26, R.drawable.background27, R.drawable.background28};
    private StartAppAd startAppAd;
    public UcamMainActivity() {
        this.appFolderName = "DigitalPhotoFrame";
        // The ad object is built with the activity in the constructor, before onCreate runs, so it
        // already exists when onCreate and the ad alternation use it.
        this.startAppAd = new StartAppAd(this);
        this.imageSaved = false;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.love_rel);

        imageLoader = ImageLoader.getInstance();

        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        // RGB_565 stores two bytes per pixel, half the memory of ARGB_8888, at the cost of alpha
        // and some colour depth. The decoded photo is also cached in memory and on disk.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon).showImageOnFail(R.drawable.icon)
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();


        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Only LoadingTask shows and hides this dialog; saving uses the separate saveDialog built
        // by createProgressDialog.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Please wait....");

        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // This creates saveDialog as non-cancelable, so the user cannot dismiss it while a save
        // runs; onSaveComplete dismisses it.
        createProgressDialog();

        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        screenDensity = displayMetrics.densityDpi;


        mainLayout = (RelativeLayout) findViewById(R.id.relative);
        frameContainer = (ImageView) findViewById(R.id.frame_container);
        interstitialAd = new InterstitialAd(UcamMainActivity.this);
        interstitialAd.setAdUnitId(this.getResources().getString(R.string.interestial_id));
        loadInterstitialAd();

        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean startAppAd_shown = this.preferences.getBoolean("startAppAdShown", false);
        if (!startAppAd_shown) {
            //Showing ads in alternative fashion
            boolean showInterstitialAd = this.preferences.getBoolean("show_interstitial", false);
            // show_interstitial flips on every pass. When it is true, the AdMob interstitial is
            // tried first and the flag is cleared; when it is false, StartApp is tried first and
            // the flag is set. Consecutive launches therefore alternate which provider gets first
            // chance, and if neither is ready nothing is shown.
            if (showInterstitialAd) {
                //Saving boolean value to false
                SharedPreferences.Editor editor = this.preferences.edit();
                editor.putBoolean("show_interstitial", false);
                editor.commit();

                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else if (startAppAd.isReady()) {
                    startAppAd.loadAd();
                    startAppAd.showAd();
                }
            } else {
                SharedPreferences.Editor editor = this.preferences.edit();
                editor.putBoolean("show_interstitial", true);
                editor.commit();
                if (startAppAd.isReady()) {
                    startAppAd.loadAd();
                    startAppAd.showAd();

                } else if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

            //Set startAppAd_shown value to false
            SharedPreferences.Editor editor = this.preferences.edit();
            editor.putBoolean("startAppAdShown", false);
            editor.commit();
        }

        // The new full-screen pixel size only takes effect when setLayoutParams is called with
        // these params, after the ads and toolbar are set up.
        RelativeLayout.LayoutParams par = (RelativeLayout.LayoutParams) frameContainer.getLayoutParams();
        par.width = screenWidth;
        par.height = screenHeight;

        Log.d("check", "w :" + screenWidth);
        Log.d("check", "h :" + screenHeight);


        // The custom action bar is used only on API 13 and below; its button is routed through
        // onClick to the same save path as the toolbar's save item.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2) {
            setupCustomActionBar();
        }

        setupToolbar();
        adView = (AdView) this.findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        frameContainer.setLayoutParams(par);
        BackgroundAdapter bgAdapt = new BackgroundAdapter(getApplicationContext());
        Gallery gallery = (Gallery) findViewById(R.id.frame_gallery);
        gallery.setAdapter(bgAdapt);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) gallery.getLayoutParams();

        // The negative left margin shifts the gallery strip left by two thirds of the screen
        // width. For example, a width of 1080 gives -(540 + 180) = -720 pixels.
        params.setMargins(-(displayMetrics.widthPixels / 2 + screenWidth / 6), params.topMargin, params.rightMargin, params.bottomMargin);

        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped frame becomes the background of frameContainer, which sits in
                // mainLayout and so is part of the saved bitmap.
                frameContainer.setBackgroundResource(frameDrawableIds[position]);
            }
        });
        initUnused();
        // Looked up before the load, as both opacity listeners use it even when no photo loaded.
        zoomLayout = (RelativeLayout) findViewById(R.id.img_zoom_relative_layout);
        // Gallery and camera picks arrive here as intent data, because onActivityResult starts a
        // new instance with that data set.
        loadInputImage();
        imageView = (ImageView) findViewById(R.id.image);
        opacitySeekBar = (SeekBar) findViewById(R.id.opacity);
        backgroundOpacitySeekBar = (SeekBar) findViewById(R.id.backgroundopacity);


        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Within 0–255 the photo layer's alpha is progress / 255. For example, progress
                // 128 gives an alpha of about 0.50, and 255 gives a fully opaque photo.
                if (progress <= 255) {
                    int alpha = opacitySeekBar.getProgress();
                    zoomLayout.setAlpha(alpha / 255f);
                } else {
                    int alpha = backgroundOpacitySeekBar.getProgress();
                    frameContainer.setAlpha(alpha / 255f);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

        });

        backgroundOpacitySeekBar
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {

                        // From 10 upward the frame's alpha is progress / 255; for example, 51
                        // gives 0.2. At exactly 0 the frame is reset to fully opaque instead of
                        // becoming invisible.
                        if (progress >= 10) {
                            int alpha = backgroundOpacitySeekBar.getProgress();
                            frameContainer.setAlpha(alpha / 255f);
                        } else {
                            if (progress == 0) {
                                frameContainer.setAlpha(1f);
                            } else {
                                int alpha = opacitySeekBar.getProgress();
                                zoomLayout.setAlpha(alpha / 255f);
                            }
                        }

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                });

    }

    public void setContentView(View view) {
        super.setContentView(view);
    }





    /**
     * Both seek bars get their own anonymous listeners, so the activity's
     * SeekBar.OnSeekBarChangeListener methods stay empty.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
    }

    /**
     * Enabling home-as-up makes the toolbar's arrow deliver android.R.id.home to
     * onOptionsItemSelected, where the interstitial logic runs.
     */
    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void loadInterstitialAd() {
        // Each call sends a new ad request. In the shown code it is called once from onCreate, so
        // showInterstitialAd can only show that one loaded ad.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    private void createProgressDialog() {
        saveDialog = new ProgressDialog(this);
        saveDialog.setCancelable(false);
    }


    private void initUnused() {
    }

    private void loadInputImage() {
        // A null URI shows a toast and leaves zoomLayout empty; the seek bars and frame gallery
        // still work on the frame alone.
        this.imageUri = this.getIntent().getData();
        if (this.imageUri != null) {
            this.displayImage();
        } else {
            Toast.makeText(this, getString(R.string.image_not_loaded_msg),
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void displayImage() {
        // The photo is decoded synchronously and scaled toward a 400x400 target by the image
        // loader. The resulting ZoomView is the only child added to zoomLayout here.
        ImageSize size = new ImageSize(400, 400);
        photoBitmap = imageLoader.loadImageSync(this.imageUri.toString(), size, displayOptions);

        // A null bitmap leaves zoomLayout empty and shows the same toast as a missing URI.
        if (photoBitmap != null) {
            ZoomView zoomView = new ZoomView(this, photoBitmap);

            zoomLayout.addView(zoomView);

        } else {
            Toast.makeText(this, getString(R.string.image_not_loaded_msg),
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void setupCustomActionBar() {
        final View actionBarView = ((LayoutInflater) getSupportActionBar().getThemedContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.love_my_custom_actionbardone, null);
        actionBarView.findViewById(R.id.title);
        actionBarView.findViewById(R.id.tweetter).setOnClickListener(this);

        ActionBar actionBar = this.getSupportActionBar();
        // The mask covers custom, title and home, but the value sets only custom, so the title and
        // home icon are turned off and the inflated view takes the whole bar.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM,
                ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_HOME);
        actionBar.setCustomView(actionBarView,
                new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    //region Option Menu Code
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.save_action, menu);
        // Returning true makes the save_action menu visible; its action_next item drives the save
        // path in onOptionsItemSelected.
        return true;
    }
    //endregion Option Menu Code

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();
        switch (id) {
            // After a successful save, the first home press shows an interstitial and stays;
            // otherwise, or on the next press, the activity finishes.
            case android.R.id.home:
                //Logic for interstitial
                if (this.imageSaved) {
                    showInterstitialAd();
                    this.imageSaved = false;
                } else {
                    this.finish();
                }
                break;
            case R.id.action_next:
                // The dialog is shown only if it is not already up, so repeated taps reuse the
                // same dialog. Its message is set after show, before the task starts.
                if (!this.saveDialog.isShowing()) {
                    this.saveDialog.show();
                }
                this.saveDialog.setMessage(getResources().getString(R.string.saving_image_msg));
                // Called from the menu callback on the UI thread, runOnUiThread runs the Runnable
                // at once. The view capture therefore happens on the UI thread, and only the PNG
                // encoding and file write move to SaveImageTask's worker thread.
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = EditorUtils.viewToBitmap(mainLayout);
                        new SaveImageTask(bitmap).execute();

                    }
                });
                break;
            default:
                //let android handle menu item selection automatically
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }


    //region onBackPressed code
    @Override
    public void onBackPressed() {
        //Logic for interstitial
        if (this.imageSaved) {
            // This mirrors the home button: one interstitial attempt after a save, then normal
            // back behaviour once imageSaved has been cleared.
            showInterstitialAd();
            this.imageSaved = false;
        } else {
            super.onBackPressed();
        }
    }
    //endregion onBackPressed code

    public void showInterstitialAd() {
        // When no ad has loaded nothing happens, but the callers still clear imageSaved, so the
        // following press leaves the screen.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    private void showImageSourceDialog() {
        // The dialog offers two sources: the gallery button uses request code 11 and the camera
        // button uses 22; onActivityResult tells them apart by these codes.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        ImageButton galBtn = (ImageButton) dialog.findViewById(R.id.btn_gallery);
        ImageButton camBtn = (ImageButton) dialog.findViewById(R.id.btn_camera);
        dialog.show();

        galBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                UcamMainActivity.this.launchIntent = new Intent(Intent.ACTION_GET_CONTENT);
                UcamMainActivity.this.launchIntent.setType("image/*");
                startActivityForResult(UcamMainActivity.this.launchIntent, 11);
            }
        });

        camBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                launchCamera();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request 33 runs LoadingTask with the String extra "bitmap". Requests 22 and 11 start
            // a new instance of this activity on top of the current one instead of loading the
            // image here.
            if (requestCode == 33 && data.getExtras().get("bitmap") != null) {
                new LoadingTask().execute((String) data.getExtras().get("bitmap"));
            } else if (requestCode == 22) {
                Log.d("check", "onactivity result executed ");
                this.launchIntent = new Intent(this, UcamMainActivity.class);
                // The URI is built from the fixed temp path that launchCamera gave the camera, not
                // from the returned intent.
                this.launchIntent.setData(Uri.fromFile(new File(tempImagePath)));
                startActivity(this.launchIntent);
            } else if (requestCode == 11) {
                // A gallery result without a data URI is ignored, and the current screen stays as
                // it is.
                if (data.getData() != null) {
                    this.launchIntent = new Intent(this, UcamMainActivity.class);
                    this.launchIntent.setData(data.getData());
                    startActivity(this.launchIntent);
                }
            }
        }
    }

    private void launchCamera() {
        // When external storage is not mounted, the camera is not launched and no message is
        // shown.
        Boolean isSDCardPresent = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
        Log.d("check", "open camera executed " + isSDCardPresent);
        if (isSDCardPresent) {
            File imageDir = new File(Environment
                    .getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "FaceChanger");
            if (!imageDir.exists()) {
                imageDir.mkdirs();
            }
            File image = new File(tempImagePath);
            // Deleting the old capture first means the camera writes a new file rather than
            // reusing an earlier photo at the same path.
            if (image.exists()) {
                image.delete();
            }
            // The authority must match a FileProvider declared for this package, or getUriForFile
            // throws IllegalArgumentException. imageUri now holds this content URI instead of the
            // loaded photo's URI.
            this.imageUri = FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".provider", image);
            Intent intent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, this.imageUri);
            startActivityForResult(intent, 22);

            Log.d("check", "open camera activity");
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        // The seek bar row is looked up on each click because the background and blend buttons
        // toggle it.
        final LinearLayout seekLayout = (LinearLayout) findViewById(R.id.seekbar_layout);
        switch (v.getId()) {

            // This duplicates the toolbar's action_next save flow for the custom action bar
            // button.
            case R.id.tweetter:
                if (!this.saveDialog.isShowing()) {
                    this.saveDialog.show();
                }
                this.saveDialog.setMessage(getResources().getString(R.string.saving_image_msg));
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = EditorUtils.viewToBitmap(mainLayout);
                        new SaveImageTask(bitmap).execute();
                    }
                });
                break;

            case R.id.photo_button:
                showImageSourceDialog();
                break;

            case R.id.background_button:
                // The background and blend buttons swap which panel is visible: the frame gallery
                // or the seek bar row, never both.
                seekLayout.setVisibility(View.GONE);
                findViewById(R.id.frame_gallery).setVisibility(View.VISIBLE);
                break;
            case R.id.blend_button:
                findViewById(R.id.frame_gallery).setVisibility(View.GONE);
                seekLayout.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Runs on SaveImageTask's worker thread. It returns true only when the file exists after the
     * write. It returns false when storage is unmounted, when any exception is caught, or when the
     * file is missing afterwards.
     */
    private boolean saveBitmap(Bitmap bitmap) {
        try {
            Boolean isSDCardPresent = Environment.getExternalStorageState()
                    .equals(Environment.MEDIA_MOUNTED);
            if (isSDCardPresent) {
                File finalFolder = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.final_folder_name));
                if (!finalFolder.exists()) {
                    // mkdir creates a single level, which is enough because the parent is the
                    // external storage root.
                    finalFolder.mkdir();
                }
                byte[] byteArray;
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 has no effect on the output. The
                // whole image is encoded in memory before the file is opened.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byteArray = stream.toByteArray();

                final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);


                // The counter gives each save a new name. For example, a stored fno of 3 gives
                // final_file_name + "3.png" and stores 4 for the next save.
                int fileNumber = pref.getInt("fno", 0);
                String fileName = getString(R.string.final_file_name) + fileNumber + ".png";
                SharedPreferences.Editor edit = pref.edit();
                // The counter is committed before the write, so a failed write still uses up its
                // number, and the next save does not overwrite an earlier file.
                edit.putInt("fno", (fileNumber + 1));
                edit.commit();

                File file = new File(finalFolder.toString(), fileName);
                this.savedImagePath = file.getAbsolutePath();

                FileOutputStream fos = new FileOutputStream(file);

                try {
                    fos.write(byteArray);
                    fos.flush();
                } finally {
                    fos.close();
                }

                // The media scanner is asked to index the path whether or not the file exists, but
                // only an existing file counts as success.
                if (file.exists()) {
                    scanMediaFile(this.savedImagePath);
                    return true;
                }
                scanMediaFile(this.savedImagePath);
            } else {
                // Called from SaveImageTask's worker thread, where no toast can be made.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(UcamMainActivity.this, getString(R.string.no_sdcard_found_msg),
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    private void scanMediaFile(String path) {
        // The scan broadcast asks the system media scanner to index the file, so the saved image
        // shows up in gallery apps.
        Intent mediaScanIntent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(path));
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
    }

    //region LoadingTask Code
    class LoadingTask extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPostExecute(Void result) {
            onLoadingFinished(result);
        }

        @Override
        protected void onPreExecute() {
            // The loading dialog is shown on the UI thread before the work starts and is hidden in
            // onLoadingFinished.
            UcamMainActivity.this.loadingDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            return runInBackground(params);
        }


        protected Void runInBackground(String... param) {
            return null;
        }

        protected void onLoadingFinished(Void param) {
            UcamMainActivity.this.loadingDialog.hide();
            Intent in = new Intent();
            UcamMainActivity.this.startActivity(in);
            super.onPostExecute(param);
        }
    }
    //endregion LoadingTask Code

    //region SaveImageTask Code
    private class SaveImageTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * The bitmap was captured from mainLayout on the UI thread; this task only encodes and
         * writes it.
         */
        private Bitmap bitmap;

        public SaveImageTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean result = false;
            try {
                // saveBitmap already catches its own exceptions, so this catch only guards against
                // anything thrown outside that try.
                result = saveBitmap(this.bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            onSaveComplete(success);
        }

        /**
         * Runs on the UI thread after the save. It dismisses the dialog only if it is still
         * showing. On success it opens the effect screen with the "imagePath" extra and sets
         * imageSaved, so the interstitial back logic applies after returning here.
         */
        protected void onSaveComplete(Boolean success) {
            super.onPostExecute(success);
            try {
                if (UcamMainActivity.this.saveDialog != null
                        && UcamMainActivity.this.saveDialog.isShowing()) {
                    UcamMainActivity.this.saveDialog.dismiss();
                }
                if (success) {
                    Intent intent = new Intent(UcamMainActivity.this, UcamApplyEffectActivity.class);
                    intent.putExtra("imagePath", savedImagePath);
                    UcamMainActivity.this.startActivity(intent);
                    UcamMainActivity.this.imageSaved = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    //endregion SaveImageTask Code
}
