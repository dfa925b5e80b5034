/*
 * Helpers that turn weather codes or icon names into drawable resources and bind them to image
 * views or view backgrounds, recording the first chosen resource in the model's weatherIcon field.
 * Toast helpers rely on findHostActivity, which unwraps ContextWrapper chains to an
 * ActivityContext, and fall back to the application context. Logging goes through the LogProvider
 * delegate, with bit masks that pick the tag and severity, or through java.util.logging.
 * Per-activity and per-scope task queues are created lazily with compare-and-set retry loops so
 * that concurrent callers share one instance. The continuation launchers submit an adapter to a
 * runner and return it.
 */
package app.weather.ui;

import app.codec.StringCodec;
import app.logging.LogProvider;

import app.base.cache.ContinuationRunner;
import app.base.cache.ExpiringCache;
import app.weather.core.lib.base.task.step.ContinuationStep;

import app.base.component.AbstractProvider;
import app.weather.core.lib.base.component.ActivityHolder;
import app.base.component.BaseActivity;
import app.base.component.ContextHolder;
import app.base.component.LifecycleTaskQueue;
import app.base.component.ResumedScope;

import app.ads.view.group.ViewGroupHost;

import app.logs.xlog.Logger2;

import app.rx.lifecycle.binding.LifecycleTriggerObserver;
import app.rx.lifecycle.binding.RxAwaitAdapter;
import app.rx.lifecycle.binding.RxSuspendAdapter;

import app.runtime.intrinsics.NullChecks;

import app.util.message.MessageBuilder;

import app.weather.SkyConIcons;
import app.weather.WeatherData;
import app.weather.WeatherDisplayWrap;

import app.weather.base.StringDecoder;

import host.app.activity.ActivityContext;

import runtime.EmptyResult;
import runtime.coroutines.Resumable;
import runtime.jvm.functions.Callback2;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dn.dg.delegate.LogDelegate;
import com.tencent.mars.xlog.Log;

import java.util.logging.Level;
import java.util.logging.Logger;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

// Static helpers for weather icons, toasts, view visibility, logging and lifecycle queues.
public final class WeatherIconsKt {

    // Binds the big weather icon and remembers it on the bean if none was set yet.
    public static final void bindWeatherIcon(ImageView image, WeatherData bigListBean,
                                       boolean nightMode) {
        NullChecks.checkParameterNotNull(image, "image");
        // In night mode the icon comes from the weather code, otherwise from the icon name.
        int computed;
        // Both branches take a string from the bean with toString(), so a null weather code or
        // icon name fails here with a NullPointerException before any resource is chosen.
        if (nightMode) {
            computed = SkyConIcons.getNightIcon(bigListBean.getWeatherCode().toString());
        } else {
            String iconName = bigListBean.getIconName().toString();
            NullChecks.checkParameterNotNull(iconName, "");
            // Matching is exact and case-sensitive, so "cloudy" or any unlisted name falls to
            // weather_big_default. Day and night variants of clear and partly cloudy share one
            // drawable: for example, "PARTLY_CLOUDY_NIGHT" gives weather_big_partly_cloudy.
            computed = switch (iconName) {
                case "DUST" -> R.drawable.weather_big_dust;
                case "SAND" -> R.drawable.weather_big_sand;
                case "CLOUDY" -> R.drawable.weather_big_cloudy;
                case "FOG" -> R.drawable.weather_big_fog;
                case "HEAVY_HAZE" -> R.drawable.weather_big_heavy_haze;
                case "HEAVY_RAIN" -> R.drawable.weather_big_heavy_rain;
                case "HEAVY_SNOW" -> R.drawable.weather_big_heavy_snow;
                case "LIGHT_HAZE" -> R.drawable.weather_big_light_haze;
                case "LIGHT_RAIN" -> R.drawable.weather_big_light_rain;
                case "LIGHT_SNOW" -> R.drawable.weather_big_light_snow;
                case "MODERATE_HAZE" -> R.drawable.weather_big_moderate_haze;
                case "MODERATE_RAIN" -> R.drawable.weather_big_moderate_rain;
                case "MODERATE_SNOW" -> R.drawable.weather_big_moderate_snow;
                case "PARTLY_CLOUDY_DAY" -> R.drawable.weather_big_partly_cloudy;
                case "PARTLY_CLOUDY_NIGHT" -> R.drawable.weather_big_partly_cloudy;
                case "CLEAR_DAY" -> R.drawable.weather_big_clear;
                case "CLEAR_NIGHT" -> R.drawable.weather_big_clear;
                case "STORM_RAIN" -> R.drawable.weather_big_storm_rain;
                case "STORM_SNOW" -> R.drawable.weather_big_storm_snow;
                case "WIND" -> R.drawable.weather_big_wind;
                default -> R.drawable.weather_big_default;
            };
        }
        // The log line always prints the weather code, even when the day branch chose the resource
        // from the icon name.
        Logger2.info(MessageBuilder.newBuilderFrom("bindWeatherIconBig: ")
                .append(bigListBean.getWeatherCode()).toString());
        // Zero marks the field as unset, so only the first bind stores a value. If a bean is first
        // bound as CLOUDY and later as LIGHT_RAIN, the view shows the rain drawable but
        // weatherIcon still holds weather_big_cloudy.
        if (bigListBean.weatherIcon == 0) {
            bigListBean.weatherIcon = computed;
        }
        image.setImageResource(computed);
    }

