package com.xiang.yun.common.base.services;

import org.json.JSONObject;

/**
 * What the SDK's reporters ask of the SDK: whether it talks to the test servers, the header of its
 * requests, and the product id.
 */
public interface IModuleSceneAdService {

    boolean isTest();

    JSONObject getRequestHeader();

    String getPrdId();
}
