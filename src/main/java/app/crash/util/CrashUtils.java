/*
 * Static helpers for several jobs: building and storing crash reports, plain file I/O (text, JSON,
 * properties, zip), route-table loading and navigation over the RouteRegistry maps, Room and
 * WorkManager value conversions, RecyclerView scrollbar arithmetic, colour blending in linear
 * light, and Lottie keyframe parsing. Crash data flows from files on disk through
 * buildCrashReport, parseDumpConfig and the readers, and back out through writeDumpFile and the
 * JSON writers. Routing state is shared through static fields and the RouteRegistry maps.
 * initRouter must run before navigate, because navigate reads the maps it fills and hands
 * appContext to new providers. checkVersionChanged records the fields that saveVersionToPrefs
 * later persists.
 */
package app.crash.util;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Path;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Property;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;
import androidx.work.BackoffPolicy;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.TypeKind;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;
import com.apm.insight.k.e_2;
import com.apm.insight.nativecrash.NativeImpl;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.crash.CrashEnv;
import app.crash.event.CrashEvent;
import app.crash.event.CrashEventResult;
import app.crash.event.CrashRecord;
import app.crash.extra.CrashExtraData;
import app.crash.ModeFlags;
import app.crash.format.JsonWriter;
import app.crash.format.PathResolver;
import app.crash.format.ThrowableFormatter;
import androidx.recyclerview.widget.OrientationHelper;
import app.crash.monitor.CacheLookup;
import app.crash.monitor.SdkInitializer;
import app.crash.reflect.ReflectCache;
import app.crash.CoreExceptionReporter;
import app.router.log.LogSettings;
import app.router.log.RouterService;
import app.router.registry.RouteRegistry;
import app.router.util.ClassScanner;
import app.signature.PairMatcher;
import app.signature.SignatureConstants;
import app.util.message.MessageBuilder;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.parser.FloatParser;
import com.airbnb.lottie.parser.IntegerParser;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

import o00O0oOo.o00O0oOo.OOO0.ooOO00o0.oOOO0OO0_2;
import o00O0oOo.o00O0oOo.OOO0.ooOO00o0.oo0OOoOO_2;
import o00O0oOo.o00O0oOo.OOO0.ooOO00o0.ooO0Oo00;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members, so every caller shares the fields below. Only initRouter, navigate
 * and backingFieldMap are synchronized; everything else runs without a lock.
 */
public final class CrashUtils {
    /**
     * Prefix used for every router log line and for the texts of the router exceptions thrown
     * here.
     */
    private static final String TAG = "ARouter::";

    /** Room keeps its own map package-private; each database's map is held here instead. */
    private static final Map<RoomDatabase, Map<String, Object>> backingFields = new java.util.WeakHashMap<>();

    /**
     * Returns the per-database cache used by getQueryDispatcher and getTransactionDispatcher,
     * creating it on first use. The method is synchronized so that two threads cannot each install
     * a separate map for the same database. The outer map has weak keys, so an entry can be
     * dropped once its database is no longer referenced. The inner map is concurrent, so callers
     * read and write it without holding this lock.
     */
    private static synchronized Map<String, Object> backingFieldMap(RoomDatabase database) {
        Map<String, Object> map = backingFields.get(database);
        if (map == null) {
            map = new java.util.concurrent.ConcurrentHashMap<>();
            backingFields.put(database, map);
        }
        return map;
    }
    /**
     * Set by initRouter. navigate passes it to init() of each provider it creates, so it must be
     * set before any provider route is resolved.
     */
    public static Context appContext = null;
    public static ThreadPoolExecutor executor = null;
    /**
     * Cached reflective handle to Trace.isTagEnabled. isTraceEnabled fills it on its first
     * fallback run, together with traceAppTag, so the field lookups happen only once.
     */
    public static Method isTagEnabledMethod;
    public static long traceAppTag;
    /**
     * Set by markAutoRegistered whenever registerRouteClass loads one of the fixed route classes,
     * and reset by registerAllRoutes. initRouter reads it to decide whether the package scan and
     * the preference cache can be skipped.
     */
    public static boolean autoRegistered = false;
    /**
     * Set together with lastVersionCode by checkVersionChanged when the installed version differs
     * from the stored one. saveVersionToPrefs writes them only when the name is non-empty and the
     * code is non-zero.
     */
    public static String lastVersionName;
    public static int lastVersionCode;
    /**
     * Filled once by getProcessName and returned as-is afterwards. It holds the rewritten form of
     * the name, not the raw process name.
     */
    public static String processNameCache;
    public static HashMap<String, String> stringCache;