    // Sets a background drawable for the weather bucket of the given weather code.
    public static final void setBackgroundWeatherIcon(View image, WeatherDisplayWrap bigListBean) {
        NullChecks.checkParameterNotNull(image, "image");
        String icon = bigListBean.getWeatherCode().toString();
        NullChecks.checkParameterNotNull(icon, "");
        // Groups the codes into five backgrounds: clear and unknown codes give default, cloudy and
        // partly cloudy give cloudy, dust, sand, wind and the haze levels give haze, and the rain
        // and snow codes give rain and snow.
        int computed = switch (icon) {
            case "CLEAR_DAY" -> R.drawable.weather_bg_default;
            case "CLEAR_NIGHT" -> R.drawable.weather_bg_default;
            case "CLOUDY" -> R.drawable.weather_bg_cloudy;
            case "PARTLY_CLOUDY_DAY" -> R.drawable.weather_bg_cloudy;
            case "PARTLY_CLOUDY_NIGHT" -> R.drawable.weather_bg_cloudy;
            case "DUST" -> R.drawable.weather_bg_haze;
            case "HEAVY_HAZE" -> R.drawable.weather_bg_haze;
            case "LIGHT_HAZE" -> R.drawable.weather_bg_haze;
            case "MODERATE_HAZE" -> R.drawable.weather_bg_haze;
            case "SAND" -> R.drawable.weather_bg_haze;
            case "WIND" -> R.drawable.weather_bg_haze;
            case "STORM_RAIN" -> R.drawable.weather_bg_rain;
            case "HEAVY_RAIN" -> R.drawable.weather_bg_rain;
            case "LIGHT_RAIN" -> R.drawable.weather_bg_rain;
            case "MODERATE_RAIN" -> R.drawable.weather_bg_rain;
            case "STORM_SNOW" -> R.drawable.weather_bg_snow;
            case "HEAVY_SNOW" -> R.drawable.weather_bg_snow;
            case "LIGHT_SNOW" -> R.drawable.weather_bg_snow;
            case "MODERATE_SNOW" -> R.drawable.weather_bg_snow;
            default -> R.drawable.weather_bg_default;
        };
        // This stores a background resource in the same weatherIcon field that the icon binders
        // fill. Whichever of these methods runs first on a model decides the value kept there.
        if (bigListBean.weatherIcon == 0) {
            bigListBean.weatherIcon = computed;
        }
        image.setBackgroundResource(computed);
    }

    // Binds the day icon for the model's weather code; does nothing for a null model.
    public static final void bindWeatherIconModelSimple(ImageView image, WeatherDisplayWrap model) {
        NullChecks.checkParameterNotNull(image, "image");
        // A null model returns before the view is touched, so the image keeps whatever it showed
        // before.
        if (model == null) {
            return;
        }
        String icon = model.getWeatherCode().toString();
        // Uses the day icon table, whereas bindWeatherIconModel uses the night table for the same
        // code. Both log under the same message prefix.
        int computed = SkyConIcons.getDayIcon(icon);
        Logger2.info(MessageBuilder.newBuilderFrom("bindWeatherIconBig: ")
                .append(model.getWeatherCode()).toString());
        if (model.weatherIcon == 0) {
            model.weatherIcon = computed;
        }
        image.setImageResource(computed);
    }

    // Binds the night icon for the model's weather code; does nothing for a null model.
    public static final void bindWeatherIconModel(ImageView image, WeatherDisplayWrap bigListBean) {
        NullChecks.checkParameterNotNull(image, "image");
        if (bigListBean == null) {
            return;
        }
        String weatherCode = bigListBean.getWeatherCode().toString();
        int computed = SkyConIcons.getNightIcon(weatherCode);
        Logger2.info(MessageBuilder.newBuilderFrom("bindWeatherIconBig: ").append(bigListBean.getWeatherCode()).toString());
        if (bigListBean.weatherIcon == 0) {
            bigListBean.weatherIcon = computed;
        }
        image.setImageResource(computed);
    }

