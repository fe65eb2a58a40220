/*
 * Checks NativeInterface's app, device, album and world-id calls on a started game. It also checks
 * that each call gives a neutral value, or does nothing, when Unity has no current activity.
 */
package com.welmelin.fci;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.database.Cursor;
import android.provider.MediaStore.Images.Media;

import com.unity3d.player.UnityPlayer;

import iap.iapbase.IAPBase;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;

public class NativeInterfaceTest extends GameTest {

    @Test
    @Config(qualifiers = "zh-rTW")
    public void appAndDeviceFacts() {
        assertEquals(activity.getFilesDir().getPath(), NativeInterface.External_SecureDataPath());
        assertTrue(NativeInterface.External_DoesAssetExist("example.txt"));
        assertFalse(NativeInterface.External_DoesAssetExist("missing.txt"));
        assertEquals("1.0.7.60511", NativeInterface.External_GetAppVersion());
        // Robolectric's default model string.
        assertEquals("robolectric", NativeInterface.External_GetModel());
        assertEquals(0, NativeInterface.External_GetNotch());
        assertEquals("TW", NativeInterface.External_GetLocaleCountryCode());
        NativeInterface.External_ReportWorldId("w42");
        // The world id lands in IAPBase's private field, which is read by reflection.
        assertEquals("w42", ReflectionHelpers.getField(IAPBase.Instance(), "m_worldId"));
    }

    @Test
    public void memoryAndScoreFromTheDevice() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // 4L << 30 is 4 GiB, which is 4294967296 bytes.
        info.totalMem = 4L << 30;
        shadowOf(activity.getSystemService(ActivityManager.class)).setMemoryInfo(info);
        double score = NativeInterface.External_GetPerformanceScore();
        assertEquals(4L << 30, NativeInterface.External_GetDeviceMemory());
        // The shadow keeps this object, so raising it to 8 GiB shows on the next call and adds
        // exactly 4 to the score.
        info.totalMem = 8L << 30;
        assertEquals(score + 4, NativeInterface.External_GetPerformanceScore(), 1e-9);
        // Cores times frequency adds to the 4 GiB term, so the score is above 4.
        assertTrue(score > 4);
    }

    @Test
    public void emulatorIsToldFromAPhone() {
        // A fingerprint starting with generic marks an emulator; a phone's fingerprint does not.
        ShadowBuild.setFingerprint("generic/sdk_gphone64/emu64:14");
        assertTrue(NativeInterface.External_IsInSimulator());
        ShadowBuild.setFingerprint("google/husky/husky:14");
        assertFalse(NativeInterface.External_IsInSimulator());
    }

    @Test
    public void saveToAlbumCopiesTheImage() throws Exception {
        // Success sends BroadcastEvent with the first message, and failure sends it with the
        // second.
        NativeInterface.External_SaveToAlbum("examples/share.png", "saved", "not saved");
        assertEquals("BroadcastEvent(saved)", lastSent());
        try (Cursor album = activity.getContentResolver().query(Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            // The newest row must be the copied file, with the same name and the same bytes.
            assertTrue(album.moveToLast());
            assertEquals("share.png", album.getString(album.getColumnIndex(Media.DISPLAY_NAME)));
            assertArrayEquals(Files.readAllBytes(Paths.get("examples/share.png")), activity.getContentResolver()
                    .openInputStream(Media.getContentUri("external", album.getLong(album.getColumnIndex(Media._ID))))
                    .readAllBytes());
        }
        NativeInterface.External_SaveToAlbum("examples/missing.png", "saved", "not saved");
        assertEquals("BroadcastEvent(not saved)", lastSent());
    }

    @Test
    public void withoutActivityTheValuesAreNeutral() {
        // With no current activity, every call returns null, false, 0 or empty, and saving sends
        // nothing.
        UnityPlayer.currentActivity = null;
        assertNull(NativeInterface.External_SecureDataPath());
        assertFalse(NativeInterface.External_DoesAssetExist("example.txt"));
        assertEquals(0, NativeInterface.External_GetDeviceMemory());
        assertEquals("", NativeInterface.External_GetLocaleCountryCode());
        NativeInterface.External_SaveToAlbum("examples/share.png", "saved", "not saved");
        assertNull(lastSent());
    }
}
