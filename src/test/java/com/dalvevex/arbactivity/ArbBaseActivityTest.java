/*
 * Builds a bare ArbBaseActivity and checks that the write-storage permission call returns true and
 * requests that permission. It checks that checkPermission returns false once the permission is
 * granted. It also checks that showMes raises a toast and that showMesDialog opens a dialog with
 * the given message.
 */
package com.dalvevex.arbactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** ArbBaseActivity's permission check, toast and message dialog. */
@RunWith(RobolectricTestRunner.class)
public class ArbBaseActivityTest {

    @Test
    public void permissionAndMessages() {
        ArbBaseActivity act = Robolectric.buildActivity(ArbBaseActivity.class).setup().get();
        String write = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        assertTrue(act.permissionWRITE_EXTERNAL_STORAGE());
        // Robolectric keeps the last permission request, and its first entry must be write
        // storage.
        assertEquals(write, shadowOf(act).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(act.getApplication()).grantPermissions(write);
        assertFalse(act.checkPermission(write));
        act.showMes("Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        act.showMesDialog("Wait");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Wait", shadowOf(dialog).getMessage().toString());
        // The message dialog can't be cancelled, so back or an outside touch won't dismiss it.
        assertFalse(shadowOf(dialog).isCancelable());
    }
}
