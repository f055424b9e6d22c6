/*
 * Builds a nested JSON body and posts it through a Volley request queue to a test or production
 * URL. The body holds the ad service's request header, the product id joined to the device id, the
 * caller's extra data and the click type. The request is sent once with no response or error
 * handling, and any exception ends the call without sending.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xiang.yun.common.base.services.IModuleSceneAdService;

import org.json.JSONObject;

public class DebugRequestReporter extends BaseReporter {

    private static final String TEST_URL = StringDecryptor.decrypt("");
    private static final String PROD_URL = StringDecryptor.decrypt("");

    /**
     * Chosen on every call from isTest, so switching the ad service's mode changes the target
     * without rebuilding this object.
     */
    public String getRequestUrl() {
        if (getAdService().isTest()) {
            return TEST_URL;
        }
        return PROD_URL;
    }

    @Override
    public void sendRequest(Context context, String clickType, JSONObject exData) {
        IModuleSceneAdService adService = getAdService();
        try {
            JSONObject mainParam = new JSONObject();
            JSONObject params = new JSONObject();
            JSONObject headParam = adService.getRequestHeader();
            params.put(StringDecryptor.decrypt(""), headParam);
            params.put(StringDecryptor.decrypt(""), adService.getPrdId() + StringDecryptor.decrypt("") + DeviceInfo.getDeviceId(context));
            // The caller's exData object is modified in place and then nested into params; a null
            // exData throws here and nothing is sent.
            exData.put(StringDecryptor.decrypt(""), true);
            // The header value is copied into exData only when a header exists; a null header is
            // still put into params above.
            if (headParam != null) {
                exData.put(StringDecryptor.decrypt(""), headParam.optString(StringDecryptor.decrypt("")));
            }

            params.put(StringDecryptor.decrypt(""), exData);
            params.put(StringDecryptor.decrypt(""), clickType);
            mainParam.put(StringDecryptor.decrypt(""), params);
            mainParam.put(StringDecryptor.decrypt(""), 0);
            mainParam.put(StringDecryptor.decrypt(""), 0);

            // Both listeners are null, so the response and any network error are ignored.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, getRequestUrl(), mainParam, null, null);
            RequestQueues.getRequestQueue(context).add(request);
        } catch (Exception e) {
        }

    }

}
