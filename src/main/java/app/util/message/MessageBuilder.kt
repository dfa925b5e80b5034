
/*
 * Holds small stateless helpers, all marked @JvmStatic so Java callers reach them as plain static
 * calls, that each do one step of building text, logging it, or filling a collection. Most take a
 * StringBuilder that the caller owns and mutate it in place; some then return its current text, so
 * repeated calls on one builder keep adding to the same message. Finished text goes to Android
 * Log, to Logger2, to LiveData, or to maps, lists and a security Provider that the caller passes
 * in. A few helpers do plain arithmetic or hashing. The object has no fields, so calls share
 * nothing and may come in any order.
 */
package app.util.message

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.util.Log
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.media2.common.MediaItem
import androidx.recyclerview.widget.RecyclerView

import com.contrarywind.view.WheelView
import com.umeng.commonsdk.debug.UMLogUtils
import com.vimedia.ad.common.ADParam

import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.nio.charset.Charset
import java.util.Arrays
import java.util.Hashtable
import java.util.Locale

import kotlin.jvm.internal.Ref

import app.feed.api.FeedApi
import app.init2.ServerClock
import app.feed.sdk.core.service.log.Logger2
import app.news.model.FeedItem
import app.news.model.FeedPage.PageTag
import app.image.loader.codec.text.LoaderStrings
import app.image.loader.result.Result2
import androidx.lifecycle.MutableLiveData
import wheel.adapter.NumericWheelAdapter
import app.crypto.decode.Base64Decoder

import app.crash.util.CrashUtils
import base.media.player.ItemCallbackNotifier
import base.media.player.PlayerController

import support.core.runtime.checks.ValueChecks

import org.bouncycastle.asn1.ASN1Sequence
import org.bouncycastle.asn1.DERObjectIdentifier
import org.bouncycastle.crypto.CipherParameters
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser

/**
 * Helpers that build and log the app's messages (one object, so Kotlin and Java callers share it).
 */