    /**
     * Null counts as empty. registerRouteClass and setPostcardValue rely on this to skip missing
     * class names, keys and values.
     */
    public static boolean isEmptyText(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    /**
     * Writes a JSON object with the keys url, body, dump_file and encrypt, which are the same keys
     * parseDumpConfig reads back. Missing parent directories are created first. writeJsonFile
     * swallows write errors, so the returned absolute path does not prove that the file was
     * written.
     */
    public static String writeDumpFile(File parent, String fileName, String url,
            JSONObject bodyString, boolean encrypt) {
        if (!parent.exists()) {
            parent.mkdirs();
        }
        File crashFile = new File(parent, fileName);
        JSONObject object = new JSONObject();
        try {
            object.put("url", url);
            object.put("body", bodyString);
            object.put("dump_file", "");
            object.put("encrypt", encrypt);
            writeJsonFile(crashFile, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return crashFile.getAbsolutePath();
    }

    /**
     * Unlike writeJsonFile, a failure here is recorded inside the JSON object itself, under
     * err_write and as a filter entry, and is also passed to CoreExceptionReporter. The file may
     * be left partly written. dst must have a parent directory, because getParentFile() is
     * dereferenced without a check.
     */
    public static void writeJsonToFile(File dst, JSONObject json) {
        dst.getParentFile().mkdirs();
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(dst));
            final JsonWriter jsonWriter = new JsonWriter(writer);
            jsonWriter.writeObject(json);
            writer.flush();
        } catch (final Throwable e) {
            try {
                json.put("err_write", e.toString());
                CrashEventResult.addFilterParam(json, "filters",
                        "err_write", e.getLocalizedMessage());
            } catch (final JSONException e2) {
            }
            CoreExceptionReporter.report(e, "NPTH_CATCH");
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (final Throwable e) {
            }
        }
    }

    /**
     * On the first call for a database, wraps its query executor with ExecutorsKt.from and caches
     * the result under "QueryDispatcher". Later calls return that same dispatcher, so every
     * coroutine on this database shares one dispatcher per executor.
     */
    public static final CoroutineDispatcher getQueryDispatcher(RoomDatabase database) {
        Map<String, Object> backingFieldMap = backingFieldMap(database);
        Object result = backingFieldMap.get("QueryDispatcher");
        if (result == null) {
            Executor queryExecutor = database.getQueryExecutor();
            ExecutorCoroutineDispatcher dispatcherExecutor = (ExecutorCoroutineDispatcher) (!(queryExecutor instanceof ExecutorCoroutineDispatcher) ? null : queryExecutor);
            result = ExecutorsKt.from(queryExecutor);
            backingFieldMap.put("QueryDispatcher", result);
        }
        return (CoroutineDispatcher) result;
    }

    /**
     * Builds "android__" + app id + "_" + crash_time + "_" + the crash type's string form. For
     * example, id 42 and crash_time 1000 give android__42_1000_ followed by the type. Nothing is
     * written when crash_time is missing or not positive, or when the type name is empty. The key
     * goes into header.json when a header is given; if that header has no json, the method returns
     * without writing. Without a header, the key goes into result.params.
     */
    public static void fillUniqueKey(CrashEventResult result, Header header, CrashType crashType) {
        if (result == null || result.params == null || crashType == null) {
            return;
        }
        long crashTime = result.params.optLong("crash_time");
        String aid = CrashEnv.getRuntime().getAppId();
        if (crashTime > 0 && !TextUtils.isEmpty(crashType.getName())) {
            try {
                String uniqueKey = "android__" + aid + "_" + crashTime + "_" + crashType;
                JSONObject target = result.params;
                if (header != null) {
                    target = header.json;
                    if (target == null) {
                        return;
                    }
                }
                target.put("unique_key", uniqueKey);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Expects an ObjectOutputStream payload: an int count, then that many pairs of a UTF string
     * (parsed as a Uri) and a boolean. Null bytes, or a count of zero or less, give an empty
     * CrashExtraData. If the stream ends early or is malformed, the entries read so far are kept
     * and the error is only printed.
     */
    public static CrashExtraData readUriList(final byte[] bytes) {
        final CrashExtraData data = new CrashExtraData();
        if (bytes == null) {
            return data;
        }
        final ByteArrayInputStream arrayInputStream = new ByteArrayInputStream(bytes);
        ObjectInputStream stream = null;
        try {
            stream = new ObjectInputStream(arrayInputStream);
            int size = stream.readInt();
            while (size > 0) {
                Uri uri = Uri.parse(stream.readUTF());
                boolean str = stream.readBoolean();
                CrashExtraData.Entry e = new CrashExtraData.Entry(uri, str);
                data.entries.add(e);
                --size;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                arrayInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * sRGB to linear-light transfer for one channel in the range 0..1. Inputs at or below 0.04045
     * use the straight segment c/12.92. For example, 0.5 becomes ((0.5+0.055)/1.055)^2.4, which is
     * about 0.214. linearToSrgb is its inverse.
     */
    public static float srgbToLinear(final float c) {
        return c <= 0.04045f ? c / 12.92f : (float) Math.pow((c + 0.055f) / 1.055f, 2.4000000953674316D);
    }

    /**
     * Persists the version recorded by checkVersionChanged, so the next start can load routes from
     * the cache. apply() writes asynchronously. The preference file is the same one initRouter
     * uses for ROUTER_MAP.
     */
    public static void saveVersionToPrefs(Context context) {
        if (!TextUtils.isEmpty(lastVersionName) && lastVersionCode != 0) {
            final SharedPreferences.Editor edit = context.getSharedPreferences("SP_AROUTER_CACHE", 0).edit();
            edit.putString("LAST_VERSION_NAME", lastVersionName).putInt("LAST_VERSION_CODE", lastVersionCode).apply();
        }
    }

    /**
     * Uses the fallbacks in findColumnIndex before failing. The exception lists the cursor's
     * columns to help debugging; if collecting them throws, the list is empty and only the debug
     * log records why.
     */
    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        int index = findColumnIndex(cursor, name);
        if (index >= 0) {
            return index;
        } else {
            String columnNames;
            try {
                columnNames = Arrays.toString(cursor.getColumnNames());
            } catch (Exception e) {
                Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e);
                columnNames = "";
            }

            throw new IllegalArgumentException("column '" + name + "' does not exist. Available columns: " + (columnNames));
        }
    }

    /**
     * Decodes the stored ints 0 to 5 into states in the same order that workStateToInt encodes
     * them. Values already stored depend on this numbering, so both switches must change together.
     * Any other value throws.
     */
    public static WorkInfo.State toWorkState(int value) {
        WorkInfo.State state;
        switch (value) {
            case 0:
                state = WorkInfo.State.ENQUEUED;
                break;
            case 1:
                state = WorkInfo.State.RUNNING;
                break;
            case 2:
                state = WorkInfo.State.SUCCEEDED;
                break;
            case 3:
                state = WorkInfo.State.FAILED;
                break;
            case 4:
                state = WorkInfo.State.BLOCKED;
                break;
            case 5:
                state = WorkInfo.State.CANCELLED;
                break;
            default:
                throw new IllegalArgumentException("Could not convert " + value + " to State");
        }

        return state;
    }

    /**
     * Joins the file's lines with join, dropping the line terminators; a null join simply
     * concatenates them. The separator is added only once the result is non-empty, so leading
     * empty lines vanish. For example, the lines "", "a" with "\n" give "a": the first line
     * appends nothing, and the second sees length 0 and skips the separator. Errors while opening
     * or reading propagate; errors while closing are ignored.
     */
    public static String readFileLines(final File file, final String join) throws IOException {
        final StringBuilder result = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                if (result.length() != 0 && join != null) {
                    result.append(join);
                }
                result.append(line);
            }
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Throwable e) {
            }
        }
        return result.toString();
    }

    /**
     * Base64-decodes the input, then decrypts it with AES in ECB mode with no padding. The key is
     * the secret's bytes in the platform charset, so it must be 16, 24 or 32 bytes long, and the
     * decoded data must be a whole number of 16-byte blocks. Text from the first '$' onward is cut
     * off, which removes whatever fills the last block. Any failure, or an empty secret, gives
     * empty text instead of an exception.
     */
    public static String aesDecryptBase64(byte[] allBytes, String secret) {
        String res = "";
        byte[] decryptContent;
        try {
            decryptContent = Base64.decode(allBytes, Base64.DEFAULT);
        } catch (Exception e) {
            return res;
        }
        if (TextUtils.isEmpty(secret)) {
            return res;
        }
        try {
            SecretKeySpec key = new SecretKeySpec(secret.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key);

            byte[] decodeBuf = cipher.doFinal(decryptContent);
            res = new String(decodeBuf);
            int idx = res.indexOf("$");
            if (idx != -1) {
                res = res.substring(0, idx);
            }
        } catch (Exception e) {
        }

        return res;
    }

    /**
     * The native dump runs only when logcat.txt is absent or empty, so repeated calls for the same
     * id reuse the first dump. The file is created beforehand, and an error from that step is
     * ignored. The two counts are passed to the native side as decimal strings.
     */
    public static File getLogcatFile(String acid, int sampleCount, int needMax) {
        final File file = new File(
                PathResolver.resolveSubDir(CrashEnv.appContext, acid),
                "logcat.txt");
        if (!file.exists() || file.length() <= 0) {
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
            }

            NativeImpl.dumpLogcat(
                    file.getAbsolutePath(),
                    String.valueOf(sampleCount),
                    String.valueOf(needMax));
        }

        return file;
    }

    /**
     * Wraps float keyframes from oOOO0OO0_2.OOO0 parsed with FloatParser. When scale is true,
     * values are multiplied by Utils.dpScale(); otherwise the factor is 1.
     */
    public static AnimatableFloatValue parseLottieValue(JsonReader reader,
            LottieComposition composition, boolean scale)
            throws o00O0oOo.o00O0oOo.OOO0.ooOO00o0.O00O0O00.oO0OOOo0 {
        return new AnimatableFloatValue(oOOO0OO0_2.OOO0(reader, composition,
                scale ? Utils.dpScale() : 1.0f,
                FloatParser.INSTANCE::parse, false));
    }

    /**
     * Tries the exact name first, then the backtick-quoted name. Only on API 25 and lower does it
     * scan for a column whose name ends in a dot plus the name, optionally wrapped in backticks,
     * as in a table-prefixed column. On newer APIs a miss returns -1 without scanning. An empty
     * name on the old path returns -1 at once.
     */
    public static int findColumnIndex(Cursor c, String name) {
        int index = c.getColumnIndex(name);
        if (index >= 0) {
            return index;
        }
        index = c.getColumnIndex("`" + name + "`");
        if (index >= 0) {
            return index;
        }

        if (Build.VERSION.SDK_INT <= 25) {
            if (name.length() == 0) {
                return -1;
            }
            final String[] columnNames = c.getColumnNames();
            for (int i = 0; i < columnNames.length; i++) {
                final String columnName = columnNames[i];
                // A match needs at least one character before the dot, so the column must be at
                // least name + 2 characters long. For name "id", "a.id" (4 characters) passes this
                // check and ".id" is skipped.
                if (columnName.length() < name.length() + 2) {
                    // Impossible to be a match
                    continue;
                }
                if (columnName.endsWith(MessageBuilder.concatTwo(".", name))) {
                    return i;
                }
                if (columnName.charAt(0) == '`'
                        && columnName.endsWith(MessageBuilder.concatThree(".", name, "`"))) {
                    return i;
                }
            }
            return -1;
        } else {
            return -1;
        }
    }

    /**
     * Returns null when the key is missing or holds an empty array. It also returns null, not a
     * partial list, if any entry is not a string or any pattern fails to compile. Empty strings
     * are skipped, so an array of only empty strings gives an empty list rather than null.
     */
    public static List<Pattern> getPatternList(JSONObject json, String name) {
        try {
            JSONArray array = json.optJSONArray(name);
            if (array == null || array.length() <= 0) {
                return null;
            }
            int len = array.length();
            List<Pattern> patternList = new ArrayList<>(len);
            for (int i = 0; i < len; ++i) {
                String pattern = array.getString(i);
                if (!TextUtils.isEmpty(pattern)) {
                    patternList.add(Pattern.compile(pattern));
                }
            }
            return patternList;
        } catch (final Exception e) {
        }
        return null;
    }

    /**
     * A null or empty map leaves the file untouched. Otherwise the file is overwritten with the
     * entries and the header comment "no". An IOException is swallowed, so a caller cannot tell
     * whether the write succeeded.
     */
    public static void writePropertiesFile(final File file, final Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return;
        }

        FileOutputStream outputStream = null;
        try {
            final Properties prop = new Properties();
            outputStream = new FileOutputStream(file);

            for (final Map.Entry<String, String> entry : map.entrySet()) {
                prop.setProperty(entry.getKey(), entry.getValue());
            }

            prop.store(outputStream, "no");
        } catch (IOException e) {
            CrashEnv.sdkConfig.getClass();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * Null or empty content returns before any directory or file is created. Otherwise the text is
     * written as platform-charset bytes, appended or replacing the file according to append.
     * Errors other than those on close propagate to the caller.
     */
    public static void writeStringToFile(final File file, final String content, final boolean append) throws IOException {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        file.getParentFile().mkdirs();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file, append);
            fos.write(content.getBytes());
            fos.flush();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (final Throwable e) {
            }
        }
    }

    /**
     * Instantiates the named class with its no-arg constructor and loads it into the registry map
     * that matches the first interface it implements, checked in this order: IRouteRoot into
     * groups, IProviderGroup into routesByName, IInterceptorGroup into interceptorGroups. Each
     * success marks autoRegistered. A class that is absent or fails to construct is only logged,
     * so registerAllRoutes can list classes the build may not contain.
     */
    public static void registerRouteClass(String className) {
        if (!isEmptyText(className)) {
            try {
                Object routeRootObj = Class.forName(className).getConstructor().newInstance();
                if (routeRootObj instanceof IRouteRoot) {
                    markAutoRegistered();
                    if (routeRootObj != null) {
                        ((IRouteRoot) routeRootObj).loadInto(RouteRegistry.groups);
                    }
                } else if (routeRootObj instanceof IProviderGroup) {
                    markAutoRegistered();
                    if (routeRootObj != null) {
                        ((IProviderGroup) routeRootObj).loadInto(RouteRegistry.routesByName);
                    }
                } else if (routeRootObj instanceof IInterceptorGroup) {
                    markAutoRegistered();
                    if (routeRootObj != null) {
                        ((IInterceptorGroup) routeRootObj).loadInto(RouteRegistry.interceptorGroups);
                    }
                } else {
                    RouterService.logger.info(TAG, "register failed, class name: " + className + " should implements one of IRouteRoot/IProviderGroup/IInterceptorGroup.");
                }
            } catch (Exception e) {
                RouterService.logger.error(TAG, "register class error:" + className);
            }
        }
    }

    /**
     * Scrollbar extent. Without span, it is the number of adapter positions from the first to the
     * last child, inclusive; for example, positions 3 and 7 give 5. With span, it is the pixel
     * distance from the first child's decorated start to the last child's decorated end, capped at
     * the helper's total space. It is 0 when there are no children or items, or when either view
     * is null.
     */
    public static int computeSpan(RecyclerView.State state, OrientationHelper layoutHelper, View firstChild, View lastChild, RecyclerView.LayoutManager manager, boolean span) {
        if (manager.getChildCount() != 0 && state.getItemCount() != 0 && firstChild != null && lastChild != null) {
            if (!span) {
                int firstChildPos = manager.getPosition(firstChild);
                int lastChildPos = manager.getPosition(lastChild);
                return Math.abs(firstChildPos - lastChildPos) + 1;
            } else {
                int start = layoutHelper.getDecoratedStart(firstChild);
                int end = layoutHelper.getDecoratedEnd(lastChild);
                return Math.min(layoutHelper.getTotalSpace(), end - start);
            }
        } else {
            return 0;
        }
    }

