/*
 * Serves as the base class for widget holders that build RemoteViews for home-screen widgets and
 * for in-app previews. bindConfig copies enabled, autoRefresh and selectedPos from a WidgetConfig,
 * then calls loadWidgetData when isAsync is true and loadWidget otherwise. Either way, the
 * receiver is wrapped so that each (index, timestamp, RemoteViews) result reaches it on the main
 * thread. loadWidgetView reuses that path, inflating the result into a container and calling
 * onViewInflated before the caller's callback. Most helpers that set text, images, tints, sizes or
 * click intents return early when their target is null.
 */
package com.calderio.balalaper.widget.widgets

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.PaintDrawable
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RemoteViews
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.cf.balalaper.widget.provider.WidgetConfig
import com.cf.balalaper.widget.provider.WidgetType
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

import unnamed.MainThreadPoster
import unnamed.RoundedBitmapGenerator
import unnamed.TripleListener
import unnamed.ValueListener

abstract class WidgetViewHolder(val context: Context, private val tag: String) {

    /**
     * enabled, autoRefresh and selectedPos are written only by bindConfig, so they hold defaults
     * until a config is bound.
     */
    private var enabled = true

    private var autoRefresh = false

    private var selectedPos = 0

    /**
     * Set through setSelectListener and fired by notifySelected; while it is null, selection
     * changes reach no one.
     */
    private var selectListener: ValueListener<Int>? = null

    /**
     * Called by bindConfig only when isAsync is true, with a receiver already wrapped for
     * main-thread delivery; the empty default never calls the receiver, so a subclass must
     * override it to produce output.
     */
    open fun loadWidgetData(
        name: String,
        enabled: Boolean,
        selectedPos: Int?,
        type: WidgetType?,
        receiver: TripleListener<Int, Long, RemoteViews?>
    ) {}

    /**
     * The synchronous counterpart that bindConfig uses when isAsync is false; the default likewise
     * never calls the receiver.
     */
    open fun loadWidget(name: String, receiver: TripleListener<Int, Long, RemoteViews?>) {}

    open fun selectItemPos(direction: Int, switched: Boolean? = true) {}

    open fun getDefaultLayout(): Int = 0

    open fun getDescription() = ""

    /**
     * Decides which of the two load methods bindConfig calls.
     */
    open val isAsync = false

    open val isInteractive = false

    val isActive: Boolean get() = true

    /**
     * The tag parameter shadows the constructor's tag and goes into the config; the result is
     * inflated by RemoteViewApplier after bindConfig's wrapper moves it to the main thread.
     */
    fun loadWidgetView(tag: String, container: ViewGroup, callback: ValueListener<View?>) {
        bindConfig(WidgetConfig(tag, false), RemoteViewApplier(container, callback))
    }

    open fun updateProgress(progressBar: ProgressBar?, progress: Int) {
        progressBar?.progress = progress
    }

    open fun setTextView(
        view: TextView?,
        text: String? = null,
        color: Int? = null,
        font: Typeface? = null,
        visibility: Int? = null
    ) {
        // Each attribute is applied only when non-null, so passing null leaves that property
        // unchanged.
        view ?: return
        text?.let { view.text = it }
        color?.let { view.setTextColor(it) }
        font?.let { view.setTypeface(it) }
        visibility?.let { view.visibility = it }
    }

    open fun setImageBitmapSafe(imageView: ImageView?, bitmap: Bitmap?) {
        imageView ?: return
        imageView.setImageBitmap(bitmap)
    }

    open fun setImageResource(view: ImageView?, @DrawableRes res: Int, tint: Int? = null) {
        view ?: return
        view.setImageResource(res)
        tint?.let { view.setColorFilter(it) }
    }

    open fun setImageView(view: ImageView?, bitmap: Bitmap?, tint: Int? = null) {
        view ?: return
        view.setImageBitmap(bitmap)
        tint?.let { setImageTint(view, it) }
    }

    open fun setImageTint(imageView: ImageView?, tint: Int?) {
        imageView ?: return
        tint ?: return
        imageView.setColorFilter(tint, PorterDuff.Mode.SRC_IN)
    }

