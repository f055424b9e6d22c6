/*
 * Chooses which ad loader a dispatcher should show and shows it, or else reports a failure.
 * runAdChain reads the dispatcher's top loader. If that loader is showing or busy, it swaps in
 * another loader and re-enters show. Otherwise it picks a substitute, one at a time through
 * findSubstitute or in pairs through pickPair depending on the parallel flag, then builds a fresh
 * loader from the choice and shows it. With no top loader, the dispatcher's fallback is shown, and
 * if there is none the listener gets an error code. showNextFallback steps past top loaders that
 * meet its switch test while showing.
 */
package unnamed;

import android.app.Activity;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.List;

/**
 * Shows ads from the dispatcher's loader chain. When the top loader is already
 * showing or busy, another loader is tried; otherwise the top loader (or a
 * substitute picked serially or in pairs) is turned into a new loader and shown.
 */
public class WaterfallAdShower extends AdDispatcher {

    /**
     * adUnitId and slotName are read after super(params), so they hold whatever the parent
     * constructor assigned; the resulting logPrefix is prepended to every log line this class
     * writes.
     */
    public WaterfallAdShower(AdRequestParams params) {
        super(params);

        StringBuilder prefix = new StringBuilder();
        prefix.append(StringResolver.resolve(""));
        prefix.append(adUnitId);
        prefix.append(StringResolver.resolve(""));
        prefix.append(params.getRequestKey());
        prefix.append(StringResolver.resolve(""));
        prefix.append(slotName);
        prefix.append(StringResolver.resolve(""));
        logPrefix = prefix.toString();
    }

    @Override
    public void show(Activity activity, int priority) {
        // Delegates to the static chain so that the same logic can run against any AdDispatcher,
        // with this instance as the dispatcher.
        runAdChain(this, activity, priority);
    }

    /**
     * Returns the loader with the highest priority, breaking ties by higher sub-priority and then
     * by later timestamp; an empty list gives null. Full ties keep the earlier entry, because the
     * comparisons are strict. Example: A(priority 2, sub 1, time 5) and B(priority 2, sub 3, time
     * 1) gives B, since 3 > 1 decides before time is looked at.
     */
    private static AdLoader pickBestLoader(List<AdLoader> loaders) {
        AdLoader best = null;
        for (AdLoader current : loaders) {
            if (best == null) {
                best = current;
                continue;
            }
            boolean currentBetter;
            if (best.getPriority() == current.getPriority()) {
                if (best.getSubPriority() == current.getSubPriority()) {
                    currentBetter = best.getTimestamp() < current.getTimestamp();
                } else {
                    currentBetter = best.getSubPriority() < current.getSubPriority();
                }
            } else {
                currentBetter = best.getPriority() < current.getPriority();
            }
            if (currentBetter) {
                best = current;
            }
        }
        return best;
    }

