package unnamed;

import com.xiang.yun.common.base.services.IModuleSceneAdService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's ad service as this program makes it: the IModuleSceneAdService that BaseReporter hands
 * out. It answers from the settings in SdkGlobals; the request header carries the
 * product id and the device id.
 */
public class SdkAdService implements IModuleSceneAdService {

    @Override
    public boolean isTest() {
        return SdkGlobals.getSettings().isTest();
    }

    @Override
    public JSONObject getRequestHeader() {
        JSONObject header = new JSONObject();
        try {
            header.put("prdId", getPrdId());
            header.put("deviceId", SdkGlobals.getDeviceId());
        } catch (JSONException e) {
            AdLog.e("SdkAdService", "header: " + e);
        }
        return header;
    }

    @Override
    public String getPrdId() {
        return SdkGlobals.getSettings().getPrdId();
    }
}
