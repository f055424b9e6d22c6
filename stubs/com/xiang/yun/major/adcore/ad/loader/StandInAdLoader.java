// Stand-in: the ad networks behind the loaders are ad services, not rebuilt here. This loader's
// ad is ready at once; showing it marks it showing and ends the dispatcher's loading.
package com.xiang.yun.major.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import unnamed.AdListener;
import unnamed.AdLoaderPool;

public class StandInAdLoader extends AdLoader {

    public StandInAdLoader(String name, int priority, int subPriority, boolean category) {
        super(name, priority, subPriority, category);
        load();
    }

    @Override
    public void load() {
        ready = true;
        timestamp = System.currentTimeMillis();
    }

    /** Its ad is here already: it shows it itself. */
    @Override
    public AdLoader createLoader(Context context, AdLoaderPool pool, long timeout, String placement,
                                 AdListener listener) {
        return this;
    }

    @Override
    public void show(Activity activity, int priority) {
        showing = true;
        dispatcher.loading = false;
    }
}