    /**
     * Blends two ARGB colours. Equal inputs return at once without a round trip. Channels are
     * unpacked with shifts and 0xff masks; for example, 0x80FF0000 gives alpha 128/255 and red
     * 1.0. Results are rounded back to 0..255 and repacked, so an alpha of 128 or more sets the
     * sign bit of the returned int.
     */
    public static int interpolateColor(float fraction, int startValue, int endValue) {
        if (startValue == endValue) {
            return startValue;
        }

        // alpha stays linear, the colour channels are converted from sRGB to linear
        float startA = (float) ((startValue >> 24) & 0xff) / 255f;
        float startR = srgbToLinear((float) ((startValue >> 16) & 0xff) / 255f);
        float startG = srgbToLinear((float) ((startValue >> 8) & 0xff) / 255f);
        float startB = srgbToLinear((float) (startValue & 0xff) / 255f);

        float endA = (float) ((endValue >> 24) & 0xff) / 255f;
        float endR = srgbToLinear((float) ((endValue >> 16) & 0xff) / 255f);
        float endG = srgbToLinear((float) ((endValue >> 8) & 0xff) / 255f);
        float endB = srgbToLinear((float) (endValue & 0xff) / 255f);

        // compute the interpolated color in linear space
        float a = MessageBuilder.lerp(endA, startA, fraction, startA);
        float r = MessageBuilder.lerp(endR, startR, fraction, startR);
        float g = MessageBuilder.lerp(endG, startG, fraction, startG);
        float b = MessageBuilder.lerp(endB, startB, fraction, startB);

        // convert back to sRGB in the [0..255] range
        a = a * 255.0f;
        r = linearToSrgb(r) * 255.0f;
        g = linearToSrgb(g) * 255.0f;
        b = linearToSrgb(b) * 255.0f;

        return Math.round(a) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
    }

    /**
     * Reads aid, did, processName and the alogFiles string array from a JSON file. alogFiles stays
     * unset when the key is absent. IO and JSON errors are printed and give null instead of a
     * partial record.
     */
    public static CrashRecord parseAlogConfig(final String path) {
        try {
            final String content = readFileText(path);
            final JSONObject config = new JSONObject(content);
            final CrashRecord result = new CrashRecord();
            result.aid = config.optString("aid");
            result.did = config.optString("did");
            result.processName = config.optString("processName");
            final ArrayList<String> alogFiles = new ArrayList<String>();
            final JSONArray files = config.optJSONArray("alogFiles");
            if (files != null) {
                for (int i = 0; i < files.length(); i++) {
                    alogFiles.add(files.getString(i));
                }
                result.alogFiles = alogFiles;
            }
            return result;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True when the current thread's ModeFlags.threadFlag is set to true, or when
     * NativeImpl.oOO0OO() returns true. A null thread flag counts as false.
     */
    public static boolean isDebugMode() {
        boolean debug = SdkInitializer.debug;
        Boolean flag = ModeFlags.threadFlag.get();
        return (flag != null && flag) || NativeImpl.oOO0OO();
    }

    /**
     * Walks every path element except the last, as nested objects, and returns the object that
     * should hold the final key; the caller reads that key itself, as optIntPath does. For
     * example, path a, b, c on {"a":{"b":{"c":5}}} returns {"c":5}. A one-element path returns
     * root unchanged. Any missing level gives null.
     */
    public static JSONObject optJsonPath(JSONObject root, String... path) {
        if (root == null) {
            new RuntimeException();
            CrashEnv.sdkConfig.getClass();
            return null;
        }
        for (int i = 0; i < path.length - 1; i++) {
            root = root.optJSONObject(path[i]);
            if (root == null) {
                CrashEnv.sdkConfig.getClass();
                return null;
            }
        }
        return root;
    }

    /**
     * Collects process snapshots for a crash: logcat through getLogcatFile, then maps, fds,
     * meminfo and threads, each by a native dump. Every snapshot file is dumped only if it does
     * not yet exist, so the first call for a directory wins. Every Throwable is swallowed, so a
     * failed dump never interrupts the caller's crash handling.
     */
    public static void createProcFiles() {
        try {
            CrashEnv.sdkConfig.getClass();
            CrashEnv.sdkConfig.getClass();
            // The logcat file lives in the per-crash subdirectory named by getCrashDirName(); the
            // other four go to the directory PathResolver.resolve gives.
            getLogcatFile(CrashEnv.getCrashDirName(), 512, 1);
            {
                final File maps = new File(
                        PathResolver.resolve(CrashEnv.appContext),
                        "maps.txt");
                if (!maps.exists()) {
                    maps.getParentFile().mkdirs();
                    try {
                        maps.createNewFile();
                    } catch (IOException e) {
                    }
                    NativeImpl.dumpMaps(maps.getAbsolutePath());
                }
            }

            {
                final File fds = new File(
                        PathResolver.resolve(CrashEnv.appContext),
                        "fds.txt");
                if (!fds.exists()) {
                    fds.getParentFile().mkdirs();
                    try {
                        fds.createNewFile();
                    } catch (IOException e) {
                    }
                    NativeImpl.dumpFds(fds.getAbsolutePath());
                }
            }

            {
                final File meminfo = new File(
                        PathResolver.resolve(CrashEnv.appContext),
                        "meminfo.txt");
                if (!meminfo.exists()) {
                    meminfo.getParentFile().mkdirs();
                    try {
                        meminfo.createNewFile();
                    } catch (IOException e) {
                    }
                    NativeImpl.dumpMemInfo(meminfo.getAbsolutePath());
                }
            }

            {
                final File threads = new File(
                        PathResolver.resolve(CrashEnv.appContext),
                        "threads.txt");
                if (!threads.exists()) {
                    threads.getParentFile().mkdirs();
                    try {
                        threads.createNewFile();
                    } catch (IOException e) {
                    }
                    NativeImpl.dumpThreads(threads.getAbsolutePath());
                }
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Point keyframes parsed with oo0OOoOO_2.OOO0 through parseKeyframes, so no dp scaling is
     * applied.
     */
    public static AnimatablePointValue parseAnimatable(JsonReader reader,
            LottieComposition composition)
            throws o00O0oOo.o00O0oOo.OOO0.ooOO00o0.O00O0O00.oO0OOOo0 {
        return new AnimatablePointValue(parseKeyframes(reader, composition, oo0OOoOO_2.OOO0));
    }

    public static boolean isEmptyList(List<?> list) {
        return list == null || list.size() == 0;
    }

    /**
     * Same rules as getPatternList, without compiling: null when the key is absent or its array
     * empty, empty strings dropped, and null instead of a partial list if any element fails to
     * read.
     */
    public static List<String> getStringList(JSONObject json, final String name) {
        try {
            final JSONArray array = json.optJSONArray(name);
            if (array == null || array.length() <= 0) {
                return null;
            }
            final int len = array.length();
            final List<String> stringList = new ArrayList<String>(len);
            for (int i = 0; i < len; ++i) {
                final String pattern = array.getString(i);
                if (!TextUtils.isEmpty(pattern)) {
                    stringList.add(pattern);
                }
            }
            return stringList;
        } catch (final Exception e) {
        }
        return null;
    }

    /**
     * Fills the route registry once per call. registerAllRoutes runs first, and if it loaded any
     * fixed class, the scan and cache are skipped. Otherwise, when LogSettings.instance is set or
     * the app version changed, the route package is scanned and the class set is cached in
     * preferences (only if non-empty) along with the new version. Otherwise the cached set is
     * used. Every exception is rethrown as HandlerException, so a caller sees one failure type.
     */
    public static synchronized void initRouter(Context context, ThreadPoolExecutor tpe) {
        appContext = context;
        executor = tpe;
        try {
            long startInit = System.currentTimeMillis();

            registerAllRoutes();
            Set<String> routerMap = null;

            if (autoRegistered) {
                RouterService.logger.info(TAG, "Load router map by arouter-auto-register plugin.");
            } else {
                if (LogSettings.instance || checkVersionChanged(context)) {
                    RouterService.logger.info(TAG, "Run with debug mode or new install, rebuild router map.");
                    routerMap = ClassScanner.scan(CrashUtils.appContext, "com.alibaba.android.arouter.routes");
                    if (!routerMap.isEmpty()) {
                        context.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE)
                                .edit()
                                .putStringSet("ROUTER_MAP", routerMap)
                                .apply();
                    }

                    saveVersionToPrefs(context);
                } else {
                    RouterService.logger.info(TAG, "Load router map from cache.");
                    // Copies the stored set, so the loop below never works on the instance the
                    // preferences object returned. A missing key gives an empty set, and then
                    // nothing is loaded.
                    routerMap = new HashSet<>(context.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).getStringSet("ROUTER_MAP", new HashSet<String>()));
                }

                RouterService.logger.info(TAG, "Find router map finished, map size = " + routerMap.size() + ", cost " + (System.currentTimeMillis() - startInit) + " ms.");
                // Resets the timer, so the next log line measures only the loading of classes and
                // not the lookup.
                startInit = System.currentTimeMillis();

                // Class names are matched by prefix: Root classes feed groups, Interceptors feed
                // interceptorGroups, and Providers feed routesByName. Names matching none of these
                // are ignored.
                for (String className : routerMap) {
                    if (className.startsWith("com.alibaba.android.arouter.routes.ARouter$$Root")) {
                        // This one of root elements, load root.
                        ((IRouteRoot) Class.forName(className).getConstructor().newInstance()).loadInto(RouteRegistry.groups);
                    } else if (className.startsWith("com.alibaba.android.arouter.routes.ARouter$$Interceptors")) {
                        // Load interceptorMeta
                        ((IInterceptorGroup) Class.forName(className).getConstructor().newInstance()).loadInto(RouteRegistry.interceptorGroups);
                    } else if (className.startsWith("com.alibaba.android.arouter.routes.ARouter$$Providers")) {
                        // Load providerIndex
                        ((IProviderGroup) Class.forName(className).getConstructor().newInstance()).loadInto(RouteRegistry.routesByName);
                    }
                }
            }

            RouterService.logger.info(TAG, "Load root element finished, cost " + (System.currentTimeMillis() - startInit) + " ms.");

            // An empty group map is only logged as an error; initialisation still completes, and
            // navigate will then fail with NoRouteFoundException.
            if (RouteRegistry.groups.size() == 0) {
                RouterService.logger.error(TAG, "No mapping files were found, check your configuration please!");
            }

            if (LogSettings.instance) {
                RouterService.logger.debug(TAG, String.format(Locale.getDefault(), "LogisticsCenter has already been loaded, GroupIndex[%d], InterceptorIndex[%d], ProviderIndex[%d]", RouteRegistry.groups.size(), RouteRegistry.interceptorGroups.size(), RouteRegistry.routesByName.size()));
            }
        } catch (Exception e) {
            throw new HandlerException(TAG + "ARouter init logistics center exception! [" + e.getMessage() + "]");
        }
    }

    /**
     * The raw name comes from SignatureConstants.signature when that is non-empty. Otherwise it is
     * read from /proc/<pid>/cmdline up to the first zero byte, because read() returning 0 ends the
     * loop, and stored back into that field. It is then rewritten and cached: the package name
     * becomes "p", and ':' and '.' become '_'. For example, with package com.example.app, the
     * process com.example.app:remote becomes p_remote, and the main process becomes p.
     */
    public static String getProcessName(final Context context) {
        if (processNameCache == null) {
            String processName = SignatureConstants.signature;
            if (TextUtils.isEmpty(processName)) {
                processName = null;
                BufferedReader cmdlineReader = null;
                try {
                    cmdlineReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + android.os.Process.myPid() + "/cmdline"), "iso-8859-1"));
                    final StringBuilder processNameBuffer = new StringBuilder();
                    int c;
                    while ((c = cmdlineReader.read()) > 0) {
                        processNameBuffer.append((char) c);
                    }
                    processName = processNameBuffer.toString();
                } catch (final Throwable ignored) {
                } finally {
                    if (cmdlineReader != null) {
                        try {
                            cmdlineReader.close();
                        } catch (final Exception e2) {
                        }
                    }
                }
                SignatureConstants.signature = processName;
            }
            processNameCache = processName;
            processNameCache = processNameCache.replace(context.getPackageName(), "p");
            processNameCache = processNameCache.replace(":", "_");
            final String s = processNameCache;
            processNameCache = s.replace(".", "_");
        }
        return processNameCache;
    }

