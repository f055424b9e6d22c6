package com.xiang.yun.debugtools.model;

import java.util.concurrent.atomic.AtomicLong;

/**
 * One entry of the debug tool: the title its pages show, and a tag unique per model by which a page
 * finds it again (see DebugManager.registerModel / getModelByTag).
 */
public class DebugModel {

    private static final AtomicLong NEXT_TAG = new AtomicLong();

    private final long debugModelTag = NEXT_TAG.incrementAndGet();
    private final String title;

    public DebugModel(String title) {
        this.title = title;
    }

    public long getDebugModelTag() {
        return debugModelTag;
    }

    public String getTitle() {
        return title;
    }
}
