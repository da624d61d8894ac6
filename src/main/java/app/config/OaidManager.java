/*
 * Obtains a device OAID once and stores it. fetchOaid does nothing when preferences already hold a
 * value; otherwise it asks the analytics SDK asynchronously. A random UUID replaces an empty SDK
 * answer, and the result is written to preferences and to the analytics client.
 */
package app.config;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.belriria.animix.App;
import com.belriria.animix.model.prefs.PreferenceHelper;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.util.LogUtils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.UUID;

/**
 * oaid获取管理类
 */
public class OaidManager {
    private static final String TAG = "b";

    protected PreferenceHelper preferences;

    private static class OaidManagerHolder {
        private static final OaidManager INSTANCE = new OaidManager();
    }

    public static OaidManager getInstance(){
        return OaidManager.OaidManagerHolder.INSTANCE;
    }

    private OaidManager(){
        // Bound once when the holder creates the singleton. The preferences are both the cache
        // checked before fetching and the store written after.
        preferences = PreferenceHelperImpl.getPreferenceHelperImpl();
    }

    public void fetchOaid(Context context) {
        try {
            // Any non-empty stored value returns early, so a UUID fallback saved on an earlier run
            // is also kept on later calls.
            if (!TextUtils.isEmpty(preferences.getOAID())) {
                return;
            }
            UMConfigure.getOaid(App.getAppContext(), new OnGetOaidListener() {
                @Override
                public void onGetOaid(String oaid) {
                    LogUtils.d(TAG, "UMConfigure.getOaid---->" + oaid);
                    // When the SDK answers with an empty OAID, a fresh random UUID is used. That
                    // value stays stable across calls only because it is cached in preferences.
                    if (TextUtils.isEmpty(oaid)) {
                        if (TextUtils.equals("Android_CN", "Android_CN")) {
                            oaid = UUID.randomUUID().toString();
                        } else {
                            try {
                                oaid = Settings.Secure.getString(context.getContentResolver(), "android_id");
                                LogUtils.d(TAG, "UMConfigure.getOaid--Android_ID-->" + oaid);
                            } catch (Exception e) {
                                oaid = UUID.randomUUID().toString();
                            }
                        }
                    }
                    // Writing to preferences before the client means the next fetchOaid call
                    // returns early even if the client call throws.
                    preferences.setOAID(oaid);
                    com.quaroria.sdk.AnalyticsClient.getInstance().setOaid(oaid);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
