/*
 * Static entry points that let the Unity side query the device and app, save images to the album,
 * and manage local notifications. Most methods read UnityPlayer.currentActivity and hand the work
 * to a helper class. When that activity is null they return a neutral value (null, false, 0, 0.0
 * or an empty string) or do nothing. Results of the album save come back to Unity as messages to
 * the "(Singleton)_NativeInterface" object. The notification calls and the locale lookup catch
 * every exception, so a failure only prints a stack trace or yields an empty result.
 */
package com.welmelin.fci;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.welmelin.fci.notification.NotificationHelper;
import com.welmelin.fci.notification.NotificationMessage;
import com.welmelin.fci.util.ImageHelper;
import com.welmelin.fci.util.NotchUtil;
import com.welmelin.fci.util.PerformanceUtil;
import com.welmelin.fci.util.SimulatorUtils;
import com.unity3d.player.UnityPlayer;

import iap.iapbase.IAPBase;

import java.io.InputStream;

public class NativeInterface {

    /**
     * Name of the Unity GameObject that receives the UnitySendMessage callbacks sent from this
     * class.
     */
    private static final String unityNativeInterface = "(Singleton)_NativeInterface";

    public static String External_SecureDataPath() {
        Activity context = UnityPlayer.currentActivity;
        if (context == null) return null;
        // Returns the path of the app-private internal files directory.
        return context.getFilesDir().getPath();
    }

    public static boolean External_DoesAssetExist(String name) {
        Activity context = UnityPlayer.currentActivity;
        if (context == null) return false;

        InputStream is;
        try {
            is = context.getAssets().open(name);
            if (is == null)
                return false;
        }
        catch (Exception e) {
            return false;
        }
        try {
            // The stream is closed only to release it; a failed close does not change the true
            // result.
            is.close();
        }
        catch (Exception e) {}

        return true;
    }

    public static String External_GetAppVersion() {
        Activity context = UnityPlayer.currentActivity;
        if (null != context)
        	try {
        		PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        		// Joins the name and code with a dot: versionName 1.0.7 and versionCode 60511 give
        		// 1.0.7.60511.
        		return String.format("%s.%d", pinfo.versionName, pinfo.versionCode);
        	} catch (PackageManager.NameNotFoundException e) {
        		e.printStackTrace();
        	}
        // Also reached when the package lookup throws, after the stack trace is printed.
        return null;
    }

    public static double External_GetPerformanceScore() {
        Activity context = UnityPlayer.currentActivity;
        if (context == null)
            return 0.0;
        return PerformanceUtil.calculatePerformanceScore(context);
    }

    public static long External_GetDeviceMemory() {
        Activity activity = UnityPlayer.currentActivity;
        if (activity == null)
            return 0;

        return PerformanceUtil.getTotalMemory(activity);
    }

    public static String External_GetModel() {
        return Build.MODEL;
    }

    public static int External_GetNotch() {
        // Returns the helper's int result directly, with no activity check.
        return NotchUtil.hasDeviceNotch();
    }

    public static void External_SaveToAlbum(String path, final String successMsg, final String failedMsg) {
        Activity activity = UnityPlayer.currentActivity;
        if (activity == null)
            return;
        // The callback is installed on ImageHelper before the save starts. Success sends the
        // caller's successMsg and failure sends failedMsg to BroadcastEvent; the failure detail
        // msg is not passed on.
        ImageHelper.setCallback(new ImageHelper.Callback() {
            @Override
            public void onSuccess() {
                UnityPlayer.UnitySendMessage(unityNativeInterface, "BroadcastEvent", successMsg);
            }

            @Override
            public void onFailure(String msg) {
                UnityPlayer.UnitySendMessage(unityNativeInterface, "BroadcastEvent", failedMsg);
            }
        });
        ImageHelper.shareToSystemAlbum(activity, path);
    }

    public static void External_ReportWorldId(String worldId) {
        // Passes the id to the shared IAPBase instance; this method does not need an activity.
        IAPBase.Instance().setWorldId(worldId);
    }

    public static boolean External_IsInSimulator() {
        Activity activity = UnityPlayer.currentActivity;
        if (activity == null)
            return false;
        return SimulatorUtils.isSimulator(activity);
    }

    public static void External_AddLocalNotification(String json) {
        try {
            Activity activity = UnityPlayer.currentActivity;
            if (activity == null)
                return;
            // Any exception from building the NotificationMessage out of json or from scheduling
            // it is caught below and only printed.
            NotificationHelper.addLocalNotification(activity, new NotificationMessage(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void External_ClearCurrentShownNotification() {
        try {
            Activity activity = UnityPlayer.currentActivity;
            if (activity == null)
                return;
            NotificationHelper.clearCurrentNotification(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void External_ClearNotification(int id) {
        try {
            Activity activity = UnityPlayer.currentActivity;
            if (activity == null)
                return;
            NotificationHelper.clearLocalNotification(activity, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void External_ClearLocalNotifications() {
        try {
            Activity activity = UnityPlayer.currentActivity;
            if (activity == null)
                return;
            NotificationHelper.clearLocalNotifications(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String External_GetLocaleCountryCode() {
        String result = "";
        try {
            Activity activity = UnityPlayer.currentActivity;
            if (activity != null) {
                // From API 24 (N) the country comes from the first locale in the configuration's
                // locale list; older versions read the single locale field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    result = activity.getResources().getConfiguration().getLocales().get(0).getCountry();
                } else {
                    result = activity.getResources().getConfiguration().locale.getCountry();
                }
            }
        } catch (Exception ignored) {}

        // Empty when there is no activity or the lookup throws; getCountry also returns an empty
        // string for a locale without a country.
        return result;
    }
}
