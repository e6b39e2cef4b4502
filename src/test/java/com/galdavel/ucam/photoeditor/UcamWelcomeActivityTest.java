/*
 * Robolectric tests of the welcome screen's storage-permission flow and its two ways into the
 * editor. Opening the screen without the permissions must request them with code 1, and the result
 * handler must toast the refusal message only on denial. startGranted grants both permissions on
 * the application's shadow before the activity is built, which is what keeps the request from
 * being made. The gallery and camera tests use it and then hand the activity to TestSupport's
 * shared assertions.
 */
package com.galdavel.ucam.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UcamWelcomeActivityTest extends TestSupport {

    private UcamWelcomeActivity startGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(UcamWelcomeActivity.class).setup().get();
    }

    @Test
    public void openAsksForStorageAndARefusalIsShown() {
        UcamWelcomeActivity activity = Robolectric.buildActivity(UcamWelcomeActivity.class).setup().get();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));

        // The grant result comes first so the null toast check proves that granting shows nothing;
        // after the denial, the latest toast holds the refusal text.
        activity.onRequestPermissionsResult(1, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertNull(ShadowToast.getLatestToast());
        activity.onRequestPermissionsResult(1, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.permission_not_granted_msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void grantedPermissionIsNotAskedAgain() {
        assertNull(shadowOf(startGranted()).getLastRequestedPermission());
    }

    @Test
    public void galleryPickOpensTheEditor() {
        UcamWelcomeActivity activity = startGranted();
        activity.findViewById(R.id.img_gallery).performClick();
        assertGalleryPickOpensEditor(activity);
    }

    @Test
    public void cameraCaptureOpensTheEditorOnTheTempFile() throws Exception {
        File temp = writePng(storage("FaceChanger/temp.jpg"), 4, 4, 0xFF00FF00);
        UcamWelcomeActivity activity = startGranted();
        activity.findViewById(R.id.img_camera).performClick();

        // The capture file written at FaceChanger/temp.jpg before the click must be gone once the
        // camera image is clicked, and this is checked before the editor assertion runs.
        assertFalse(temp.exists());
        assertCameraCaptureOpensEditor(activity);
    }
}