    // Default-argument bridge for findHostActivity; the second context is never used.
    public static ActivityContext resolveActivity(Context self, Context ignoredContext, int mask) {
        int defaultMask = mask & 1;
        // The second argument is always null, so findHostActivity starts from self; neither mask
        // nor ignoredContext changes the result.
        return findHostActivity(self, null);
    }

    /**
     * Only null-checks the context and has no other effect.
     */
    public static void checkContext(Context context) {
        NullChecks.checkParameterNotNull(context, ((StringDecoder) StringCodec.codec).decode(new byte[]{}));
    }

    public static final boolean isLoggable(int level) {
        String ignored = Logger2.tagPrefix;
        // Passes when the configured level is at or below the requested one. For example, a
        // request at level 3 passes while the configured level is 3 or lower.
        return Log.getLogLevel() <= level;
    }

    public static final LifecycleTaskQueue getOrCreateLifeQueue(BaseActivity baseActivity) {
        NullChecks.checkParameterNotNull(baseActivity, "$this$lifeQueue");
        // Reads the slot and returns an existing queue. Otherwise it installs a new queue only if
        // the slot is still null. If another thread wins the race, the compare-and-set fails and
        // the next pass returns the winner's queue, so every caller gets the same queue.
        while (true) {
            Object obj = baseActivity.pendingResult.get();
            LifecycleTaskQueue lifecycleTaskQueue = (LifecycleTaskQueue) (obj instanceof LifecycleTaskQueue ? obj : null);
            if (lifecycleTaskQueue != null) {
                return lifecycleTaskQueue;
            }
            LifecycleTaskQueue lifecycleTaskQueue2 = new LifecycleTaskQueue(baseActivity);
            if (baseActivity.pendingResult.compareAndSet(null, lifecycleTaskQueue2)) {
                return lifecycleTaskQueue2;
            }
        }
    }

    public static final void showToast(Context context, CharSequence message) {
        NullChecks.checkParameterNotNull(context, "$this$tip");
        NullChecks.checkParameterNotNull(message, "msg");
        // Mask 1 makes resolveActivity search from context itself. When no activity is found, for
        // example from a Service, the toast falls back to the application context.
        Context cont = resolveActivity(context, null, 1);
        Context cont2 = cont != null ? cont : context.getApplicationContext();
        Toast.makeText(cont2, message, Toast.LENGTH_SHORT).show();
    }

    public static final ContextHolder asActivityProvider(Context $this$toActivityProvider) {
        NullChecks.checkParameterNotNull($this$toActivityProvider, "$this$toActivityProvider");
        // The cast requires an Activity; any other context type throws ClassCastException here.
        return new ActivityHolder((Activity) $this$toActivityProvider);
    }

    public static final void showFragmentToast(Fragment fragment, CharSequence message) {
        NullChecks.checkParameterNotNull(fragment, "$this$tip");
        NullChecks.checkParameterNotNull(message, "msg");
        Activity activity;
        // A fragment that is not attached to an activity shows no toast.
        if ((activity = fragment.getActivity()) == null) return;
        NullChecks.checkExpressionNotNull(activity, "activity ?: return");
        // Because the activity is passed as both arguments, the search starts from the activity
        // itself.
        Context cont = findHostActivity(activity, activity);
        if (cont == null) {
            cont = activity.getApplicationContext();
        }
        Toast.makeText(cont, message, Toast.LENGTH_SHORT).show();
    }

    public static final String ifEmptyOrDefault(CharSequence $this$nullDefault, String defaultValue) {
        NullChecks.checkParameterNotNull($this$nullDefault, "$this$nullDefault");
        NullChecks.checkParameterNotNull(defaultValue, "default");
        // Only a zero-length sequence takes the default; whitespace such as "  " is returned
        // unchanged.
        if ($this$nullDefault.length() == 0) {
            return defaultValue;
        } else {
            return $this$nullDefault.toString();
        }
    }

    // Default-argument bridge for ifEmptyOrDefault.
    public static String ifEmptyOrDefaultWithMask(CharSequence sequence, String defaultValue, int mask) {
        // Bit 0 of mask replaces the default with "--". For example, ("", "x", 1) returns "--",
        // while ("", "x", 0) returns "x".
        return ifEmptyOrDefault(sequence, (mask & 1) != 0 ? "--" : defaultValue);
    }