    open fun enableAutoSize(textView: TextView?) {
        textView ?: return
        androidx.core.widget.TextViewCompat.setAutoSizeTextTypeWithDefaults(
            textView,
            androidx.core.widget.TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
        )
    }

    open fun setViewSize(view: View?, width: Int, height: Int) {
        view ?: return
        // Mutates the existing LayoutParams in place, so the view must already have them or this
        // throws.
        view.layoutParams.width = width
        view.layoutParams.height = height
    }

    open fun setRoundedImage(view: ImageView?, bitmap: Bitmap?, color: Int, cornerRadius: Float) {
        view ?: return
        // A bitmap is shown with no background; without one, the image is cleared and a rounded
        // solid-colour PaintDrawable becomes the background.
        val drawable = if (bitmap != null) {
            view.setImageBitmap(bitmap)
            null
        } else {
            PaintDrawable(color).apply { setCornerRadius(cornerRadius) }.also {
                view.setImageBitmap(null)
            }
        }
        view.background = drawable
    }

    open fun tintBitmap(bitmap: Bitmap?, tintColor: Int): Bitmap? {
        bitmap ?: return bitmap
        // Draws into a new bitmap of the same size and config; SRC_IN keeps the source alpha and
        // replaces its colour with tintColor. The config must be non-null or the `!!` throws.
        val result = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config!!)
        val canvas = android.graphics.Canvas(result)
        val paint = Paint().apply {
            colorFilter = android.graphics.PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
        }
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return result
    }

    open fun setRemoteBitmap(remoteViews: RemoteViews?, viewId: Int, bitmap: Bitmap?) {
        remoteViews ?: return
        remoteViews.setImageViewBitmap(viewId, bitmap)
    }

    open fun setRemoteImageRes(remoteViews: RemoteViews?, viewId: Int, @DrawableRes res: Int?) {
        remoteViews ?: return
        // A null resource clears the image by setting a null bitmap.
        if (res != null) {
            remoteViews.setImageViewResource(viewId, res)
        } else {
            remoteViews.setImageViewBitmap(viewId, null)
        }
    }

    open fun setRemoteTextView(
        remoteViews: RemoteViews?,
        viewId: Int,
        text: String? = null,
        color: Int? = null,
        textSizeSp: Float? = null,
        visibility: Int? = null
    ) {
        remoteViews ?: return
        text?.let { remoteViews.setTextViewText(viewId, it) }
        color?.let { remoteViews.setTextColor(viewId, it) }
        visibility?.let { remoteViews.setViewVisibility(viewId, it) }
        // Text size is applied last because this early return would otherwise skip the steps above
        // it.
        textSizeSp ?: return
        remoteViews.setTextViewTextSize(viewId, TypedValue.COMPLEX_UNIT_SP, textSizeSp)
    }

    open fun setRemoteImage(
        remoteViews: RemoteViews?,
        viewId: Int,
        fallbackBitmap: Bitmap?,
        width: Int,
        height: Int,
        padding: Int,
        cornerRadius: Float
    ) {
        remoteViews ?: return
        // A supplied bitmap wins; a rounded bitmap is generated only when it is null.
        val bitmap = fallbackBitmap
            ?: RoundedBitmapGenerator.generate(width, height, padding, cornerRadius)
        remoteViews.setImageViewBitmap(viewId, bitmap)
    }

    open fun setRemoteClickIntent(
        context: Context,
        remoteViews: RemoteViews,
        viewId: Int,
        tag: Int,
        pkg: String,
        resourceId: Int?
    ) {
        // No click handler is set when buildLaunchIntent returns null, which happens when
        // resourceId is null.
        val intent = buildLaunchIntent(context, pkg, resourceId, tag) ?: return
        remoteViews.setOnClickPendingIntent(viewId, intent)
    }

    open fun getFormattedString(@StringRes resId: Int, vararg args: Any): String {
        // Resolves strings through the application from Utils, not through the holder's context.
        return Utils.getApp().getString(resId, *args)
    }

    open fun getAppString(@StringRes resId: Int): String {
        return Utils.getApp().getString(resId)
    }

    open fun buildLaunchIntent(
        context: Context,
        pkg: String,
        resourceId: Int?,
        tag: Int
    ): PendingIntent? {
        resourceId ?: return null
        val intent = Intent().apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Targets the launcher activity of pkg; NEW_TASK is needed because the context may not
            // be an activity.
            setClassName(pkg, ActivityUtils.getLauncherActivity(pkg))
        }
        // Separate request codes keep PendingIntents from replacing one another under
        // FLAG_UPDATE_CURRENT, e.g. resourceId 3 and tag 5 give 3*256+5 = 773. A tag of 256 or
        // more runs into the next resourceId's range: resourceId 2 with tag 261 also gives 773.
        val requestCode = (resourceId shl 8) + tag
        // The tracking hooks are called before and after getActivity with the same request code,
        // intent and flags.
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val pendingIntent = PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        PushAutoTrackHelper.hookPendingIntentGetActivity(
            pendingIntent,
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        return pendingIntent
    }

    fun isAutoRefresh(): Boolean = autoRefresh

    fun getTag() = tag

    fun getSelectedPos() = selectedPos

    fun getSelectListener(): ValueListener<Int>? = selectListener

    fun isEnabled() = enabled

    fun setSelectListener(listener: ValueListener<Int>?) {
        selectListener = listener
    }

    fun notifySelected(newIndex: Int) {
        selectListener?.invoke(newIndex)
    }

    open fun onViewInflated(view: View?) {}

    /**
     * State is copied before loading so that overrides can read it through the getters. A null
     * autoRefresh becomes false and a null selectedPos becomes 0, but loadWidgetData still
     * receives the raw nullable selectedPos.
     */
    open fun bindConfig(config: WidgetConfig, receiver: TripleListener<Int, Long, RemoteViews?>) {
        enabled = config.enabled
        autoRefresh = config.autoRefresh ?: false
        selectedPos = config.selectedPos ?: 0
        if (isAsync) loadWidgetData(
            config.name,
            config.enabled,
            config.selectedPos,
            config.type,
            TypedUpdateCallback(receiver)
        ) else loadWidget(
            config.name,
            UpdateCallback(receiver)
        )

    }

    fun dispatchOnMainThread(
        callback: TripleListener<Int, Long, RemoteViews?>,
        index: Int,
        timestamp: Long,
        partial: RemoteViews?
    ) {
        // Runs inline when already on the main thread; otherwise it posts, so the receiver runs
        // later, after this method has returned.
        if (Looper.getMainLooper().thread === Thread.currentThread()) {
            callback.invoke(index, timestamp, partial)
        } else {
            MainThreadPoster.post {
                callback.invoke(index, timestamp, partial)
            }
        }
    }

    /**
     * Inflates the RemoteViews against the application context using group as the parent. A null
     * partial still passes a null view to onViewInflated and then to the callback.
     */
    private inner class RemoteViewApplier(
        private val group: ViewGroup,
        private val callback: ValueListener<View?>
    ) : TripleListener<Int, Long, RemoteViews?> {

        override fun invoke(index: Int, timestamp: Long, partial: RemoteViews?) {
            val view = partial?.apply(context.applicationContext, group)
            onViewInflated(view)
            callback.invoke(view)
        }

    }

    /**
     * Used on the isAsync path; it forwards each result through dispatchOnMainThread.
     */
    private inner class TypedUpdateCallback(
        private val typedCallback: TripleListener<Int, Long, RemoteViews?>
    ) : TripleListener<Int, Long, RemoteViews?> {

        override fun invoke(index: Int, timestamp: Long, partial: RemoteViews?) {
            dispatchOnMainThread(typedCallback, index, timestamp, partial)
        }

    }

    /**
     * Used on the synchronous loadWidget path, with the same main-thread delivery as
     * TypedUpdateCallback.
     */
    private inner class UpdateCallback(
        private val callback: TripleListener<Int, Long, RemoteViews?>
    ) : TripleListener<Int, Long, RemoteViews?> {

        override fun invoke(index: Int, timestamp: Long, partial: RemoteViews?) {
            dispatchOnMainThread(callback, index, timestamp, partial)
        }

    }

}