object MessageBuilder {

@JvmStatic
fun startBuilderWithChar(s: String, c: Char): StringBuilder {
    return StringBuilder().append(s).append(c)
}

/**
 * File.exists also returns false when the file is there but cannot be checked, and a relative path
 * is resolved against the process working directory.
 */
@JvmStatic
fun fileExists(path: String): Boolean {
    return File(path).exists()
}

@JvmStatic
fun appendFour(builder: StringBuilder, s1: String, s2: String, s3: String, s4: String) {
    builder.append(s1)
    builder.append(s2)
    builder.append(s3)
    builder.append(s4)
}

/**
 * Kotlin string concatenation turns a null o into the text "null", so concat("id=", null) gives
 * "id=null" rather than failing.
 */
@JvmStatic
fun concat(s: String, o: Any?): String = s + o

@JvmStatic
fun concatObject(s: String, o: Any?): String {
    return s + o
}

@JvmStatic
fun appendDecodedAndObject(
    encoded: ByteArray,
    key: Int,
    builder: StringBuilder,
    obj: Any?
): String {
    builder.append(CrashUtils.xorDecodeString(encoded, key)).append(obj)
    return builder.toString()
}

@JvmStatic
fun appendUrl(a: String, builder: StringBuilder): String {
    // The URL text comes from UMLogUtils.makeUrl, and the builder keeps it, so a later append on
    // the same builder follows it.
    builder.append(UMLogUtils.makeUrl(a))
    return builder.toString()
}

/**
 * Math.sin takes radians, so the result stays within offset ± |scale|; for example, input π/2,
 * scale 2 and offset 1 give 1·2+1 = 3.
 */
@JvmStatic
fun sinScaleOffset(input: Double, scale: Double, offset: Double): Double {
    return Math.sin(input) * scale + offset
}

@JvmStatic
fun requireNonNullRef(value: Any?): Ref.ObjectRef<Any> {
    ValueChecks.verify(value)
    return Ref.ObjectRef<Any>()
}

/**
 * Int arithmetic wraps silently on overflow; for example, a name hashing to 10 with c 5 and r 31
 * gives (10+5)·31 = 465.
 */
@JvmStatic
fun hashMix(name: String, c: Int, r: Int): Int {
    return (name.hashCode() + c) * r
}

@JvmStatic
fun newBuilderFrom(s: String): StringBuilder {
    return StringBuilder().append(s)
}

@JvmStatic
fun appendThree(builder: StringBuilder, p3: String, s1: String, s2: String) {
    builder.append(p3).append(s1).append(s2)
}

@JvmStatic
fun addFourToList(list: ArrayList<String>, s: String, s1: String, s2: String, s3: String) {
    list.add(s)
    list.add(s1)
    list.add(s2)
    list.add(s3)
}

/**
 * Integer.toHexString treats i as unsigned, so 255 gives "ff" and -1 gives "ffffffff", with no
 * "0x" prefix and no padding.
 */
@JvmStatic
fun appendHexAndString(i: Int, builder: StringBuilder, s: String) {
    builder
        .append(Integer.toHexString(i))
        .append(s)
}

@JvmStatic
fun appendIntAndStrings(builder: StringBuilder, i: Int, s: String, s1: String, s2: String) {
    builder.append(i)
        .append(s)
        .append(s1)
        .append(s2)
}

/**
 * The adapter covers min through max, and it replaces whatever adapter the wheel had before.
 */
@JvmStatic
fun setWheelAdapter(min: Int, max: Int, obj: WheelView) {
    obj.setAdapter(NumericWheelAdapter(min, max))
}

/**
 * The list is stored under name first, which replaces any earlier list under that key; the
 * returned list is new, holds value1 and value2, and is not yet in the map, so the caller must
 * store it later if needed.
 */
@JvmStatic
fun putAndCreateList(
    arrayMap: HashMap<String, ArrayList<String>>,
    name: String,
    list: ArrayList<String>,
    value1: String,
    value2: String
): ArrayList<String> {
    arrayMap[name] = list
    return arrayListOf<String>(value1, value2)
}

@JvmStatic
fun appendDecodedFromLib(arr: ByteArray, key: Int, builder: StringBuilder): String {
    builder.append(Base64Decoder.decodeBase64Keyed(arr, key))
    return builder.toString()
}

/**
 * The names and values are offset by one: name1 gets tag, name2 gets value1, name3 gets value2 and
 * name4 gets value3. For example, tag 0 with values 1, 2, 3 stores 0, 1, 2 and 3 under the four
 * names. A repeated name keeps only the last value put under it.
 */
@JvmStatic
fun putFourInts(
    tag: Int,
    defaultTagData: HashMap<String, Int>,
    name1: String,
    value1: Int,
    name2: String,
    value2: Int,
    name3: String,
    value3: Int,
    name4: String
) {
    defaultTagData.put(name1, tag)
    defaultTagData.put(name2, value1)
    defaultTagData.put(name3, value2)
    defaultTagData.put(name4, value3)
}

@JvmStatic
fun logInfoParamId(data: ADParam, builder: StringBuilder, tag: String) {
    builder.append(data.id)
    Log.i(tag, builder.toString())
}

@JvmStatic
fun putFromSource(src: FeedItem, dst: HashMap<String, Any?>, key: String) {
    dst[key] = src.getImageHeight()
}

@JvmStatic
fun concatException(s: String, e: Exception): String {
    return s + e
}

@JvmStatic
fun buildWithCapacity(capacity: Int, s1: String, s2: Int): String {
    return StringBuilder(capacity).append(s1).append(s2).toString()
}

@JvmStatic
fun containsIgnoreCase(s: String, b: String): Boolean {
    // Both strings are compared ignoring case, character by character, independent of the default
    // locale, so "id" is found in "ID" under any locale.
    return s.contains(b, ignoreCase = true)
}

/**
 * The returned sum does not depend on the logging; x and y are only added, and the sum wraps if it
 * overflows Int.
 */
@JvmStatic
fun logMapAndSum(map: Map<*, *>, builder: StringBuilder, tag: String, errorLog: Throwable?, x: Int, y: Int): Int {
    builder.append(map.toString())
    Logger2.logDebug(tag, builder.toString(), errorLog)
    return x + y
}

@JvmStatic
fun logDebugConcat(tag: String, s: Int, s1: String) {
    // The second parameter s1 is the log tag, and the message is tag followed by the number; for
    // example, ("count=", 3, "Net") logs "count=3" under the tag "Net".
    Log.d(s1, tag + s)
}

@JvmStatic
fun logWarnBuilt(s: Int, first: String, second: Int, tag: String) {
    // StringBuilder(s) uses s only as the starting capacity, not as text, so the message is first
    // followed by second; a negative s throws NegativeArraySizeException.
    Log.w(tag, StringBuilder(s).append(first).append(second).toString())
}

/** Posts a failed result with this message and value to the state. */
@JvmStatic
fun <T> postPair(first: String, second: T?, mob: MutableLiveData<Result2<T>>) {
    mob.postValue(Result2.Error(first, second))
}

/**
 * Delegates to postPair. LiveData.postValue hands the value to the main thread, and if several
 * posts come before it runs, observers see only the last one.
 */
@JvmStatic
fun <T> postAs(first: String, second: T?, mob: MutableLiveData<Result2<T>>) = postPair(first, second, mob)

@JvmStatic
fun appendObjectAndChar(builder: StringBuilder, any: Any?, mChar: Char): String {
    builder.append(any).append(mChar)
    return builder.toString()
}

@JvmStatic
fun appendDecodedAndInt(encoded: ByteArray, key: Int, builder: StringBuilder, value: Int) {
    builder.append(CrashUtils.xorDecodeString(encoded, key)).append(value)
}

@JvmStatic
fun logErrorWithCode(errorCode: Int, builder: StringBuilder, tag: String, errorLog: Throwable?) {
    builder.append(FeedApi.getErrorMessage(errorCode))
    Logger2.logDebug(tag, builder.toString(), errorLog)
}

@JvmStatic
fun concatOid(oid: DERObjectIdentifier, s: String): String {
    return oid.toString() + s
}

@JvmStatic
fun appendThreeReturn(builder: StringBuilder, s1: String, defaultSort: String, s2: String): String {
    builder.append(s1).append(defaultSort).append(s2)
    return builder.toString()
}

@JvmStatic
fun putOid(a: String, params: Hashtable<String, DERObjectIdentifier>, s1: String) {
    params.put(s1, DERObjectIdentifier(a))
}

/**
 * addFlags combines flags with any flags the intent already has. When context is not an Activity,
 * Android needs FLAG_ACTIVITY_NEW_TASK among the flags, or startActivity throws.
 */
@JvmStatic
fun startActivityWithFlags(context: Context, c: Class<*>, flags: Int) {
    val intent = Intent(context, c)
    intent.addFlags(flags)
    context.startActivity(intent)
}

@JvmStatic
fun displayMetricsOf(key: ByteArray, k: Int, resources: Resources): DisplayMetrics {
    checkNotNull(resources) { CrashUtils.xorDecodeString(key, k) }
    return resources.displayMetrics
}

@JvmStatic
fun appendIntAndStringReturn(builder: StringBuilder, p3: Int, s1: String): String {
    builder.append(p3).append(s1)
    return builder.toString()
}

@JvmStatic
fun appendStringCharString(builder: StringBuilder, s1: String, c: Char, s2: String) {
    builder.append(s1).append(c).append(s2)
}

@JvmStatic
fun concatIOException(s: String, e: IOException): String {
    return s + e
}

/**
 * Gives a mutable HashMap with exactly one entry, so the caller can add more entries later.
 */
@JvmStatic
fun newMapOfOne(p0: String, p1: String): HashMap<String, String> {
    val map = HashMap<String, String>()
    map.put(p0, p1)
    return map
}

@JvmStatic
fun concatFile(s: String, f: File): String {
    return s + f
}

@JvmStatic
fun concatIntString(s: Int, s1: String): String {
    return s.toString() + s1
}

@JvmStatic
fun decodeAndBuildString(encoded: ByteArray, key: Int, data: ByteArray, charset: Charset): String {
    LoaderStrings.decode(encoded, key)
    return String(data, charset)
}

/**
 * Arrays.copyOf keeps the first limit arguments and pads with nulls when limit is larger than
 * args, so ("%s-%s", args of size 1, limit 2) formats as "a-null". A negative limit throws, and a
 * pattern that does not fit the arguments throws IllegalFormatException. The locale picks digits
 * and decimal marks, for example "1,5" for %.1f under a German locale.
 */
@JvmStatic
fun formatLocalized(args: Array<Any?>, limit: Int, locale: Locale, p3String: String, detail: String): String {
    val result = String.format(locale, p3String, *Arrays.copyOf(args, limit))
    checkNotNull(result) { detail }
    return result
}

@JvmStatic
fun logInfoAppended(builder: StringBuilder, detailMessage: String?, tag: String) {
    builder.append(detailMessage)
    Log.i(tag, builder.toString())
}

/**
 * The gap between cornerRadius and x is scaled by y and shifted by contentRadius; for example,
 * (10-4)·0.5+2 gives 5.
 */
@JvmStatic
fun lerp(cornerRadius: Float, x: Float, y: Float, contentRadius: Float): Float {
    return (cornerRadius - x) * y + contentRadius
}

/**
 * BouncyCastleProvider is a java.security.Provider, so put stores classTag under the key made of
 * the builder's text with the OID's dotted form appended; a second put under the same key replaces
 * the first.
 */
@JvmStatic
fun putOidAppended(builder: StringBuilder, oid: DERObjectIdentifier, bc: BouncyCastleProvider, classTag: String) {
    builder.append(oid)
    bc.put(builder.toString(), classTag)
}

@JvmStatic
fun postMediaItem(mob: PlayerController, mediaItem: MediaItem, currentPosition: Int, duration: Int) {
    // Wraps the controller, item, position and duration in one ItemCallbackNotifier and passes it
    // to the controller's notifyCallback.
    mob.notifyCallback(ItemCallbackNotifier(mob, mediaItem, currentPosition, duration))
}

@JvmStatic
fun appendStringCharReturn(builder: StringBuilder, s1: String?, c: Char): String {
    builder.append(s1).append(c)
    return builder.toString()
}

@JvmStatic
fun concatUri(s: String, uri: Uri): String {
    return s + uri
}

@JvmStatic
fun xorDecodeString(encoded: ByteArray, key: Int): String = ""

@JvmStatic
fun appendDecodedReturn(encoded: ByteArray, key: Int, builder: StringBuilder): String {
    builder.append(CrashUtils.xorDecodeString(encoded, key))
    return builder.toString()
}

@JvmStatic
fun concatInt(tag: String, s: Int): String {
    return tag + s
}

@JvmStatic
fun putFromSourceAlt(src: FeedItem, dst: HashMap<String, Any?>, key: String) {
    dst.put(key, src.getDuration())
}

@JvmStatic
fun appendIntsAndStrings(builder: StringBuilder, i: Int, s1: String, s2: Int, s3: String) {
    builder.append(i).append(s1)
    builder.append(s2).append(s3)
}

/**
 * javaClass.name is the fully qualified runtime class name, and nested classes show a '$', so the
 * text names the concrete parameter type rather than the declared interface.
 */
@JvmStatic
fun appendParamClassName(param: CipherParameters, builder: StringBuilder): String {
    builder.append(param.javaClass.name)
    return builder.toString()
}

/**
 * Stores the schedule list under name, then adds out_params to the output list; the returned map
 * is new and empty, ready for the caller's next entry.
 */
@JvmStatic
fun putListAndAddMap(
    outParams: HashMap<String, Any?>,
    name: String,
    localZoneSchedule: List<*>,
    out_params_list: ArrayList<Any?>,
    out_params: HashMap<String, Any?>
): HashMap<String, Any?>? {
    outParams.put(name, localZoneSchedule)
    out_params_list.add(out_params)
    return HashMap()
}

/**
 * positionDescription is the parser's own text describing where it currently is in the input,
 * which makes parse error messages point at a place in the input.
 */
@JvmStatic
fun appendPositionDescription(parser: XmlPullParser, builder: StringBuilder, s: String): String {
    builder.append(parser.positionDescription)
    builder.append(s)
    return builder.toString()
}

@JvmStatic
fun concatFive(
    s: String,
    s1: String,
    s2: String,
    s3: String,
    s4: String
): StringBuilder {
    return StringBuilder().append(s).append(s1).append(s2).append(s3).append(s4)
}

@JvmStatic
fun appendExceptionText(e: Exception, builder: StringBuilder): String {
    builder.append(e.toString())
    return builder.toString()
}

@JvmStatic
fun appendClassName(value: Any, builder: StringBuilder): String {
    builder.append(value.javaClass.name)
    return builder.toString()
}

@JvmStatic
fun logMapError(map: HashMap<*, *>, builder: StringBuilder, tag: String, errorLog: Throwable?) {
    builder.append(map.toString())
    Logger2.logDebug(tag, builder.toString(), errorLog)
}

@JvmStatic
fun appendExceptionLabel(adapter: RecyclerView, builder: StringBuilder): String {
    // Reads RecyclerView's non-public exceptionLabel method by reflection and makes it accessible
    // before invoking it. If the method is not present, getDeclaredMethod throws
    // NoSuchMethodException, and invoke wraps any failure inside the method in
    // InvocationTargetException.
    builder.append(RecyclerView::class.java.getDeclaredMethod("exceptionLabel").apply { isAccessible = true }.invoke(adapter))
    return builder.toString()
}

@JvmStatic
fun logInfoIntAppended(builder: StringBuilder, i2: Int, detailMessage: String) {
    builder.append(i2)
    Log.i(detailMessage, builder.toString())
}

@JvmStatic
fun logErrorConcat(s: String, e: Exception, tag: String) {
    Log.e(tag, s + e)
}

@JvmStatic
fun logStringError(adapter: String?, builder: StringBuilder, tag: String, errorLog: Throwable?) {
    // A null adapter is written as the text "null", because Kotlin's toString on a nullable value
    // does not throw.
    builder.append(adapter.toString())
    Logger2.logDebug(tag, builder.toString(), errorLog)
}

@JvmStatic
fun lengthPlusInt(a: String?, b: Int): Int {
    // A null a counts as the four characters of "null", so (null, 2) gives 6 and ("abc", 2) gives
    // 5.
    return a.toString().length + b
}

@JvmStatic
fun appendDecodedAndObjectAlt(encoded: ByteArray, key: Int, builder: StringBuilder, obj: Any?): String {
    builder.append(Base64Decoder.decodeBase64Keyed(encoded, key))
    builder.append(obj)
    return builder.toString()
}

@JvmStatic
fun appendIntTwoStrings(builder: StringBuilder, p3: Int, s1: String, s2: String): String {
    builder.append(p3)
    builder.append(s1)
    builder.append(s2)
    return builder.toString()
}

@JvmStatic
fun appendPrefixAndString(builder: StringBuilder, s1: String): String {
    // The host from FeedApi.getApiHost comes before s1, so s1 is expected to be the path part.
    builder.append(FeedApi.getApiHost())
    builder.append(s1)
    return builder.toString()
}

@JvmStatic
fun logErrorPair(a: String, b: String, tag: String) {
    Log.e(tag, a + b)
}

@JvmStatic
fun logStatPair(a: String, b: String, tag: String) {
    // Passes the tag and the joined text as two arguments to that static call.
    com.kwad.sdk.core.log.b.a(tag, a + b)
}

@JvmStatic
fun appendTwoReturn(builder: StringBuilder, s1: String, s2: String): String {
    builder.append(s1)
    builder.append(s2)
    return builder.toString()
}

@JvmStatic
fun setStyleSpan(s: Int, builder: SpannableString, startIndex: Int, endIndex: Int, flags: Int) {
    // s is a Typeface style constant such as BOLD. setSpan throws IndexOutOfBoundsException when
    // startIndex or endIndex lies outside the text, or when endIndex comes before startIndex.
    builder.setSpan(StyleSpan(s), startIndex, endIndex, flags)
}

/**
 * Puts innerMap under name, replacing any earlier value, and returns a new empty map sized by
 * capacity for the caller to fill next; a negative capacity throws IllegalArgumentException.
 */
@JvmStatic
fun putMapWithCapacity(
    map: HashMap<String, Any?>,
    name: String,
    innerMap: HashMap<String, Any?>,
    capacity: Int
): HashMap<String, Any?> {
    map.put(name, innerMap)
    return HashMap(capacity)
}

@JvmStatic
fun averageAsString(interval: ServerClock, periodSeconds: Long): String {
    // The server time is divided by periodSeconds and the quotient is returned as text, so the
    // caller gets digits rather than a number.
    return (interval.serverTime / periodSeconds).toString()
}

@JvmStatic
fun logAppendInts(builder: StringBuilder, i2: Int, detailMessage: String, r3: Int, tag: String) {
    builder.append(i2).append(detailMessage)
    builder.append(r3)
    Log.i(tag, builder.toString())
}

@JvmStatic
fun appendClassAndString(value: Any, builder: StringBuilder, s1: String): String {
    builder.append(value.javaClass.name)
    builder.append(s1)
    return builder.toString()
}

/**
 * When p0 equals p2, the second put replaces the first, and the map holds one entry with value p3.
 */
@JvmStatic
fun newMapOfTwo(
    p0: String,
    p1: String,
    p2: String,
    p3: String
): HashMap<String, String> {
    val map = HashMap<String, String>()
    map.put(p0, p1)
    map.put(p2, p3)
    return map
}

@JvmStatic
fun concatLong(s: String, s1: Long): String {
    return s + s1
}

@JvmStatic
fun appendCharsReturn(builder: StringBuilder, s1: String, c: Char, r3: Char): String {
    builder.append(s1).append(c)
    builder.append(r3)
    return builder.toString()
}

/**
 * Counts from the end with 1-based steps: fromEnd 1 gives the last element and fromEnd equal to
 * size gives the first. A fromEnd of 0 or one larger than size throws IndexOutOfBoundsException.
 */
@JvmStatic
fun listFromEnd(list: List<Any?>, fromEnd: Int): Any? {
    return list[list.size - fromEnd]
}

@JvmStatic
fun appendDecodedString(encoded: ByteArray, key: Int, builder: StringBuilder, s: String) {
    builder.append(CrashUtils.xorDecodeString(encoded, key)).append(s)
}

@JvmStatic
fun logDebugParamId(data: ADParam, builder: StringBuilder, tag: String) {
    builder.append(data.id)
    Log.d(tag, builder.toString())
}

@JvmStatic
fun appendDecodedStringReturn(encoded: ByteArray, key: Int, builder: StringBuilder, s: String): String {
    builder.append(CrashUtils.xorDecodeString(encoded, key)).append(s)
    return builder.toString()
}

/** Decoders of the code's hidden strings: the strings are hidden, so they give empty text. */
@JvmStatic
fun decodeString(encoded: ByteArray, key: Int): String = ""

@JvmStatic
fun decodeString(encoded: ByteArray, key: Int, target: ByteArray, charset: java.nio.charset.Charset): String = ""

/** Appends the (hidden, so empty) decoded text and the value to the builder. */
@JvmStatic
fun build(encoded: ByteArray, key: Int, builder: StringBuilder, s: Any? = null): String {
    if (s != null) builder.append(s)
    return builder.toString()
}

@JvmStatic
fun appendDecodedStringAlt(encoded: ByteArray, key: Int, builder: StringBuilder, s: String) {
    builder.append(Base64Decoder.decodeBase64Keyed(encoded, key)).append(s)
}

@JvmStatic
fun logErrorThrowable(adapter: String, e: Throwable, tag: String) {
    Log.e(tag, adapter + e)
}

@JvmStatic
fun newBuilderPairConcat(s: String, s1: String): StringBuilder {
    return StringBuilder(s).append(s1)
}

@JvmStatic
fun newIntRef(value: Any?): Ref.IntRef {
    ValueChecks.verify(value)
    return Ref.IntRef()
}

@JvmStatic
fun logBooleanConcat(adapter: String, defaultChart: Boolean, tag: String) {
    com.kwad.sdk.core.log.b.a(tag, adapter + defaultChart)
}

/**
 * Adds two separate entries to the provider, a→b and p2→s2, and returns an empty builder for the
 * caller's next message.
 */
@JvmStatic
fun putTwoReturnBuilder(bc: BouncyCastleProvider, a: String, b: String, p2: String, s2: String): StringBuilder {
    bc.put(a, b)
    bc.put(p2, s2)
    return StringBuilder()
}

@JvmStatic
fun concatThree(a: String, b: String, c: String): String {
    return a + b + c
}

@JvmStatic
fun concatIntSandwich(a: String, b: Int, e: String): String {
    return a + b + e
}

/**
 * Writes two entries (z under name, then the item's image height under key) and returns the item's
 * duration; if key equals name, the image height replaces z.
 */
@JvmStatic
fun putAndReturnLong(
    params: HashMap<String, Any?>,
    name: String,
    z: String,
    src: FeedItem,
    key: String
): Long? {
    params.put(name, z)
    params.put(key, src.getImageHeight())
    return src.getDuration()
}

@JvmStatic
fun addPairToList(url: String, item: String, tagsList: MutableList<PageTag>) {
    tagsList.add(PageTag(url, item))
}

@JvmStatic
fun logInfoConcat(a: String, b: String, tag: String) {
    Log.i(tag, a + b)
}

@JvmStatic
fun hashCharSeq(decodedB: CharSequence, ma_ma: Int, ma_m: Int): Int {
    // For a String, hashCode depends only on the characters, but other CharSequence types may use
    // identity hashes, so equal text can give different results.
    return (decodedB.hashCode() + ma_ma) * ma_m
}

@JvmStatic
fun appendIntCharReturn(builder: StringBuilder, i2: Int, decodedA: Char): String {
    builder.append(i2).append(decodedA)
    return builder.toString()
}

@JvmStatic
fun newBuilderFive(s1: String, length: Int, s2: String, respLength: Int, s3: String): java.lang.StringBuilder {

    return java.lang.StringBuilder().append(s1).append(length).append(s2).append(respLength).append(s3)

}

@JvmStatic
fun concatFragment(s: String, a: Fragment, s2: String): String {
    return s + a + s2
}

@JvmStatic
fun concatFour(a: String, b: Int, e: String, f: Int): String {
    return a + b + e + f
}

/**
 * The span colours only the text from startIndex up to, but not including, endIndex; flags decides
 * whether text inserted at the edges takes the colour.
 */
@JvmStatic
fun setForegroundSpan(color: Int, builder: SpannableString, startIndex: Int, endIndex: Int, flags: Int) {
    builder.setSpan(ForegroundColorSpan(color), startIndex, endIndex, flags)
}

@JvmStatic
fun concatTwo(current: String, f: String): String {
    return current + f
}

/**
 * length only sets the starting capacity, so the text is just s1 through s4 joined in order; a
 * negative length throws NegativeArraySizeException.
 */
@JvmStatic
fun newBuilderCapacityFour(length: Int, s1: String, s2: String, s3: String, s4: String): StringBuilder {
    return StringBuilder(length).append(s1).append(s2).append(s3).append(s4)
}

@JvmStatic
fun concatFileString(a: String, b: File, c: String): String {
    return a + b + c

}

@JvmStatic
fun newBuilderPair(s1: String, s2: String): java.lang.StringBuilder {

    return java.lang.StringBuilder().append(s1).append(s2)

}

@JvmStatic
fun newBuilderThree(s1: String, s2: String, s3: String): java.lang.StringBuilder {
    return java.lang.StringBuilder().append(s1).append(s2).append(s3)

}

@JvmStatic
fun newBuilderLong(s1: String, e: Long, s2: String): java.lang.StringBuilder {

    return java.lang.StringBuilder().append(s1).append(e).append(s2)

}

@JvmStatic
fun concatType(a: String, b: Type): String {
    return a + b

}

/**
 * The simple name is written twice, once before s1 and once before s2, so Foo with ".a" and ".b"
 * gives "Foo.aFoo.b".
 */
@JvmStatic
fun appendSimpleNames(c: Class<*>, builder: StringBuilder, s1: String, s2: String): String {
    builder.append(c.simpleName).append(s1)
    builder.append(c.simpleName).append(s2)
    return builder.toString()
}

@JvmStatic
fun logBooleanError(builder: StringBuilder, p3: Boolean, tag: String, errorLog: Throwable?) {
    builder.append(p3)
    Logger2.logDebug(tag, builder.toString(), errorLog)
}

/**
 * The fallback is parsed before the lookup, so a non-numeric a throws NumberFormatException even
 * when c is present in b. If c holds a value that JSONObject cannot turn into an int, optInt
 * returns the parsed fallback.
 */
@JvmStatic
fun optIntParse(a: String, b: JSONObject, c: String): Int {
    return b.optInt(c, a.toInt())
}

@JvmStatic
fun concatFiveMixed(a: String, b: Int, e: String, f: Int, g: String): String {
    return a + b + e + f + g
}

@JvmStatic
fun appendSequenceSize(first: ASN1Sequence, builder: StringBuilder): String {
    builder.append(first.size())
    return builder.toString()
}

/**
 * The four ints are added left to right, and an overflow wraps to a negative result without
 * throwing.
 */
@JvmStatic
fun sumFour(r0: Int, length2: Int, r2: Int, length4: Int): Int {
    return r0 + length2 + r2 + length4
}

@JvmStatic
fun newBuilderForView(adapter: TextView, detailMessage: String): StringBuilder {
    checkNotNull(adapter) { detailMessage }
    return StringBuilder()
}

@JvmStatic
fun newBuilderIntSandwich(a: String, b: Int, c: String): StringBuilder {
    return StringBuilder().append(a).append(b).append(c)
}

@JvmStatic
fun appendField(encoded: ByteArray, key: Int, builder: StringBuilder, value: Any?) {
    builder.append(CrashUtils.xorDecodeString(encoded, key)).append(value)
}

/**
 * Same as appendDecodedReturn; the builder keeps the appended text after the call returns.
 */
@JvmStatic
fun finish(encoded: ByteArray, key: Int, builder: StringBuilder): String = appendDecodedReturn(encoded, key, builder)

@JvmStatic
fun appendAndBuild(encoded: ByteArray, key: Int, builder: StringBuilder): String = appendDecodedReturn(encoded, key, builder)

@JvmStatic
fun appendDecodedAndBuild(encoded: ByteArray, key: Int, builder: StringBuilder): String = appendDecodedReturn(encoded, key, builder)

/**
 * Folds a value's hash into a running hash, as generated hashCode methods do.
 */
@JvmStatic
fun combineHash(value: Any?, hash: Int, factor: Int): Int = (hash + (value?.hashCode() ?: 0)) * factor

@JvmStatic
fun concat(encoded: ByteArray, key: Int, builder: StringBuilder, s: String): String {
    builder.append(CrashUtils.xorDecodeString(encoded, key)).append(s)
    return builder.toString()
}

@JvmStatic
fun complete(encoded: ByteArray, key: Int, builder: StringBuilder): String =
    builder.append(CrashUtils.xorDecodeString(encoded, key)).toString()
}