    public static void runAdChain(AdDispatcher ctrl, Activity activity, int showPriority) {
        AdLog.d(ctrl.logTag, ctrl.logPrefix + StringResolver.resolve(""));

        AdLoader topLoader = ctrl.getTopLoader(true);
        // The best candidate is chosen before the pool refill, and the refill only runs when
        // candidates is non-empty.
        AdLoader nextLoader = pickBestLoader(ctrl.candidates);
        if (ctrl.candidates.size() > 0) {
            ctrl.getLoaderPool().refill(ctrl.adSpace);
        }

        if (topLoader != null) {
            // Attaching first lets the top loader reach the dispatcher on every branch below,
            // including the busy branch.
            topLoader.attach(ctrl);
            AdLog.d(ctrl.logTag, ctrl.logPrefix + StringResolver.resolve(""));

            boolean isPlaying = topLoader.isShowing();
            boolean isLoading = AdStateHelper.isBusy(topLoader);
            // The busy branch always ends in a return; it never builds a new loader from the top
            // one.
            if (isPlaying || isLoading) {
                String status = StringResolver.resolve(isPlaying ? "" : "");
                AdLog.d(ctrl.logTag, ctrl.logPrefix + status + StringResolver.resolve("") + topLoader.getName());

                // Removing the chosen candidate keeps the re-entry through ctrl.show from picking
                // it again.
                if (nextLoader != null) {
                    ctrl.candidates.remove(nextLoader);
                    AdLog.w(ctrl.logTag, ctrl.logPrefix + StringResolver.resolve("") + nextLoader.getName(), ctrl.fallbackLabel);
                } else {
                    // The top loader is retired before the lookup. If findLoader hands back that
                    // same loader, it counts as no replacement, so the busy loader is not retried.
                    ctrl.retire(topLoader);
                    AdLoader found = ctrl.findLoader(topLoader.getCategory(), true);
                    nextLoader = (found == topLoader) ? null : found;
                    if (nextLoader != null) {
                        AdLog.w(ctrl.logTag, ctrl.logPrefix + StringResolver.resolve("") + nextLoader.getName(), ctrl.fallbackLabel);
                    }
                }

                if (nextLoader != null) {
                    AdLog.d(ctrl.logTag, ctrl.logPrefix + StringResolver.resolve("") + nextLoader.getName());
                    ctrl.trace.append(StringResolver.resolve(""));
                    // Marks the busy loader as used and activates the replacement, then re-enters
                    // show with the same activity and priority, so the whole chain runs again.
                    ctrl.markUsed(topLoader, false);
                    ctrl.setActive(nextLoader);
                    ctrl.show(activity, showPriority);
                } else {
                    AdLog.d(ctrl.logTag, ctrl.logPrefix + StringResolver.resolve(""));
                    // With no replacement, the failure is reported on the top loader and the
                    // listener gets code 503 carrying the same status text.
                    topLoader.reportFailure(StringResolver.resolve("") + status);
                    AdListener l = ctrl.listener;
                    if (l != null) {
                        l.onAdFailed(new AdError(503, status));
                    }
                }
                return;
            }

            AdLog.i(ctrl.logTag, ctrl.logPrefix + StringResolver.resolve("") + topLoader.getName());

            // The elite flag feeds both the serial and the paired substitute search.
            boolean topIsElite = AdLoaderUtils.isHighPriority(topLoader);

            if (!ctrl.parallel) {
                nextLoader = ctrl.findSubstitute(topLoader, topIsElite);
                if (nextLoader != null) {
                    ctrl.trace.append(StringResolver.resolve(""));
                    ctrl.retire(topLoader);
                    ctrl.setActive(nextLoader);
                    // Only a loader that is not done goes back into the ad space, with a pool
                    // refill after it; a done loader is just retired.
                    if (!topLoader.isDone()) {
                        ctrl.pushTo(ctrl.adSpace, topLoader);
                        ctrl.getLoaderPool().refill(ctrl.adSpace);
                    }
                    StringBuilder msg = new StringBuilder();
                    msg.append(StringResolver.resolve(""));
                    msg.append(nextLoader.getPriority());
                    msg.append(StringResolver.resolve(""));
                    msg.append(topLoader.getPriority());
                    msg.append(StringResolver.resolve(""));
                    AdLog.i(ctrl.logTag, ctrl.logPrefix + msg.toString());
                } else {
                    // With no substitute, a loader that passes shouldReportFailure ends the chain
                    // with code -500. Any other loader falls through and is shown itself.
                    boolean shouldLog = AdLoaderUtils.shouldReportFailure(topLoader);
                    if (shouldLog) {
                        StringResolver.resolve("");
                        AdLog.e(ctrl.logTag, ctrl.logPrefix + StringResolver.resolve(""));
                        AdStatistics.record(topLoader.getStatisticsAdBean(), 1);
                        // An unfinished loader is pushed back for later use; a finished one is
                        // destroyed instead.
                        if (!topLoader.isDone()) {
                            ctrl.trace.append(StringResolver.resolve(""));
                            ctrl.retire(topLoader);
                            ctrl.pushTo(ctrl.adSpace, topLoader);
                            ctrl.getLoaderPool().refill(ctrl.adSpace);
                        } else {
                            AdLog.i(ctrl.logTag, ctrl.logPrefix + StringResolver.resolve(""));
                            topLoader.destroy();
                        }
                        // loading is cleared before the listener is called, so a listener that
                        // starts a new request sees the dispatcher idle.
                        ctrl.loading = false;
                        AdListener l = ctrl.listener;
                        if (l != null) {
                            l.onAdFailed(new AdError(-500, StringResolver.resolve("")));
                        }
                        return;
                    } else {
                        AdLog.i(ctrl.logTag, ctrl.logPrefix + StringResolver.resolve(""));
                        nextLoader = topLoader;
                    }
                }
            } else {
                // pickPair yields the next loader in slot 0 and a partner in slot 1; only slot 0
                // decides the branch here.
                AdLoader[] nexts = ctrl.pickPair(topLoader, topIsElite);
                nextLoader = nexts[0];
                AdLoader pairLoader = nexts[1];

                if (nextLoader != null) {
                    // A done top loader is destroyed before it is retired, while an unfinished one
                    // is pushed back below, so the two cases never overlap.
                    if (topLoader.isDone()) {
                        topLoader.destroy();
                    }
                    ctrl.trace.append(StringResolver.resolve(""));
                    ctrl.retire(topLoader);
                    ctrl.setActive(nextLoader);

                    if (!topLoader.isDone()) {
                        ctrl.pushTo(ctrl.adSpace, topLoader);
                        ctrl.getLoaderPool().refill(ctrl.adSpace);
                    }

                    // Unlike the serial path, statistics are recorded here even when a substitute
                    // was found.
                    if (AdLoaderUtils.shouldReportFailure(topLoader)) {
                        AdStatistics.record(topLoader.getStatisticsAdBean(), 1);
                    }

                    StringBuilder msg = new StringBuilder();
                    msg.append(StringResolver.resolve(""));
                    msg.append(nextLoader.getPriority());
                    msg.append(StringResolver.resolve(""));
                    msg.append(topLoader.getPriority());
                    msg.append(StringResolver.resolve(""));
                    AdLog.i(ctrl.logTag, ctrl.logPrefix + msg.toString());
                } else {
                    boolean shouldLog = AdLoaderUtils.shouldReportFailure(topLoader);
                    if (shouldLog) {
                        StringResolver.resolve("");
                        AdLog.e(ctrl.logTag, ctrl.logPrefix + StringResolver.resolve(""));
                        AdStatistics.record(topLoader.getStatisticsAdBean(), 1);
                        if (!topLoader.isDone()) {
                            ctrl.trace.append(StringResolver.resolve(""));
                            ctrl.retire(topLoader);
                            ctrl.pushTo(ctrl.adSpace, topLoader);
                            ctrl.getLoaderPool().refill(ctrl.adSpace);
                        } else {
                            AdLog.i(ctrl.logTag, ctrl.logPrefix + StringResolver.resolve(""));
                            topLoader.destroy();
                        }
                        ctrl.loading = false;
                        AdListener l = ctrl.listener;
                        if (l != null) {
                            l.onAdFailed(new AdError(-500, StringResolver.resolve("")));
                        }
                        return;
                    } else {
                        AdLog.i(ctrl.logTag, ctrl.logPrefix + StringResolver.resolve(""));
                        nextLoader = topLoader;
                    }
                }
                // Linking runs on the parallel path only, whether nextLoader is a substitute or
                // the top loader itself.
                AdLoaderLinker.link(nextLoader, topLoader, pairLoader);
            }

            // nextLoader is non-null here: every earlier branch either assigned a loader or
            // returned. The new loader takes the dispatcher's context, pool, timeout, placement
            // and listener, and is attached before show.
            AdLoader newLoader = nextLoader.createLoader(
                    ctrl.appContext,
                    ctrl.getLoaderPool(),
                    ctrl.timeout,
                    ctrl.placement,
                    ctrl.listener);
            newLoader.attach(ctrl);
            newLoader.show(activity, showPriority);
        } else if (ctrl.fallback != null) {
            AdLog.d(ctrl.logTag, ctrl.logPrefix + StringResolver.resolve(""));
            ctrl.fallback.show(activity, showPriority);
        } else {
            AdLog.d(ctrl.logTag, ctrl.logPrefix + StringResolver.resolve(""));
            ctrl.loading = false;
            // Code 509 marks a placement the pool cannot load; any other empty chain gets 500.
            boolean slotUnavailable = !ctrl.getLoaderPool().canLoad(ctrl.placement);
            int errorCode;
            String errorMsg;
            if (slotUnavailable) {
                errorCode = 509;
                errorMsg = StringResolver.resolve("");
            } else {
                errorCode = 500;
                errorMsg = StringResolver.resolve("");
            }
            AdListener l = ctrl.listener;
            if (l != null) {
                l.onAdFailed(new AdError(errorCode, errorMsg));
            }
        }
    }

    @Override
    public boolean showNextFallback() {
        AdLoader current = getTopLoader(true);
        if (current != null) {
            // A loader qualifies for switching when it is done, closed or its category check
            // holds, but only while it is still showing.
            boolean shouldSwitch = current.isDone() || current.isClosed() || current.getCategory();
            if (shouldSwitch && current.isShowing()) {
                AdLoader nextLoader = findNextLoader(current.getCategory());
                if (nextLoader != null) {
                    AdLog.w(logTag, logPrefix + StringResolver.resolve("") + nextLoader.getName(), fallbackLabel);
                    trace.append(StringResolver.resolve(""));
                    retire(current);
                    setActive(nextLoader);
                    // The recursion stops once the top loader no longer qualifies or
                    // findNextLoader returns null; each step retires the current loader first.
                    return showNextFallback();
                }
            }
            return true;
        } else if (fallback != null) {
            return fallback.showNextFallback();
        } else {
            return false;
        }
    }
}
