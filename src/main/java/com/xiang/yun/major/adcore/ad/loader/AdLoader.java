package com.xiang.yun.major.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import unnamed.AdDispatcher;
import unnamed.AdListener;
import unnamed.AdLoaderPool;
import unnamed.AdLog;
import unnamed.AdStatistics;
import unnamed.StatisticsAdBean;

/**
 * One ad source of the waterfall. An ad network implements how its ad loads and shows.
 */
public abstract class AdLoader {

    protected final String name;
    protected final int priority;
    protected final int subPriority;
    /** The kind of its ad: a showing loader of the true kind gives way to the next of its kind. */
    protected final boolean category;
    /** When its ad became ready. */
    protected long timestamp;
    protected boolean loading;
    protected boolean ready;
    protected boolean showing;
    protected boolean closed;
    /** Its ad is used up or it was destroyed. */
    protected boolean done;
    protected AdDispatcher dispatcher;
    private final StatisticsAdBean statistics = new StatisticsAdBean();

    protected AdLoader(String name, int priority, int subPriority, boolean category) {
        this.name = name;
        this.priority = priority;
        this.subPriority = subPriority;
        this.category = category;
    }

    /** Starts loading its ad. */
    public abstract void load();

    /** The loader that shows this source's ad for the request. */
    public abstract AdLoader createLoader(Context context, AdLoaderPool pool, long timeout,
                                          String placement, AdListener listener);

    public abstract void show(Activity activity, int priority);

    public int getPriority() {
        return priority;
    }

    public int getSubPriority() {
        return subPriority;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getName() {
        return name;
    }

    public boolean getCategory() {
        return category;
    }

    /** Ties the loader to the dispatcher that shows it. */
    public void attach(AdDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Its ad is ready to show. */
    public boolean isReady() {
        return ready && !done;
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isDone() {
        return done;
    }

    public boolean isClosed() {
        return closed;
    }

    public void destroy() {
        done = true;
        ready = false;
    }

    /** Logs why a show failed on it and counts that. */
    public void reportFailure(String reason) {
        AdLog.e("AdLoader", name + ": " + reason);
        AdStatistics.record(statistics, 2);
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return statistics;
    }
}
