/*
 * Acts as the start screen: the user either picks a photo from the gallery or takes one with the
 * camera, and the main editor activity is opened on that image's URI. onActivityResult tells the
 * sources apart by request code. onCreate also loads a banner, an interstitial and a StartApp ad,
 * asks for storage permission if write access is missing, and publishes screenWidth and itemSize
 * as static fields. After an image is handed to the editor, a cached StartApp ad is shown when one
 * is ready.
 */
package com.galdavel.ucam.photoeditor;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.plus.PlusOneButton;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.File;

public class UcamWelcomeActivity extends Activity implements View.OnClickListener {

    public static int screenWidth;
    public static int itemSize;
    private Uri imageUri;
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    /**
     * Built once at class load from the external storage root. openCamera writes the capture here
     * and the request-code 22 result reads it back, so both rely on this one path.
     */
    static final String tempImagePath = Environment
            .getExternalStorageDirectory().getAbsolutePath()
            + File.separator
            + "FaceChanger"
            + File.separator
            + "temp.jpg";


    private PlusOneButton plusOneButton;
    private com.google.android.gms.ads.AdView adView;
    /**
     * Created during field initialisation, before onCreate runs. loadAd in onCreate, and again
     * after each show, keeps one ad cached.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    private ProgressDialog progressDialog;

    /**
     * Both permissions are requested together under request code 1, which
     * onRequestPermissionsResult matches.
     */
    private static String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    private Intent intent;
    private SharedPreferences preferences;
    private int densityDpi;

    //shows the progress dialog while the background step runs, then opens the editor
    class LoadTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... arg0) {
            return null;
        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
            // onPostExecute runs on the UI thread. It hides the dialog and then starts the main
            // activity without passing any data or URI.
            progressDialog.hide();
            startActivity(new Intent(UcamWelcomeActivity.this, UcamMainActivity.class));

            super.onPostExecute(result);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.love_activity_welcome);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait....");

        DisplayMetrics dm = getResources().getDisplayMetrics();
        densityDpi = dm.densityDpi;
        screenWidth = dm.widthPixels;
        // For example, screenWidth 1080 gives (1080 + 260) * 1.2 / 180 = 8.93, which is truncated
        // to 8.
        itemSize = (int) (((screenWidth + 260) * 1.2F) / 180);
        findViewById(R.id.img_gallery).setOnClickListener(this);
        findViewById(R.id.img_camera).setOnClickListener(this);
        findViewById(R.id.img_past_edits).setOnClickListener(this);
        preferences = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());

        plusOneButton = (PlusOneButton) findViewById(R.id.plus_one_button);
        // Intilization of startapp using id
        StartAppSDK.init(this, getResources().getString(R.string.startapp_dev_id), getResources().getString(R.string.startapp_app_id), true);
        // load ad into cache
        startAppAd.loadAd();
        StartAppAd.disableSplash();

        // Adview intilization by id
        adView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interestial_id));
        loadInterstitialAd();
        // The permission answer arrives asynchronously in onRequestPermissionsResult, so onCreate
        // does not wait for it.
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //ask for permission
            requestStoragePermission(this);
        }

    }

    public void loadInterstitialAd() {
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-initialised on every resume with a store listing URL built from the package name,
        // using activity request code 0.
        plusOneButton.initialize(
                "https://play.google.com/store/apps/details?id=" + getPackageName(), 0);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_gallery:
                // Request code 11 marks a gallery pick; onActivityResult reads the chosen URI from
                // data.getData().
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, 11);
                break;
            case R.id.img_camera:
                Log.d("check", "open camera buttton ");
                openCamera();
                break;
        }
    }

    private void openCamera() {

        // The camera path runs only when external storage is mounted; otherwise the tap does
        // nothing.
        Boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        Log.d("check", "open camera executed " + isSDPresent);

        if (isSDPresent) {
            File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "FaceChanger");
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }
            File file = new File(tempImagePath);
            // Any old temp file is deleted so that the camera writes a fresh image at the same
            // path.
            if (file.exists()) {
                file.delete();
            }
            // The authority must match a FileProvider declared for this package, because the
            // camera app writes through this content URI. Request code 22 identifies the result.
            imageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, 22);
            Log.d("check", "open camera activity");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. Otherwise the branch is chosen by request
        // code: 33 with a "bitmap" extra runs LoadTask, 22 opens the editor on the temp file, and
        // 11 opens it on the picked URI.
        if (resultCode == RESULT_OK) {
            if (requestCode == 33 && data.getExtras().get("bitmap") != null) {
                new LoadTask().execute((String) data.getExtras().get("bitmap"));
            } else if (requestCode == 22) {
                Log.d("check", "onactivity result executed ");

                intent = new Intent(this, UcamMainActivity.class);
                // The editor receives a file URI for the temp path, not the content URI that was
                // given to the camera.
                intent.setData(Uri.fromFile(new File(tempImagePath)));
                startActivity(intent);
                showStartAppAd();

            } else if (requestCode == 11 && data.getData() != null) {
                intent = new Intent(this, UcamMainActivity.class);
                intent.setData(data.getData());
                startActivity(intent);
                showStartAppAd();
            }
        }

    }

    /**
     * Start app ad handle
     */
    public void showStartAppAd() {
        SharedPreferences pref  = PreferenceManager.getDefaultSharedPreferences(this);
        // Start app ads
        if (startAppAd.isReady()) {
            startAppAd.showAd();
            startAppAd.loadAd();
            SharedPreferences.Editor edit = pref.edit();
            edit.putBoolean("startAppAdShown", true);
            edit.commit();
        }
     }

    private void requestStoragePermission(Activity activity) {
        if (android.support.v4.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //Use from support 4 package for lower version support
            android.support.v4.app.ActivityCompat.requestPermissions(activity, storagePermissions, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    // A denial or an empty result array only shows a short toast; no retry is made
                    // here.
                    Toast.makeText(this,
                            getString(R.string.permission_not_granted_msg),
                            Toast.LENGTH_SHORT).show();
                }
                return;
            }

        }
    }

}
