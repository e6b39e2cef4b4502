/*
 * Presents the final share screen for the image in the static sharedImageFile, which must be set
 * before the activity starts because onCreate and every share method read it. Each share button
 * builds an ACTION_SEND intent whose stream is a FileProvider content URI for that file. The
 * intent goes to one specific installed app, or through a chooser for any app, and a toast is
 * shown when the target app is missing. Two banners and an interstitial are requested in onCreate.
 * The first back press runs showAdOnExit instead of leaving, so only the second press closes the
 * screen.
 */
package com.galdavel.ucam.photoeditor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.galdavel.ucam.photoeditor.util.EditorUtils;

import java.io.File;

public class UcamShareActivity extends AppCompatActivity
    implements View.OnClickListener {
  /**
   * A null value makes onCreate throw when it builds the decode path, so callers must assign this
   * before starting the activity.
   */
  public static File sharedImageFile;
  /**
   * This counts back presses for the life of the instance and is never reset: press 1 shows the
   * exit ad, and press 2 onward leaves.
   */
  private int backPressCount;
  private InterstitialAd interstitialAd;
  private StartAppAd startAppAd;
  private SharedPreferences preferences;
  private AdView adView;
  private SharedPreferences adPreferences;
  private AdView adViewSecond;
  private Toolbar toolbar;

  public UcamShareActivity() {
    this.startAppAd = new StartAppAd(this);
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.photo_activity_save_confirm);
    findViewById(R.id.facebook_share).setOnClickListener(this);
    findViewById(R.id.instagram_share).setOnClickListener(this);
    findViewById(R.id.other_share).setOnClickListener(this);
    findViewById(R.id.whats_ap).setOnClickListener(this);
    // The decoded bitmap is not used further
    final Bitmap myBitmap = BitmapFactory.decodeFile(sharedImageFile.toString());

    if (myBitmap != null) {
    }
    this.preferences =PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    setupToolbar();
    adView = (AdView) findViewById(R.id.adView);
    adView.loadAd(new AdRequest.Builder().build());
    adViewSecond = (AdView) findViewById(R.id.adView1);
    adViewSecond.loadAd(new AdRequest.Builder().build());

    interstitialAd = new InterstitialAd(UcamShareActivity.this);
    interstitialAd.setAdUnitId(getResources().getString(R.string.interestial_id));
    // The interstitial is requested once here; showAdOnExit shows it only if the request has
    // finished loading by the first back press.
    loadInterstitialAd();
  }

  private void setupToolbar() {
    toolbar = (Toolbar) findViewById(R.id.tool_bar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(true);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result = true;
    int id = item.getItemId();
    switch (id) {
      case R.id.mMore:
        // Opens the publisher's developer page on the store in whatever app handles the web URL.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri
            .parse("https://play.google.com/store/apps/developer?id=Example Publisher"));
        startActivity(intent);
        break;
      case R.id.mRate:
        // The rated flag is stored as 1 before the store listing opens, so it is recorded even if
        // the user does not rate.
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putInt("rated", 1);
        editor.commit();
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + getPackageName())));
        break;
      default:
        result = super.onOptionsItemSelected(item);
        break;
    }
    return result;
  }

  //region Back Pressed handling code
  @Override
  @SuppressWarnings("deprecation")
  public void onBackPressed() {
    // For example, the first press raises the count to 1 and shows the exit ad; the second raises
    // it to 2 and falls through to the normal back handling.
    this.backPressCount++;

    if (this.backPressCount == 1) {
      this.showAdOnExit();
    } else {
      super.onBackPressed();
    }
  }
  //endregion Back Pressed handling code   

  public void loadInterstitialAd() {
    interstitialAd.loadAd(new AdRequest.Builder().build());
  }

  /**
   * This uses the same alternation as the editor screen, but under the key "SHOW_INTERSTITIAL".
   * Preference keys are case-sensitive, so this rotation runs separately from the editor's
   * "show_interstitial". If neither ad is ready, nothing shows and that back press is still used
   * up.
   */
  public void showAdOnExit() {
    this.adPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    boolean startAppAd_shown = this.adPreferences.getBoolean("startAppAdShown", false);
    if (!startAppAd_shown) {
      boolean showInterstitialAd = this.adPreferences.getBoolean("SHOW_INTERSTITIAL", false);
      //Showing ads in alternative fashion
      if (showInterstitialAd) {
        //Saving boolean value to false
        SharedPreferences.Editor editor = this.adPreferences.edit();
        editor.putBoolean("SHOW_INTERSTITIAL", false);
        editor.commit();

        if (interstitialAd.isLoaded()) {
          interstitialAd.show();
        }else if (startAppAd.isReady()){
          startAppAd.loadAd();
          startAppAd.showAd();
        }
      } else {
        SharedPreferences.Editor editor = this.adPreferences.edit();
        editor.putBoolean("SHOW_INTERSTITIAL", true);
        editor.commit();
        if (startAppAd.isReady()) {
          startAppAd.loadAd();
          startAppAd.showAd();

        } else if (interstitialAd.isLoaded()) {
          interstitialAd.show();
        }
      }
      //Set startAppAd_shown value to false
      SharedPreferences.Editor editor = this.adPreferences.edit();
      editor.putBoolean("startAppAdShown", false);
      editor.commit();
    }
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    switch (id) {
      case R.id.facebook_share:
        shareFacebook();
        break;
      case R.id.instagram_share:
        shareInstagram();
        break;
      case R.id.whats_ap:
        shareWhatsApp();
        break;
      case R.id.other_share:
        shareOther();
        break;
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_final, menu);
    return true;
  }

  public void shareWhatsApp() {
    // The target is checked through EditorUtils.isAppInstalled before building the intent;
    // setPackage sends the share straight to that app with no chooser.
    boolean app_installed = EditorUtils.isAppInstalled(this, "com.whatsapp");
    if (app_installed) {
      Intent share = new Intent(Intent.ACTION_SEND);
      share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".provider", new File(sharedImageFile.getPath())));
      share.setType("image/png");
      share.setPackage("com.whatsapp");
      startActivity(share);
    } else {
      Toast.makeText(UcamShareActivity.this, getResources().getString(R.string.install_whatsapp_app_msg), Toast.LENGTH_SHORT).show();
    }
  }

  private void shareInstagram() {
    boolean app_installed = EditorUtils.isAppInstalled(this, "com.instagram.android");
    if (app_installed) {
      Intent share = new Intent(Intent.ACTION_SEND);
      // Instagram's intent adds FLAG_ACTIVITY_NEW_TASK and uses a generic image type, unlike the
      // WhatsApp and Facebook intents, which use image/png.
      share.setType("image/*");
      share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      File media = new File(sharedImageFile.getPath());
      share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".provider", media));
      share.setPackage("com.instagram.android");
      startActivity(share);
    } else {
      Toast.makeText(UcamShareActivity.this, getResources().getString(R.string.install_instagram_app_msg), Toast.LENGTH_SHORT).show();
    }
  }

  private void shareOther() {
    Intent share = new Intent(Intent.ACTION_SEND);
    share.setType("*/*");
    File media = new File(sharedImageFile.getPath());
    share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".provider", media));

    share.putExtra(Intent.EXTRA_SUBJECT, "Awesome Image created using "
        + getString(R.string.app_name));

    startActivity(Intent.createChooser(share, "Choose"));

  }

  private void shareFacebook() {
    // Same pattern as the WhatsApp share: a content URI from the package's ".provider" authority
    // and a PNG type, aimed at the installed app, or a toast when it is missing.
    boolean app_installed = EditorUtils.isAppInstalled(this, "com.facebook.katana");
    if (app_installed) {
      Intent share = new Intent(Intent.ACTION_SEND);
      File media = new File(sharedImageFile.getPath());
      share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".provider", media));
      share.setType("image/png");
      share.setPackage("com.facebook.katana");
      startActivity(share);
    } else {
      Toast.makeText(UcamShareActivity.this, getResources().getString(R.string.install_facebook_app_msg), Toast.LENGTH_SHORT).show();
    }
  }
}