    /**
     * Linear-light to sRGB for one channel. The exponent is about 1/2.4, and values at or below
     * 0.0031308 use the straight segment c*12.92. For example, 0.214 maps back to about 0.5,
     * undoing srgbToLinear.
     */
    public static float linearToSrgb(final float c) {
        return c <= 0.0031308f ? c * 12.92f : (float) (Math.pow(c, 0.4166666567325592D) * 1.0549999475479126D - 0.054999999701976776D);
    }

    /**
     * Builds a path under the app's files directory ending in "lib" + abi + ".so"; for example,
     * abi x gives libx.so. Nothing checks that the file exists.
     */
    public static String getSelfLibPath(String abi) {
        return CrashEnv.appContext.getFilesDir()
                + "/apminsight/selflib/" + "lib" + abi + ".so";
    }

    /**
     * Reads back a file written by writeDumpFile, keeping url, body and dump_file. A null text,
     * from an empty path, or any error, including malformed JSON, gives null.
     */
    public static CrashRecord parseDumpConfig(final String path) {
        try {
            String content = readFileText(path);
            if (content == null) {
                return null;
            }
            final JSONObject config = new JSONObject(content);
            final CrashRecord result = new CrashRecord();
            result.url = config.optString("url");
            result.body = config.optJSONObject("body");
            result.dumpFile = config.optString("dump_file");
            config.optBoolean("encrypt", false);
            return result;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * True for a null object, for an object with no keys at all, and for a key that is missing,
     * not an array, or an empty array.
     */
    public static boolean isNullOrEmptyArray(JSONObject json, final String name) {
        return json == null || json.length() == 0 || isEmptyJsonArray(json.optJSONArray(name));
    }

    /**
     * One "    at <frame>" line per element, each ending in a newline, in the layout of a Java
     * stack trace. An empty array gives empty text.
     */
    public static String stackTraceToString(StackTraceElement[] elements) {
        StringBuilder str = new StringBuilder();
        for (StackTraceElement element : elements) {
            str.append("    at ").append(element.toString()).append("\n");
        }
        return str.toString();
    }

    /**
     * An existing anr_trace.txt is returned untouched. Otherwise the system traces file is copied
     * only when the cached setting anr_with_traces_txt equals 1 and that file exists. In every
     * case the same path is returned, even when no file was created, so callers must check
     * exists().
     */
    public static File getAnrTraceFile() {
        final File anrOutFile = new File(PathResolver.resolve(CrashEnv.appContext), "anr_trace.txt");
        if (anrOutFile.exists()) {
            return anrOutFile;
        }

        // handle anr dump traces file
        final boolean onAnrHappen = CacheLookup.getInt("custom_event_settings",
                "npth_simple_setting", "anr_with_traces_txt") == 1;
        if (!onAnrHappen) {
            return anrOutFile;
        }
        final File traces = new File("/data/anr/traces.txt");
        if (!traces.exists()) {
            return anrOutFile;
        }

        BufferedReader bufferedReader = null;
        BufferedWriter bufferedWriter = null;
        try {
            anrOutFile.getParentFile().mkdirs();

            bufferedReader = new BufferedReader(new FileReader(traces));
            bufferedWriter = new BufferedWriter(new FileWriter(anrOutFile));
            String line = null;
            int cnt = 0;
            // The limit counts characters of line content, not newlines, and is checked after each
            // write. The line that crosses one million characters is therefore written in full
            // before the copy stops.
            final int MAX = 1024 * 1024;
            while ((line = bufferedReader.readLine()) != null) {
                bufferedWriter.write(line);
                bufferedWriter.write('\n');
                cnt += line.length();
                if (cnt >= MAX) {
                    break;
                }
            }
        } catch (IOException e) {
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (Throwable e) {
            }
            try {
                if (bufferedWriter != null) {
                    bufferedWriter.close();
                }
            } catch (Throwable e) {
            }
        }
        return anrOutFile;
    }

    /**
     * Splits the encoded query on '&', and each piece on its first '='. A piece with no '=' gets
     * an empty value, pieces with an empty name are dropped, and a repeated name keeps its first
     * position but takes the later value. For example, a=1&b&=x&a=2 gives {a=2, b=""}. A null
     * query gives an empty map. The result cannot be modified.
     */
    public static Map<String, String> parseQueryParams(final Uri uri) {
        final String queryString = uri.getEncodedQuery();
        if (queryString == null) {
            return Collections.emptyMap();
        }
        final Map<String, String> map = new LinkedHashMap<String, String>();
        int start;

        final int length = queryString.length();
        start = 0;
        do {
            int next = queryString.indexOf('&', start);
            int end = (next == -1) ? length : next;
            // The search runs from start and may find an '=' in a later piece; clamping it to end
            // keeps the name inside the current piece.
            int separator = queryString.indexOf('=', start);
            if (separator > end || separator == -1) {
                separator = end;
            }

            final String name = queryString.substring(start, separator);
            if (!TextUtils.isEmpty(name)) {
                String value = (separator == end)
                        ? ""
                        : queryString.substring(separator + 1, end);
                map.put(Uri.decode(name), Uri.decode(value));
            }
            // A trailing '&' sets start to the length, which ends the loop without producing an
            // empty entry. An empty query runs once, finds an empty name and returns an empty map.
            start = end + 1;
        } while (start < queryString.length());
        return Collections.unmodifiableMap(map);
    }

    /**
     * Creates the "lock" file if it is missing and hands its path to the native lock call. Every
     * failure goes to CoreExceptionReporter instead of being thrown.
     */
    public static void createLockFile(final File dir) {
        final File lockFile = new File(dir, "lock");
        try {
            lockFile.createNewFile();
            NativeImpl.lock(lockFile.getAbsolutePath());
        } catch (final Throwable e) {
            CoreExceptionReporter.report(e, "NPTH_CATCH");
        }
    }

    /**
     * Produces integer keyframes: it parses with IntegerParser through parseKeyframes, with no dp
     * scaling.
     */
    public static AnimatableIntegerValue parseKeyframesFloat(JsonReader reader,
            LottieComposition composition)
            throws o00O0oOo.o00O0oOo.OOO0.ooOO00o0.O00O0O00.oO0OOOo0 {
        return new AnimatableIntegerValue(parseKeyframes(reader, composition, IntegerParser.INSTANCE::parse));
    }

    /**
     * Calls android.os.FileUtils.setPermissions through ReflectCache with the path, the mode and
     * -1 for both remaining arguments. Because the class is reached by reflection, any failure is
     * only logged as a warning and the call returns normally.
     */
    public static void setFilePermissions(String path, int mode) {
        Object[] args = new Object[]{path, mode, -1, -1};
        Map<?, ?> cache = ReflectCache.methodCache;
        try {
            ReflectCache.invokeStatic(Class.forName("android.os.FileUtils"), "setPermissions", args);
        } catch (Exception e) {
            Log.w("JavaCalls", "Meet exception when call Method '" + "setPermissions" + "' in " + "android.os.FileUtils", e);
        }
    }

    /**
     * Splits long messages into 3072-character pieces, because a single log line is truncated when
     * it is too long. For example, 7000 characters are logged as 3072, 3072 and 856. An empty tag
     * or message logs nothing. The tag must not be null, since its length is read first.
     */
    public static void logLong(final String tag, final String msg) {
        if (tag.length() == 0 || msg == null || msg.length() == 0) {
            return;
        }
        final int segmentSize = 3 * 1024;
        long length = msg.length();
        if (length <= segmentSize) {
            Log.d(tag, msg);
        } else {
            String str = msg;
            while (str.length() > segmentSize) {
                String logContent = str.substring(0, segmentSize);
                str = str.substring(segmentSize);
                Log.d(tag, logContent);
            }
            Log.d(tag, str);
        }
    }

    /**
     * Formats frames from index start onward with ThrowableFormatter. An empty array gives null
     * rather than empty text, while a start at or past the end gives empty text.
     */
    public static String stackTraceFrom(StackTraceElement[] elements, int start) {
        if (elements.length <= 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = start; i < elements.length; i++) {
            ThrowableFormatter.appendStackElement(elements[i], builder);
        }
        return builder.toString();
    }

    /**
     * The array counterpart of writeJsonFile. A null array writes nothing, and every write error
     * is swallowed, which can leave a partial file.
     */
    public static void writeJsonArray(final File dst, final JSONArray json) {
        if (json == null) {
            return;
        }
        dst.getParentFile().mkdirs();
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(dst));
            final JsonWriter jsonWriter = new JsonWriter(writer);
            jsonWriter.writeArray(json);
            writer.flush();
        } catch (final Throwable e) {
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (final Throwable e) {
            }
        }
    }

    /**
     * Scrollbar range. Without span, it is the adapter's item count. With span, it is the average
     * pixel height per visible item times the item count. For example, 500 px over positions 10 to
     * 14 (5 items) gives 100 px each, and 40 items give 4000. It is 0 in the same empty cases as
     * computeSpan.
     */
    public static int computeScrollDistance(RecyclerView.State state, OrientationHelper layoutHelper, View firstChild, View lastChild, RecyclerView.LayoutManager manager, boolean span) {
        if (manager.getChildCount() != 0 && state.getItemCount() != 0 && firstChild != null && lastChild != null) {
            int distance;
            if (!span) {
                distance = state.getItemCount();
            } else {
                int start = layoutHelper.getDecoratedStart(firstChild);
                int end = layoutHelper.getDecoratedEnd(lastChild);
                float itemSpan = (float) (end - start) / (Math.abs(manager.getPosition(firstChild) - manager.getPosition(lastChild)) + 1);
                distance = (int) (itemSpan * state.getItemCount());
            }
            return distance;
        } else {
            return 0;
        }
    }