    public static final void setViewHidden(View view, boolean hide) {
        NullChecks.checkParameterNotNull(view, "view");
        // 8 is View.GONE, which also removes the view from layout, and 0 is View.VISIBLE.
        view.setVisibility(hide ? 8 : 0);
    }

    // Changes visibility with a delayed transition on the parent when it actually changes.
    public static final void setVisibleAnimated(View view, boolean hide) {
        NullChecks.checkParameterNotNull(view, "view");
        int visibility = hide ? 8 : 0;
        // Returning early avoids starting a transition on the parent when nothing changes.
        if (view.getVisibility() == visibility) return;
        ViewParent parent = view.getParent();
        ViewGroup viewGroup = (ViewGroup) (parent instanceof ViewGroup ? parent : null);
        // The transition must begin before setVisibility so that the framework records the
        // starting state and animates the change. A view without a ViewGroup parent switches with
        // no animation.
        if (viewGroup != null) TransitionManager.beginDelayedTransition(viewGroup);
        view.setVisibility(visibility);
    }

    public static final boolean removeFromParent(View $this$removeFromParent) {
        NullChecks.checkParameterNotNull($this$removeFromParent, "$this$removeFromParent");
        ViewParent parent = $this$removeFromParent.getParent();
        // Returns false when the view has no ViewGroup parent; true means it has been detached.
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView($this$removeFromParent);
            return true;
        } else {
            return false;
        }
    }

    public static void logWithTag(Object hostObj, String aDefault, String message, int i) {
        // Bit 0 of i substitutes the codec-supplied tag for aDefault.
        logChecked(hostObj, (i & 1) != 0 ? ((StringDecoder) StringCodec.codec).decode(new byte[]{}) : aDefault, message);
    }

    public static final void logChecked(Object hostObj, String tag, String message) {
        StringDecoder decoder = (StringDecoder) StringCodec.codec;
        NullChecks.checkParameterNotNull(hostObj, decoder.decode(new byte[]{}));
        NullChecks.checkParameterNotNull(tag, decoder.decode(new byte[]{}));
        NullChecks.checkParameterNotNull(message, decoder.decode(new byte[]{}));
        // Passes severity 0 with flags 4. Bit 2 then forces severity 4, and the clear bit 0 keeps
        // the caller's tag.
        logWithDelegate(LogProvider.instance.getDelegate(), tag, message, 0, 4);
    }

    public static void logWithDelegate(LogDelegate logDelegate, String tag, String message, int severity, int i) {
        // Bit 0 of i replaces the tag and bit 2 overrides severity with 4. For example, i=5
        // changes both, while i=0 leaves tag and severity as given.
        String resolvedTag = (i & 1) != 0 ? ((StringDecoder) StringCodec.codec).decode(new byte[]{}) : tag;
        LogDelegate logger = logDelegate;
        if ((i & 4) != 0) severity = 4;
        int lvl = severity;
        logger.log(resolvedTag, message, lvl);
    }

    // Priority 4 is logged as INFO, everything else as WARNING.
    public static void writeJulLog(int priority, String tag, String msg) {
        // Each call looks up the java.util.logging logger by the tag name.
        if (priority != 4) {
            Logger.getLogger(tag).log(Level.WARNING, msg);
        } else {
            Logger.getLogger(tag).log(Level.INFO, msg);
        }
    }

    public static final ContinuationStep startResumedContinuation(ResumedScope resumedScope, ContinuationRunner continuationRunner, Callback2<? super Resumable<? super Boolean>, EmptyResult> block) {
        NullChecks.checkParameterNotNull(resumedScope, "$this$resumedContStep");
        NullChecks.checkParameterNotNull(continuationRunner, "runner");
        NullChecks.checkParameterNotNull(block, "block");
        // The adapter is built from the scope and the block, submitted to the runner, and then
        // returned, so the caller holds the same step the runner executes.
        RxAwaitAdapter rxAwaitAdapter = new RxAwaitAdapter(resumedScope, block);
        continuationRunner.submit(rxAwaitAdapter);
        return rxAwaitAdapter;
    }

    public static final LifecycleTaskQueue getOrCreateInternalLifeQueue(ResumedScope resumedScope) {
        NullChecks.checkParameterNotNull(resumedScope, "$this$lifeQueue");
        while (true) {
            // Unlike the BaseActivity variant, this slot holds a provider that wraps the queue. An
            // existing entry is unwrapped through get(), and a lost compare-and-set race returns
            // the winner's queue on the next pass.
            Object obj = resumedScope.getInternalLifeQueue$Base_release().get();
            AbstractProvider abstractProvider = (AbstractProvider) (obj instanceof AbstractProvider ? obj : null);
            if (abstractProvider != null) {
                return (LifecycleTaskQueue) abstractProvider.get();
            }
            LifecycleTaskQueue lifecycleTaskQueue = new LifecycleTaskQueue(resumedScope);
            // The new queue is wrapped in a LifecycleTriggerObserver before it is published, so
            // this method only ever stores the observer, never a bare queue.
            LifecycleTriggerObserver lifecycleTriggerObserver = new LifecycleTriggerObserver(lifecycleTaskQueue);
            if (resumedScope.getInternalLifeQueue$Base_release().compareAndSet(null, lifecycleTriggerObserver)) {
                return lifecycleTaskQueue;
            }
        }
    }

    public static final ContinuationStep launchResumedContinuation(BaseActivity baseActivity, ContinuationRunner continuationRunner, Callback2<? super Resumable<? super Boolean>, EmptyResult> block) {
        NullChecks.checkParameterNotNull(baseActivity, "$this$resumedContStep");
        NullChecks.checkParameterNotNull(continuationRunner, "runner");
        NullChecks.checkParameterNotNull(block, "block");
        // The activity-based variant submits an RxSuspendAdapter in place of the RxAwaitAdapter
        // used for scopes.
        RxSuspendAdapter rxSuspendAdapter = new RxSuspendAdapter(baseActivity, block);
        continuationRunner.submit(rxSuspendAdapter);
        return rxSuspendAdapter;
    }

    public static final ViewGroupHost asAdContainer(ViewGroup $this$toAdContainer) {
        NullChecks.checkParameterNotNull($this$toAdContainer, "$this$toAdContainer");
        return new ViewGroupHost($this$toAdContainer);
    }

    // Walks the context wrappers until an ActivityContext is found; null for application or service contexts.
    public static final ActivityContext findHostActivity(Context $this$ofActivity, Context context) {
        NullChecks.checkParameterNotNull($this$ofActivity, "$this$ofActivity");
        // A non-null second context replaces the first as the starting point; the first is then
        // only null-checked.
        if (context != null) {
            $this$ofActivity = context;
        }
        // Application and Service are checked before unwrapping because both are themselves
        // ContextWrappers. Unwrapping them would reach a base context instead of returning null.
        while (!($this$ofActivity instanceof ActivityContext)) {
            if ($this$ofActivity instanceof Application || $this$ofActivity instanceof Service) {
                return null;
            }
            if ($this$ofActivity instanceof ContextWrapper) {
                $this$ofActivity = ((ContextWrapper) $this$ofActivity).getBaseContext();
            } else {
                // A context that is neither an activity nor a wrapper logs its simple class name
                // and ends the search with null.
                StringBuilder builder = MessageBuilder.newBuilderFrom("wtf class? ");
                Class<?> type = $this$ofActivity.getClass();
                Logger2.warn(builder.append(type != null
                        ? type.getSimpleName() : null).toString());
                $this$ofActivity = null;
            }
            // getBaseContext may return null, which also ends the walk.
            if ($this$ofActivity == null) {
                return null;
            }
        }
        return (ActivityContext) $this$ofActivity;
    }

    // Returns the cached value for the key and stores it again to refresh it.
    public static final <T> T peekValue(ExpiringCache expiringCache, Object key) {
        NullChecks.checkParameterNotNull(expiringCache, "");
        NullChecks.checkParameterNotNull(key, "key");
        // The expiringCache argument is only null-checked. Lookups use the shared
        // ExpiringCache.instance, which is created with a null argument the first time it is
        // needed.
        ExpiringCache expiringCache2 = ExpiringCache.instance;
        if (expiringCache2 == null) {
            expiringCache2 = new ExpiringCache(null);
            ExpiringCache.instance = expiringCache2;
        }
        ExpiringCache obj = expiringCache2;
        NullChecks.checkNotNull(obj);
        Object cached = obj.get(key);
        // instanceof Object is true for every non-null reference, so value simply equals cached.
        Object value = cached instanceof Object ? cached : null;
        if (value != null) {
            // Putting a hit back refreshes its entry; a miss returns null and stores nothing.
            obj.put(key, value);
        }
        // The cast is unchecked, so a wrong T shows up as a ClassCastException where the caller
        // uses the result.
        return (T) value;
    }

}
