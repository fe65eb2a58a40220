/*
 * Single process-wide router between Unity and payment channels. Each channel is registered by
 * class under a name. The first purchase on a name builds one instance through its no-argument
 * constructor and keeps it for later purchases. Results go back to Unity as messages to one
 * GameObject.
 */
package iap.iapbase;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

/** Purchases from Unity go to the payment channel registered under their name, created once. */
public class IAPBase {
    /**
     * Name of the Unity GameObject that receives OnPurchase and OnPurchaseFailed.
     */
    private static final String unityNativeInterface = "(Singleton)_NativeInterface";

    private static final IAPBase s_instance = new IAPBase();

    private final Map<String, Class<? extends IAPInterface>> m_channels = new HashMap<>();
    private final Map<String, IAPInterface> m_instances = new HashMap<>();
    private String m_worldId = "";

    public static IAPBase Instance() {
        return s_instance;
    }

    public void Register(String channel, Class<? extends IAPInterface> iapClass) {
        // Registering a name again replaces its class, but an instance already built for that name
        // stays in use.
        m_channels.put(channel, iapClass);
    }

    public void setWorldId(String worldId) {
        m_worldId = worldId;
    }

    public Activity CurrentActivity() {
        return UnityPlayer.currentActivity;
    }

    public void Purchase(String channel, String data) {
        IAPInterface iap = m_instances.get(channel);
        if (iap == null) {
            Class<? extends IAPInterface> iapClass = m_channels.get(channel);
            if (iapClass == null) {
                // Unity gets a failure with a JSON reason, not an exception.
                OnPurchaseFailed("{\"reason\":\"unknown channel\"}");
                return;
            }
            try {
                iap = iapClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // A class without an accessible no-argument constructor ends up here as an
                // unchecked error.
                throw new IllegalStateException(e);
            }
            m_instances.put(channel, iap);
        }
        iap.Purchase(data);
    }

    public void OnPurchase(String data) {
        UnityPlayer.UnitySendMessage(unityNativeInterface, "OnPurchase", data);
    }

    public void OnPurchaseFailed(String data) {
        UnityPlayer.UnitySendMessage(unityNativeInterface, "OnPurchaseFailed", data);
    }
}