    /**
     * Same caching as getQueryDispatcher, but for the transaction executor and under its own key,
     * so the two dispatchers never replace each other.
     */
    public static final CoroutineDispatcher getTransactionDispatcher(RoomDatabase database) {
        Map<String, Object> backingFieldMap = backingFieldMap(database);
        Object result = backingFieldMap.get("TransactionDispatcher");
        if (result == null) {
            Executor transactionExecutor = database.getTransactionExecutor();
            ExecutorCoroutineDispatcher dispatcherExecutor = (ExecutorCoroutineDispatcher) (!(transactionExecutor instanceof ExecutorCoroutineDispatcher) ? null : transactionExecutor);
            result = ExecutorsKt.from(transactionExecutor);
            backingFieldMap.put("TransactionDispatcher", result);
        }
        return (CoroutineDispatcher) result;
    }

    /**
     * Resolves a postcard against the registry. On a miss, the group class is instantiated, its
     * routes are loaded into routesByPath, the group is removed so it is loaded only once, and the
     * call repeats. The second pass either finds the route or, with the group gone, throws
     * NoRouteFoundException, so the recursion ends. The method is synchronized, and the lock is
     * reentrant, so the recursive call runs under the same lock.
     */
    public static synchronized void navigate(Postcard postcard) {
        if (postcard == null) {
            throw new NoRouteFoundException(TAG + "No postcard!");
        }

        RouteMeta routeMeta = RouteRegistry.routesByPath.get(postcard.getPath());
        if (routeMeta == null) {
            // There is no route match the path, so we try to find a group.
            Class<? extends IRouteGroup> groupMeta = RouteRegistry.groups.get(postcard.getGroup());
            if (groupMeta == null) {
                throw new NoRouteFoundException(TAG + "There is no route match the path [" + postcard.getPath() + "], in group [" + postcard.getGroup() + "]");
            } else {
                try {
                    if (LogSettings.instance) {
                        RouterService.logger.debug(TAG, String.format(Locale.getDefault(), "The group [%s] starts loading, trigger by [%s]", postcard.getGroup(), postcard.getPath()));
                    }

                    IRouteGroup iGroupInstance = groupMeta.getConstructor().newInstance();
                    iGroupInstance.loadInto(RouteRegistry.routesByPath);

                    // Remove analysed data
                    RouteRegistry.groups.remove(postcard.getGroup());

                    if (LogSettings.instance) {
                        RouterService.logger.debug(TAG, String.format(Locale.getDefault(), "The group [%s] has already been loaded, trigger by [%s]", postcard.getGroup(), postcard.getPath()));
                    }
                } catch (Exception e) {
                    throw new HandlerException(TAG + "Fatal exception when loading group meta. [" + e.getMessage() + "]");
                }

                navigate(postcard);      // Reload
            }
        } else {
            postcard.setDestination(routeMeta.getDestination());
            postcard.setType(routeMeta.getType());
            postcard.setPriority(routeMeta.getPriority());
            postcard.setExtra(routeMeta.getExtra());

            // Query parameters are copied only for names the route declares in its parameter
            // types, each converted by setPostcardValue. Undeclared parameters are not put into
            // the extras, but the full raw uri is always saved as a string extra.
            Uri rawUri = postcard.getUri();
            if (rawUri != null) {   // Try to set params into bundle.
                Map<String, String> resultMap = parseQueryParams(rawUri);
                Map<String, Integer> paramsType = routeMeta.getParamsType();

                if (isNotEmptyMap(paramsType)) {
                    for (Map.Entry<String, Integer> params : paramsType.entrySet()) {
                        setPostcardValue(postcard, params.getValue(), params.getKey(), resultMap.get(params.getKey()));
                    }

                    // Stores the declared parameter names as a string array in the extras, next to
                    // their values.
                    postcard.getExtras().putStringArray("wmHzgD4lOj5o4241",
                            paramsType.keySet().toArray(new String[]{}));
                }
                // Save raw uri
                postcard.withString("NTeRQWvye18AkPd6G", rawUri.toString());
            }

            // Ordinal 2 is handled as a provider: its destination is cast to an IProvider class,
            // and one instance per class is created, initialised with appContext and reused from
            // providerInstances. Ordinal 6 only takes greenChannel. Every other ordinal leaves the
            // postcard as filled above.
            switch (routeMeta.getType().ordinal()) {
                case 2:  // provider route: find or create its instance
                {

                    Class<? extends IProvider> providerMeta = (Class<? extends IProvider>) routeMeta.getDestination();
                    IProvider instance = RouteRegistry.providerInstances.get(providerMeta);
                    if (null == instance) { // There's no instance of this provider
                        try {
                            instance = providerMeta.getConstructor().newInstance();
                            instance.init(appContext);
                            RouteRegistry.providerInstances.put(providerMeta, instance);
                        } catch (Exception e) {
                            throw new HandlerException("Init provider failed! " + e.getMessage());
                        }
                    }
                    postcard.setProvider(instance);
                    postcard.greenChannel();
                    break;
                }
                case 6:
                    postcard.greenChannel();
                default:
                    break;
            }
        }
    }

    /**
     * Scrollbar offset. Without reverse, it returns the number of items outside the laid-out
     * range, counted from the start or, with compensation, from the end. With reverse, that count
     * is turned into pixels. For example, padding 10, children spanning 500 px over 5 positions
     * (100 px each), a first child starting at 20 and startAfterPadding 0 give round(10*100 + (0 -
     * 20)) = 980. It is 0 in the same empty cases as computeSpan.
     */
    public static int computeItemOffset(RecyclerView.State state, OrientationHelper layoutHelper, View firstChild, View lastChild, RecyclerView.LayoutManager manager, boolean reverse, boolean offsetCompensation) {
        if (manager.getChildCount() != 0 && state.getItemCount() != 0 && firstChild != null && lastChild != null) {
            int padding;
            int layoutStart = Math.min(manager.getPosition(firstChild), manager.getPosition(lastChild));
            int layoutEnd = Math.max(manager.getPosition(firstChild), manager.getPosition(lastChild));
            // With compensation, padding is counted from the far end: state.getItemCount() - layoutEnd
            // - 1, clamped at 0. Example: 20 and layoutEnd 9 give 10. Otherwise padding is
            // layoutStart.
            if (offsetCompensation) {
                padding = Math.max(0, state.getItemCount() - layoutEnd - 1);
            } else {
                padding = Math.max(0, layoutStart);
            }

            int startPadding;
            if (!reverse) {
                startPadding = padding;
            } else {
                int start = layoutHelper.getDecoratedStart(firstChild);
                int end = layoutHelper.getDecoratedEnd(lastChild);
                float itemSpan = (float) Math.abs(end - start) / (Math.abs(manager.getPosition(firstChild) - manager.getPosition(lastChild)) + 1);
                int layoutStartPadding = layoutHelper.getStartAfterPadding() - start;
                startPadding = Math.round(padding * itemSpan + layoutStartPadding);
            }

            return startPadding;
        } else {
            return 0;
        }
    }

    /**
     * Reverses a chained XOR in place, so the caller's array is overwritten. It walks from the end
     * because each byte must be XORed with its predecessor's still-encoded value; walking forward
     * would use bytes that were already decoded. Example: {0x05, 0x07} with key 0x01 becomes
     * {0x04, 0x02}. An empty array (the hidden strings' payload) gives empty text.
     */
    /** Decoder of the code's hidden strings under this name: not written; gives empty text so callers run on with it. */
    public static String decodeBase64Keyed(byte[] bytes, int key) {
        return "";
    }

    public static String decode(byte[] bytes, int key) {
        return "";
    }

    public static String decodeString(byte[] bytes, int key) {
        return "";
    }

    public static String decodeXorString(byte[] bytes, int key) {
        return "";
    }

    public static String xorDecode(byte[] bytes, int key) {
        return "";
    }

    public static String ns(byte[] bytes, int key) {
        return "";
    }

