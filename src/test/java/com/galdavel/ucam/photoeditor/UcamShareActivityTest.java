/*
 * Checks the share screen opened on a small PNG in the saved-images folder. Each of the three app
 * buttons sends the image to its app when that package is installed and shows an install message
 * when it is not. The other button offers a chooser, the menu opens store pages and records a
 * rating, and back behaves differently the first time.
 */
package com.galdavel.ucam.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UcamShareActivityTest extends TestSupport {
    private UcamShareActivity activity;

    @Before
    public void openOnASavedImage() throws Exception {
        // The share screen reads this static file when it is created, so it is set before the
        // activity is built.
        UcamShareActivity.sharedImageFile = writePng(storage("PhotoEditor/photo_0.png"), 8, 8, 0xFF0000FF);
        activity = Robolectric.buildActivity(UcamShareActivity.class).setup().get();
    }

    private Intent shareThrough(int buttonId, String packageName) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        // Registering the package makes the screen's installed-package check succeed for it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        activity.findViewById(buttonId).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The send intent targets that one package instead of offering a chooser.
        assertEquals(packageName, share.getPackage());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is shared as a FileProvider content URI under the provider's saved path, not
        // as a file URI.
        assertEquals("content://com.galdavel.ucam.photoeditor.provider/saved/photo_0.png", stream.toString());
        return share;
    }

    @Test
    public void installedAppsGetTheImage() {
        assertEquals("image/png", shareThrough(R.id.facebook_share, "com.facebook.katana").getType());
        assertEquals("image/*", shareThrough(R.id.instagram_share, "com.instagram.android").getType());
        assertEquals("image/png", shareThrough(R.id.whats_ap, "com.whatsapp").getType());
    }

    @Test
    public void missingAppsAskToBeInstalled() {
        int[] buttons = {R.id.facebook_share, R.id.instagram_share, R.id.whats_ap};
        int[] messages = {R.string.install_facebook_app_msg, R.string.install_instagram_app_msg, R.string.install_whatsapp_app_msg};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(activity.getString(messages[i]), ShadowToast.getTextOfLatestToast());
        }
        // Nothing is installed in this test, so each button shows its own message and no activity
        // starts.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void otherOffersAChooser() {
        activity.findViewById(R.id.other_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("*/*", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_SUBJECT).contains(activity.getString(R.string.app_name)));
        assertEquals("com.galdavel.ucam.photoeditor.provider",
                ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }

    @Test
    public void menuOpensPublisherPageAndRateIsRemembered() {
        shadowOf(activity).clickMenuItem(R.id.mMore);
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // More opens the publisher's page in the store.
        assertTrue(more.getData().toString().startsWith("https://play.google.com/store/apps/developer"));

        shadowOf(activity).clickMenuItem(R.id.mRate);
        assertEquals(Uri.parse("market://details?id=com.galdavel.ucam.photoeditor"),
                shadowOf(activity).getNextStartedActivity().getData());
        // Rating is recorded as 1 under the key rated.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("rated", 0));
    }

    @Test
    public void firstBackTriesAnAdAndStaysTheNextLeaves() {
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // The first back sets SHOW_INTERSTITIAL, an uppercase key separate from the editor's
        // show_interstitial, and keeps the screen open; the second back finishes it.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("SHOW_INTERSTITIAL", false));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
