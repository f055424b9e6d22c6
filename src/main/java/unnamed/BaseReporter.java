package unnamed;

import android.content.Context;

import com.xiang.yun.common.base.services.IModuleSceneAdService;

import org.json.JSONObject;

/**
 * A base for the SDK's reporters: hands them the SDK's service, of which they build their requests.
 */
public abstract class BaseReporter {

    private IModuleSceneAdService adService;

    public IModuleSceneAdService getAdService() {
        if (adService == null) {
            adService = new SdkAdService();
        }
        return adService;
    }

    public abstract void sendRequest(Context context, String clickType, JSONObject exData);
}