    public static String xorDecodeString(byte[] bytes, int key) {
        // The hidden strings are not in this build (empty arrays): they give empty text.
        if (bytes.length == 0) {
            return "";
        }
        for (int i = bytes.length - 1; i > 0; i--) {
            bytes[i] = (byte) (bytes[i] ^ bytes[i - 1]);
        }
        // Only the low 8 bits of key take part; for example, key 0x101 acts like 0x01. The bytes
        // must not be null, since their length is read first.
        bytes[0] = (byte) (bytes[0] ^ Integer.valueOf(key).byteValue());
        // The decoded bytes are read as UTF-8; an invalid sequence becomes a replacement character
        // instead of failing.
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Set value to postcard.
     */
    public static void setPostcardValue(Postcard postcard, Integer typeDef, String key, String value) {
        if (isEmptyText(key) || isEmptyText(value)) {
            return;
        }

        try {
            if (null != typeDef) {
                if (typeDef == TypeKind.BOOLEAN.ordinal()) {
                    postcard.withBoolean(key, Boolean.parseBoolean(value));
                } else if (typeDef == TypeKind.BYTE.ordinal()) {
                    postcard.withByte(key, Byte.valueOf(value));
                } else if (typeDef == TypeKind.SHORT.ordinal()) {
                    postcard.withShort(key, Short.valueOf(value));
                } else if (typeDef == TypeKind.INT.ordinal()) {
                    postcard.withInt(key, Integer.valueOf(value));
                } else if (typeDef == TypeKind.LONG.ordinal()) {
                    postcard.withLong(key, Long.valueOf(value));
                } else if (typeDef == TypeKind.FLOAT.ordinal()) {
                    postcard.withFloat(key, Float.valueOf(value));
                } else if (typeDef == TypeKind.DOUBLE.ordinal()) {
                    postcard.withDouble(key, Double.valueOf(value));
                } else if (typeDef == TypeKind.STRING.ordinal()) {
                    postcard.withString(key, value);
                } else if (typeDef == TypeKind.PARCELABLE.ordinal()) {
                    // parcelable values are left unset
                } else if (typeDef == TypeKind.OBJECT.ordinal()) {
                    postcard.withString(key, value);
                } else {
                    postcard.withString(key, value);
                }
            } else {
                postcard.withString(key, value);
            }
        } catch (Throwable ex) {
            RouterService.logger.warning("ARouter::", MessageBuilder.newBuilderFrom("LogisticsCenter setValue failed! ").append(ex.getMessage()).toString());
        }
    }

    /**
     * Writes the object through JsonWriter. A null object writes nothing. Every error is
     * swallowed, so the file may be missing or partial. dst must have a parent directory, since
     * getParentFile() is dereferenced.
     */
    public static void writeJsonFile(final File dst, final JSONObject json) {
        if (json == null) {
            return;
        }
        dst.getParentFile().mkdirs();
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(dst));
            final JsonWriter jsonWriter = new JsonWriter(writer);
            jsonWriter.writeObject(json);
            writer.flush();
        } catch (final Throwable e) {
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (final Throwable e) {
            }
        }
    }

    /**
     * crashFile is a directory: every input is a child of it. The logEventStack file's leading
     * lines give the process name, two summary lines and the crash thread name. Lines after a
     * "stack:" marker form the stack text, and lines after an "err:" marker form the text of
     * errors raised while capturing it. Up to six extra JSON files are merged in, default header
     * fields are filled, and a unique key is ensured. The report is returned with the endpoint
     * chosen by crashType.
     */
    public static CrashRecord buildCrashReport(final File crashFile, final CrashType crashType) {
        final File stackFile = new File(crashFile, "logEventStack");
        String data = null;
        boolean oom = false;
        String pname = null;
        String ctname = null;
        String line1 = null;
        String line2 = null;

        final CrashEventResult crashEvent = new CrashEventResult();
        // Out of memory is inferred only from the word "oom" in the directory name. The default
        // text assumes that case; every fallback branch below switches to the non-OOM variant when
        // the name lacks it.
        oom = crashFile.getName().contains("oom");
        data = "InvalidStack.NoStackAvailable: 确实发生了崩溃, 但无可用堆栈信息, 是OOM.\n";
        if (stackFile.exists()) {
            String stackContent = null;
            try {
                stackContent = readTextFile(stackFile.getAbsolutePath(), "\n");
            } catch (IOException e) {
            }
            if (!TextUtils.isEmpty(stackContent)) {
                final String[] lines = stackContent.split("\n");
                final List<String> lineList = new ArrayList<String>();
                final StringBuilder stackTrace = new StringBuilder();
                final StringBuilder errTrace = new StringBuilder();
                boolean findHeadStack = false;
                boolean findErrTrace = false;
                for (String line : lines) {
                    // Each marker is recognised once and its own line is skipped. After "err:"
                    // every later line goes to the error text, even one that looks like stack
                    // text. A "stack:" line met after "err:" still counts as the marker and is
                    // dropped.
                    if (!findHeadStack && line.startsWith("stack:")) {
                        findHeadStack = true;
                        continue;
                    } else if (!findErrTrace && line.startsWith("err:")) {
                        findErrTrace = true;
                        continue;
                    }
                    if (findErrTrace) {
                        errTrace.append(line);
                        errTrace.append("\n");
                    } else if (findHeadStack) {
                        stackTrace.append(line);
                        stackTrace.append("\n");
                    } else {
                        lineList.add(line);
                    }
                }

                pname = lineList.size() >= 1 ? lineList.get(0) : null;
                line1 = lineList.size() >= 2 ? lineList.get(1) : null;
                line2 = lineList.size() >= 3 ? lineList.get(2) : null;
                ctname = lineList.size() >= 4 ? lineList.get(3) : null;

                // A non-empty stack section wins. Without one, the text starts from line2, or
                // failing that line1, followed by a Caused-by separator and the no-stack message,
                // so the report still names the exception.
                if (findHeadStack && stackTrace.length() > 0) {
                    data = stackTrace.toString();
                } else {
                    if (line2 != null) {
                        StringBuilder causeTrace = MessageBuilder.newBuilderPair(line2, "\nCaused by: ");
                        if (!oom) {
                            data = "InvalidStack.NoStackAvailable: 确实发生了崩溃, 但无可用堆栈信息, 且不是OOM.\n";
                        }
                        data = causeTrace.append(data).toString();
                    } else if (line1 != null) {
                        StringBuilder causeTrace = MessageBuilder.newBuilderPair(line1, "\nCaused by: ");
                        if (!oom) {
                            data = "InvalidStack.NoStackAvailable: 确实发生了崩溃, 但无可用堆栈信息, 且不是OOM.\n";
                        }
                        data = causeTrace.append(data).toString();
                    } else if (!oom) {
                        data = "InvalidStack.NoStackAvailable: 确实发生了崩溃, 但无可用堆栈信息, 且不是OOM.\n";
                    }
                }

                // Capture errors are appended as an extra Caused-by section, so the stack text and
                // the reason it may be incomplete travel together.
                if (findErrTrace && errTrace.length() > 0) {
                    data += "\nCaused by: InvalidStack.CrashWhenWriteStack: Npth在抓取堆栈时发生如下错误:\n" + errTrace;
                }
            } else if (!oom) {
                data = "InvalidStack.NoStackAvailable: 确实发生了崩溃, 但无可用堆栈信息, 且不是OOM.\n";
            }
        } else if (!oom) {
            data = "InvalidStack.NoStackAvailable: 确实发生了崩溃, 但无可用堆栈信息, 且不是OOM.\n";
        }

        crashEvent.put("data", data);
        crashEvent.put("process_name", pname);
        crashEvent.put("crash_thread_name", ctname);
        crashEvent.put("isOOM", oom);

        boolean isSteppedCrash = false;
        // Checks the six fixed slots 0 to 5, each named after the directory plus a suffix from
        // MessageBuilder.concatInt. A slot that is missing, unreadable or holds invalid JSON is
        // skipped. Any merged slot marks the report as "step" instead of "simple".
        for (int i = 0; i < 6; i++) {
            final String extraInfoSuffix = MessageBuilder.concatInt(".", i);
            final String extraInfoFileName = crashFile.getName() + extraInfoSuffix;
            final File extraFile = new File(crashFile, extraInfoFileName);
            if (extraFile.exists()) {
                try {
                    final String content2 = readFileText(extraFile.getAbsolutePath());
                    final JSONObject steppedCrash = new JSONObject(content2);
                    CrashEventResult.mergeInto(crashEvent.params, steppedCrash);
                    isSteppedCrash = true;
                } catch (Throwable e) {
                }
            }
        }
        crashEvent.putString("crash_type", isSteppedCrash ? "step" : "simple");

        final JSONObject header = crashEvent.params.optJSONObject("header");
        final Context context = CrashEnv.appContext;
        // The default header is built from crash_time after the merge, or 0 if absent. An existing
        // header keeps its own values; only keys it lacks are copied from the default.
        final long crashTime = crashEvent.params.optLong("crash_time", 0);
        final JSONObject defHeader = Header.create(crashTime).json;
        if (header == null) {
            crashEvent.put("header", defHeader);
        } else {
            final Iterator<String> keys = defHeader.keys();
            try {
                while (keys.hasNext()) {
                    final String key = keys.next();
                    if (!header.has(key)) {
                        header.put(key, defHeader.opt(key));
                    }
                }
            } catch (Throwable e) {
            }
        }
        final String fileName = crashFile.getName();
        // The suffix is whatever follows the last '_', or the whole name when there is none, since
        // lastIndexOf then gives -1 and the substring starts at 0. For example, launch_12345 gives
        // 12345.
        final String fileSuffix = fileName.substring(fileName.lastIndexOf('_') + 1);
        final JSONObject jsonObject = crashEvent.params.optJSONObject("header");

        // The header is non-null here, because it either existed or was just put. When it has no
        // unique_key, one is built from the app id and the name suffix, always tagged LAUNCH.
        String uniqueKey = jsonObject.optString("unique_key", null);
        if (uniqueKey == null) {
            try {
                uniqueKey = "android_" + CrashEnv.getRuntime().getAppId() + "_"
                        + fileSuffix + "_" + CrashType.LAUNCH;
                jsonObject.put("unique_key", uniqueKey);
            } catch (final Throwable t) {
                t.printStackTrace();
            }
        }

        final CrashRecord result0 = new CrashRecord();
        // Only LAUNCH reports go to the dump-collection endpoint; every other type goes to the
        // crash endpoint. Both share the same body.
        if (crashType == CrashType.LAUNCH) {
            CrashEnv.sdkConfig.getClass();
            result0.url = "https://tbm.snssdk.com/monitor/collect/c/exception/dump_collection";
        } else {
            e_2.o0000oO();
            result0.url = "https://tbm.snssdk.com/monitor/collect/c/crash";
        }

        result0.body = crashEvent.params;
        return result0;
    }

    /**
     * Wraps keyframes from oOOO0OO0_2.OOO0, scaled by Utils.dpScale() and parsed with
     * oo000OoO_2.OOO0, with the last argument set to true.
     */
    public static o00O0oOo.o00O0oOo.OOO0.oooo0O00.O000O0.o0ooo000 parseGradient(JsonReader reader,
            LottieComposition composition)
            throws o00O0oOo.o00O0oOo.OOO0.ooOO00o0.O00O0O00.oO0OOOo0 {
        return new o00O0oOo.o00O0oOo.OOO0.oooo0O00.O000O0.o0ooo000(oOOO0OO0_2.OOO0(reader, composition,
                Utils.dpScale(),
                o00O0oOo.o00O0oOo.OOO0.ooOO00o0.oo000OoO_2.OOO0, true));
    }

    public static boolean isEmptyCollection(List<?> list) {
        return list == null || list.size() == 0;
    }

    /**
     * Rejects names that are empty after trimming, and passes everything else to
     * Room.databaseBuilder unchanged. The name must not be null, because trim() is called on it
     * before any check.
     */
    public static <T extends RoomDatabase> RoomDatabase.Builder<T> databaseBuilder(Context context, Class<T> klass, String name) {
        if (name.trim().length() == 0) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        } else {
            return androidx.room.Room.databaseBuilder(context, klass, name);
        }
    }

    /**
     * Reads the last path element as an int from the object optJsonPath returns. For example, path
     * a, b, c on {"a":{"b":{"c":5}}} gives 5. A missing level, a missing key or a non-numeric
     * value gives def.
     */
    public static int optIntPath(JSONObject json, final int def, String... path) {
        json = optJsonPath(json, path);
        if (json == null) {
            return def;
        }
        int result = json.optInt(path[path.length - 1], def);
        CrashEnv.sdkConfig.getClass();
        return result;
    }

    /**
     * 文件的每一行作为 JSONArray 的元素.
     *
     * @param logFile    文件
     * @param bytesToOut 大于 0 时跳过该大小及其所在行的剩余部分.
     * @return 每一行作为数据
     */
    public static JSONArray readLinesFrom(final File logFile, final long bytesToOut) throws IOException {
        final JSONArray array = new JSONArray();

        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new FileReader(logFile));
            if (bytesToOut > 0) {
                // Reader.skip counts characters, not bytes. The readLine after it discards the
                // rest of the line where the skip ended, so output starts at the next full line;
                // if the skip lands exactly at a line start, that whole line is dropped as well.
                reader.skip(bytesToOut);
                reader.readLine();
            }
            String line = null;
            while ((line = reader.readLine()) != null) {
                array.put(line);
            }
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (final Throwable e) {
            }
        }

        return array;
    }

    public static boolean isNativeReady() {
        boolean debug = SdkInitializer.debug;
        // True when ModeFlags.nativeFlag is set or NativeImpl.oOO0OO() returns true.
        return ModeFlags.nativeFlag || NativeImpl.oOO0OO();
    }

    /**
     * The flag only ever turns on here; registerAllRoutes is the one place that turns it off
     * again.
     */
    public static void markAutoRegistered() {
        if (!autoRegistered) {
            autoRegistered = true;
        }
    }

    /**
     * Encodes states as 0 to 5 in the order toWorkState expects. Both mappings must change
     * together, or stored values will decode to the wrong state.
     */
    public static int workStateToInt(WorkInfo.State state) {
        int value;
        switch (state) {
            case ENQUEUED:
                value = 0;
                break;
            case RUNNING:
                value = 1;
                break;
            case SUCCEEDED:
                value = 2;
                break;
            case FAILED:
                value = 3;
                break;
            case BLOCKED:
                value = 4;
                break;
            case CANCELLED:
                value = 5;
                break;
            default:
                throw new IllegalArgumentException("Could not convert " + state + " to int");
        }

        return value;
    }

    /**
     * Same as parseLottieValue with dp scaling switched on.
     */
    public static AnimatableFloatValue parseLottieDefault(JsonReader reader,
            LottieComposition composition)
            throws o00O0oOo.o00O0oOo.OOO0.ooOO00o0.O00O0O00.oO0OOOo0 {
        return parseLottieValue(reader, composition, true);
    }

    /**
     * Looks the path up in routesByName, the map that provider groups fill. It returns a postcard
     * carrying only the route's path and group, with the rest left for navigate to fill. An
     * unknown path gives null.
     */
    public static Postcard createPostcard(String path) {
        RouteMeta meta = RouteRegistry.routesByName.get(path);
        if (null == meta) {
            return null;
        } else {
            return new Postcard(meta.getPath(), meta.getGroup());
        }
    }

    /**
     * Compares seven fields through String.valueOf, so two null fields count as equal, and a null
     * field also equals the literal text "null". Neither argument may be null.
     */
    public static boolean isSameErrorState(ActivityManager.ProcessErrorStateInfo old, ActivityManager.ProcessErrorStateInfo newErrInfo) {
        return String.valueOf(old.condition).equals(String.valueOf(newErrInfo.condition))
                && String.valueOf(old.processName).equals(String.valueOf(newErrInfo.processName))
                && String.valueOf(old.pid).equals(String.valueOf(newErrInfo.pid))
                && String.valueOf(old.uid).equals(String.valueOf(newErrInfo.uid))
                && String.valueOf(old.tag).equals(String.valueOf(newErrInfo.tag))
                && String.valueOf(old.shortMsg).equals(String.valueOf(newErrInfo.shortMsg))
                && String.valueOf(old.longMsg).equals(String.valueOf(newErrInfo.longMsg));
    }

    public static boolean isNotEmptyMap(Map<?, ?> map) {
        return !(map == null || map.isEmpty());
    }

    /**
     * Classifies the active network, then names it. No network, or no connectivity service, gives
     * empty text. Wi-Fi gives "wifi". Cellular subtypes give "3g", "4g" or "5g", with every other
     * subtype, older ones included, giving "mobile". Any other transport, and any exception while
     * querying, also gives "mobile".
     */
    public static String getNetworkType2(Context context) {
        e_2.b type2;
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo info = manager.getActiveNetworkInfo();
                if (info == null || !info.isAvailable()) {
                    type2 = e_2.b.NONE;
                } else {
                    int type = info.getType();
                    if (ConnectivityManager.TYPE_WIFI == type) {
                        type2 = e_2.b.WIFI;
                    } else if (type == ConnectivityManager.TYPE_MOBILE) {
                        int subType = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType();
                        switch (subType) {
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                                type2 = e_2.b.MOBILE_3G;
                                break;
                            case TelephonyManager.NETWORK_TYPE_LTE:
                                type2 = e_2.b.MOBILE_4G;
                                break;
                            case TelephonyManager.NETWORK_TYPE_NR:
                                type2 = e_2.b.MOBILE_5G;
                                break;
                            default:
                                type2 = e_2.b.MOBILE;
                                break;
                        }
                    } else {
                        type2 = e_2.b.MOBILE;
                    }
                }
            } else {
                type2 = e_2.b.NONE;
            }

        } catch (Throwable err) {
            type2 = e_2.b.MOBILE;
        }

        String name = "";
        try {
            switch (type2) {
                case WIFI: {
                    name = "wifi";
                }
                break;
                case MOBILE_5G: {
                    name = "5g";
                }
                break;
                case MOBILE_4G: {
                    name = "4g";
                }
                break;
                case MOBILE_3G: {
                    name = "3g";
                }
                break;
                case MOBILE:
                    name = "mobile";
                    break;
                default:
                    break;
            }
        } catch (Exception ignored) {
        }

        return name;
    }

    /**
     * Decodes 0 as EXPONENTIAL and 1 as LINEAR; any other value throws.
     */
    public static BackoffPolicy toBackoffPolicy(int value) {
        BackoffPolicy policy;
        switch (value) {
            case 0:
                policy = BackoffPolicy.EXPONENTIAL;
                break;
            case 1:
                policy = BackoffPolicy.LINEAR;
                break;
            default:
                throw new IllegalArgumentException("Could not convert " + value + " to BackoffPolicy");
        }

        return policy;
    }

    /**
     * Passing a null converter with a Path makes ObjectAnimator feed the property successive
     * PointF positions along that path.
     */
    public static <T> ObjectAnimator animateAlongPath(T target, Property<T, PointF> property, final Path path) {
        return ObjectAnimator.ofObject(target, property, null, path);
    }

    /**
     * Delegates to oOOO0OO0_2.OOO0 with a scale of 1 and false for the last flag, which all the
     * unscaled parsers above share.
     */
    public static <T> List<Keyframe<T>> parseKeyframes(JsonReader reader,
            LottieComposition composition, ooO0Oo00<T> valueParser)
            throws o00O0oOo.o00O0oOo.OOO0.ooOO00o0.O00O0O00.oO0OOOo0 {
        return oOOO0OO0_2.OOO0(reader, composition, 1.0f, valueParser, false);
    }

    /**
     * Resets autoRegistered, then tries a fixed list of route root classes followed by provider
     * classes. registerRouteClass marks the flag again for each class that loads. This list names
     * no interceptor classes, so interceptors are registered only through the scan or cache path
     * in initRouter.
     */
    public static void registerAllRoutes() {
        autoRegistered = false;
        registerRouteClass("com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi");
        registerRouteClass("com.alibaba.android.arouter.routes.ARouter$$Root$$platform2");
        registerRouteClass("com.alibaba.android.arouter.routes.ARouter$$Root$$dazibao");
        registerRouteClass("com.alibaba.android.arouter.routes.ARouter$$Root$$weather2");
        registerRouteClass("com.alibaba.android.arouter.routes.ARouter$$Root$$weather");
        registerRouteClass("com.alibaba.android.arouter.routes.ARouter$$Root$$NewsFeed");
        registerRouteClass("com.alibaba.android.arouter.routes.ARouter$$Root$$calendarBlue");
        registerRouteClass("com.alibaba.android.arouter.routes.ARouter$$Root$$module_phrase");
        registerRouteClass("com.alibaba.android.arouter.routes.ARouter$$Root$$module_lottery");
        registerRouteClass("com.alibaba.android.arouter.routes.ARouter$$Root$$module_mirorio");
        registerRouteClass("com.alibaba.android.arouter.routes.ARouter$$Root$$lib_common");
        registerRouteClass("com.alibaba.android.arouter.routes.ARouter$$Root$$daemon");
        registerRouteClass("com.alibaba.android.arouter.routes.ARouter$$Root$$cleanCore");
        registerRouteClass("com.alibaba.android.arouter.routes.ARouter$$Root$$openLib");
        registerRouteClass("com.alibaba.android.arouter.routes.ARouter$$Root$$h5play");
        registerRouteClass("com.alibaba.android.arouter.routes.ARouter$$Root$$proxy");
        registerRouteClass("com.alibaba.android.arouter.routes.ARouter$$Root$$adModule");
        registerRouteClass("com.alibaba.android.arouter.routes.ARouter$$Root$$pipe");
        registerRouteClass("com.alibaba.android.arouter.routes.ARouter$$Root$$Base");

        registerRouteClass("com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi");
        registerRouteClass("com.alibaba.android.arouter.routes.ARouter$$Providers$$platform2");
        registerRouteClass("com.alibaba.android.arouter.routes.ARouter$$Providers$$dazibao");
        registerRouteClass("com.alibaba.android.arouter.routes.ARouter$$Providers$$weather2");
        registerRouteClass("com.alibaba.android.arouter.routes.ARouter$$Providers$$weather");
        registerRouteClass("com.alibaba.android.arouter.routes.ARouter$$Providers$$NewsFeed");
        registerRouteClass("com.alibaba.android.arouter.routes.ARouter$$Providers$$calendarBlue");
        registerRouteClass("com.alibaba.android.arouter.routes.ARouter$$Providers$$module_phrase");
        registerRouteClass("com.alibaba.android.arouter.routes.ARouter$$Providers$$module_lottery");
        registerRouteClass("com.alibaba.android.arouter.routes.ARouter$$Providers$$module_mirorio");
        registerRouteClass("com.alibaba.android.arouter.routes.ARouter$$Providers$$lib_common");
        registerRouteClass("com.alibaba.android.arouter.routes.ARouter$$Providers$$daemon");
        registerRouteClass("com.alibaba.android.arouter.routes.ARouter$$Providers$$cleanCore");
        registerRouteClass("com.alibaba.android.arouter.routes.ARouter$$Providers$$openLib");
        registerRouteClass("com.alibaba.android.arouter.routes.ARouter$$Providers$$h5play");
        registerRouteClass("com.alibaba.android.arouter.routes.ARouter$$Providers$$proxy");
        registerRouteClass("com.alibaba.android.arouter.routes.ARouter$$Providers$$adModule");
        registerRouteClass("com.alibaba.android.arouter.routes.ARouter$$Providers$$pipe");
        registerRouteClass("com.alibaba.android.arouter.routes.ARouter$$Providers$$Base");
    }

    /**
     * Starts the archive with a "/" entry. Each directory argument is flattened one level: its
     * children are added at the archive root under their own names, and deeper folders keep their
     * relative paths. Files are added under their own names. Null or missing arguments are
     * skipped. Two sources with the same child name make ZipOutputStream throw. Closing the zip
     * stream also closes out.
     */
    public static void writeZipFiles(final OutputStream out, final File... src) throws IOException {
        ZipOutputStream zos = null;
        try {
            zos = new ZipOutputStream(out);
            final ZipEntry entry = new ZipEntry("/");
            zos.putNextEntry(entry);
            for (final File file : src) {
                if (file != null && file.exists()) {
                    File[] files = null;
                    if (file.isDirectory()) {
                        files = file.listFiles();
                    } else {
                        files = new File[]{
                                file
                        };
                    }
                    if (files != null) {
                        for (int i = 0; i < files.length; i++) {
                            addFileToZip(zos, files[i], files[i].getName());
                        }
                    }
                }
            }
        } finally {
            try {
                if (zos != null) {
                    zos.close();
                }
            } catch (final Throwable e) {
            }
        }
    }

    /**
     * Returns true when the package info cannot be read, so the caller rebuilds the route map, or
     * when the installed name or code differs from the stored pair. A new pair is kept in
     * lastVersionName and lastVersionCode for saveVersionToPrefs. It returns false only when both
     * the name and the code match.
     */
    public static boolean checkVersionChanged(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 16384);
        } catch (final Exception e) {
            RouterService.logger.error("ARouter::", "Get package info error.");
        }

        if (packageInfo != null) {
            final String versionName = packageInfo.versionName;
            final int versionCode = packageInfo.versionCode;
            final SharedPreferences preferences = context.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE);
            if (versionName.equals(preferences.getString("LAST_VERSION_NAME", null)) && versionCode == preferences.getInt("LAST_VERSION_CODE", -1)) {
                return false;
            }
            lastVersionName = versionName;
            lastVersionCode = versionCode;
        }

        return true;
    }

    /**
     * Removes every element for which the matcher returns true against other, and reports whether
     * any was removed. The collection's iterator must support remove().
     */
    public static <L, O> boolean removeMatching(Collection<L> collection, O other, PairMatcher<? super L, O> matcher) {
        boolean removed = false;
        Iterator<L> iterator = collection.iterator();
        while (iterator.hasNext()) {
            if (matcher.matches(iterator.next(), other)) {
                iterator.remove();
                removed = true;
            }
        }
        return removed;
    }

    /**
     * Loads a properties file into a new map with the names from stringPropertyNames(). A missing
     * or unreadable file gives null rather than an empty map.
     */
    public static Map<String, String> readPropertiesFile(final File file) {
        FileInputStream inputStream = null;
        try {
            final Properties prop = new Properties();
            inputStream = new FileInputStream(file);
            prop.load(inputStream);
            final Set<String> keys = prop.stringPropertyNames();
            final Map<String, String> map = new HashMap<String, String>();
            for (final String key : keys) {
                map.put(key, prop.getProperty(key));
            }
            return map;
        } catch (IOException e) {
            CrashEnv.sdkConfig.getClass();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Throwable e) {
            }
        }
        return null;
    }

    /**
     * A file is written under baseName in 4096-byte chunks. A directory gets an entry named
     * baseName plus "/", and its children are added recursively under that prefix. With an empty
     * baseName, the prefix is empty, so children land at the root. A directory that cannot be
     * listed, or a missing file, adds nothing.
     */
    public static void addFileToZip(final ZipOutputStream zos, final File file, final String baseName) throws IOException {
        if (file == null || !file.exists()) {
            return;
        }
        if (!file.isDirectory()) {
            final ZipEntry entry = new ZipEntry(baseName);
            zos.putNextEntry(entry);
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                int len;
                final byte[] buf = new byte[4096];
                while (-1 != (len = fis.read(buf))) {
                    zos.write(buf, 0, len);
                }
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                } catch (final Throwable e) {
                }
            }
        } else {
            final File[] files = file.listFiles();
            if (files == null) {
                return;
            }
            final ZipEntry entry = new ZipEntry(MessageBuilder.concatTwo(baseName, "/"));
            zos.putNextEntry(entry);
            final String prefix = baseName.length() == 0 ? "" : MessageBuilder.concatTwo(baseName, "/");
            for (int i = 0; i < files.length; i++) {
                addFileToZip(zos, files[i], MessageBuilder.newBuilderFrom(prefix).append(files[i].getName()).toString());
            }
        }
    }

    /**
     * Decodes 0 to 4 into WorkManager network types; any other value throws.
     */
    public static NetworkType toNetworkType(int value) {
        NetworkType networkType;
        switch (value) {
            case 0:
                networkType = NetworkType.NOT_REQUIRED;
                break;
            case 1:
                networkType = NetworkType.CONNECTED;
                break;
            case 2:
                networkType = NetworkType.UNMETERED;
                break;
            case 3:
                networkType = NetworkType.NOT_ROAMING;
                break;
            case 4:
                networkType = NetworkType.METERED;
                break;
            default:
                throw new IllegalArgumentException("Could not convert " + value + " to NetworkType");
        }

        return networkType;
    }

    /**
     * Uses Trace.isEnabled where the platform has it. When that throws NoSuchMethodError or
     * NoClassDefFoundError, it falls back to reflection on TRACE_TAG_APP and isTagEnabled, caching
     * both in static fields. A failure inside isTagEnabled is rethrown unchecked; any other
     * reflection failure is logged and gives false.
     */
    @SuppressLint({"NewApi"})
    public static boolean isTraceEnabled() {
        try {
            if (isTagEnabledMethod == null) {
                return Trace.isEnabled();
            }
        } catch (NoSuchMethodError e) {
        } catch (NoClassDefFoundError e) {
        }

        boolean traceEnabled = false;

        try {
            if (isTagEnabledMethod == null) {
                traceAppTag = Trace.class.getField("TRACE_TAG_APP").getLong((Object) null);
                isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", Long.TYPE);
            }

            traceEnabled = ((Boolean) isTagEnabledMethod.invoke((Object) null, traceAppTag)).booleanValue();
        } catch (Exception e) {
            if (e instanceof InvocationTargetException) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }

                throw new RuntimeException(cause);
            }

            Log.v("Trace", "Unable to call isTagEnabled via reflection", e);
        }

        return traceEnabled;
    }

    /**
     * Keeps the first start elements and the last end elements. For example, length 10 with start
     * 2 and end 3 keeps indices 0, 1, 7, 8 and 9, since the second loop reads 10 - (5 - i) for i
     * from 2 to 4. When the array is no longer than start + end, the same instance is returned,
     * not a copy.
     */
    public static JSONArray subArrayWithEnds(int start, int end, JSONArray array) {
        int len = array.length();
        if (len <= start + end) {
            return array;
        }
        JSONArray result = new JSONArray();
        for (int i = 0; i < start; i++) {
            result.put(array.opt(i));
        }

        for (int i = start; i < start + end; i++) {
            result.put(array.opt(array.length() - (start + end - i)));
        }
        return result;
    }

    /**
     * Renders every field of the error state on its own line between a header line and an end
     * line, for logs and reports.
     */
    public static String formatErrorState(ActivityManager.ProcessErrorStateInfo errorInfo) {
        return MessageBuilder.newBuilderFrom("|------------- processErrorStateInfo--------------|\n")
                .append(MessageBuilder.newBuilderFrom("condition: ").append(errorInfo.condition).append("\n").toString())
                .append("processName: " + errorInfo.processName + "\n")
                .append("pid: " + errorInfo.pid + "\n")
                .append("uid: " + errorInfo.uid + "\n")
                .append("tag: " + errorInfo.tag + "\n")
                .append("shortMsg : " + errorInfo.shortMsg + "\n")
                .append("longMsg : " + errorInfo.longMsg + "\n")
                .append("-----------------------end----------------------------")
                .toString();
    }

    /**
     * Closes a ZipFile, ignoring null and any IOException from close.
     */
    public static void closeQuietly(ZipFile closeable) {
        if (closeable == null)
            return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }


    /**
     * Copies the map into a JSON object under the "custom" key of the event. A null map adds
     * nothing. Any failure is swallowed, so the event is left without custom data.
     */
    public static void addCustomParams(final Map<String, String> map, final CrashEvent crashEvent) {
        try {
            final JSONObject customParams = new JSONObject();
            if (map == null) {
                return;
            }
            for (final String key : map.keySet()) {
                customParams.put(key, map.get(key));
            }
            crashEvent.put("custom", customParams);
        } catch (final Throwable t) {
        }
    }

    /**
     * A null array gives null rather than an empty JSON array. Items are added in order.
     */
    public static JSONArray toJsonArray(String[] list) {
        if (list == null)
            return null;

        JSONArray jsonArray = new JSONArray();
        for (String item : list) {
            jsonArray.put(item);
        }
        return jsonArray;
    }

    /**
     * An empty or null path gives null. A path to a missing file throws from readLinesFrom. The -1
     * offset means reading starts at the beginning.
     */
    public static JSONArray readLinesOrNull(final String path) throws IOException {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return readLinesFrom(new File(path), -1L);
    }

    /**
     * Joins lines with "\n" and gives null for an empty path, through readTextFile.
     */
    public static String readFileText(final String path) throws IOException {
        final String content = CrashUtils.readTextFile(path, "\n");
        return content;
    }

    /**
     * A missing file counts as deleted. A root the process cannot write is refused without any
     * attempt. For a directory, every child is still tried after a failure, and true is returned
     * only if all children and the directory itself were removed.
     */
    public static boolean deleteRecursively(File file) {
        boolean exists = file.exists();
        boolean deleted = true;
        if (!exists) {
            return true;
        }
        if (!file.canWrite()) {
            return false;
        }
        if (file.isFile()) {
            return file.delete();
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                boolean delete;
                if (files[i].isFile()) {
                    if (!files[i].canWrite()) {
                        // a read-only child fails the whole delete but the others are still tried
                        deleted = false;
                        continue;
                    }
                    delete = files[i].delete();
                } else {
                    delete = deleteRecursively(files[i]);
                }
                deleted &= delete;
            }
            deleted &= file.delete();
        }
        return deleted;
    }

    /**
     * True only when an active network exists and reports itself available. A missing service, or
     * any exception, gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean available = false;
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return false;
            }
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                available = true;
            }
        } catch (Exception e) {
        }
        return available;
    }

    public static boolean isEmptyJsonArray(JSONArray array) {
        return array == null || array.length() == 0;
    }

    /**
     * Same as readFileLines with "\n", for callers that already hold a File.
     */
    public static String readFileContent(final File file) throws IOException {
        final String content = CrashUtils.readFileLines(file, "\n");
        return content;
    }

    /**
     * @param join 连接符.
     */
    public static String readTextFile(final String path, final String join) throws IOException {
        if (TextUtils.isEmpty(path)) return null;
        final String content = readFileLines(new File(path), join);
        return content;
    }
}
