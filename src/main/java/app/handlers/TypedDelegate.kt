package app.handlers

import accessibility.AccessibilityMessages
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.media.MediaCodec
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.util.Log
import android.view.accessibility.AccessibilityEvent
import appstate.ContextHolder
import audio.AudioEventTask
import audio.AudioRendererHost
import callbacks.LayoutConsumer
import capabilities.ImageFormatFlags
import channels.ChannelHandle
import channels.Checks
import checks.Guards
import codec.BufferQueue
import collectors.ForwardingCollector
import com.google.android.gms.internal.firebase_auth_api.di
import com.google.android.gms.internal.firebase_auth_api.t0_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.auth.FirebaseAuth
import config.ChannelConfig
import contexts.MessageContext
import coroutines.Resumption
import crypto.CryptoData
import flows.ValueCollector
import flows.ValueFlow
import fragments.FragmentManagerHost
import fragments.PermissionRequest
import inject.ValueFactory
import intrinsics.SuspendMarker
import logging.Logger
import media.FormatInfo
import media.MimeTypeUtil
import messages.HandlerCallback
import messages.MessageCoding
import messages.MessageWrapper
import methods.CallHandler
import methods.MessageReceiver
import methods.MethodInvocation
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import plugin.ResultSink
import plugin.StringResolver
import provide.ValueProvider
import registry.Holder
import remote.ParcelHelper
import remote.RemoteApi
import remote.RemoteClient
import remote.RemoteProxy
import remote.RemoteService
import remote.ResultBinder
import render.StreamHolder
import render.Supplier
import requests.Request
import results.ResultCallback
import store.MessageStore
import units.UnitValue
import util.MediaLog
import windowlayout.WindowLayoutProxy
import windowlayout.WindowLayoutRegistration
import java.io.InputStream
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.Collections

/**
 * Shared implementation of several callback interfaces; [kind] selects the role and
 * [target] holds the object that role works on.
 */
@Suppress("EmptyMethod")
class TypedDelegate : MessageStore, ValueFlow, BufferQueue, Supplier,
    io.flutter.plugin.editing.a_2, ResultCallback,
    com.google.android.gms.common.api.internal.j_2, ValueFactory,
    MessageReceiver, CallHandler {
    /**
     * Role selector fixed at construction; in the shown code only toString reads it, and only the
     * value 17 changes its behaviour. The last four constructors set 11, 19, the caller's value,
     * or the caller's value with no target.
     */
    @JvmField
    val kind: Int
    /**
     * Untyped state for the active role: each method casts it to the type it needs, so calling a
     * method meant for another role throws ClassCastException. It is mutable because
     * getPreferences fills it lazily and takeStream clears it.
     */
    @JvmField
    var target: Any? = null

    constructor(target: Any?, kd: Int) {
        kind = kd
        this.target = target
    }

    /**
     * Opens the preferences file lazily through ContextHolder.context in private mode and caches
     * it in target, so every later call, including the three inside removeMessage, reuses the same
     * object. If target already holds a non-null value of another type, the cast throws instead of
     * opening the file.
     */
    fun getPreferences(): SharedPreferences {
        val prefs = target as SharedPreferences?
        if (prefs == null) {
            target = ContextHolder.context.getSharedPreferences(
                "io.flutter.plugins.firebase.messaging",
                Context.MODE_PRIVATE
            )
        }

        // Reads target again rather than prefs, because prefs is still null on the first call.
        return target as SharedPreferences
    }

    /**
     * Hands the stream over once: target is cleared, so a second call returns null and the caller
     * owns closing the returned stream.
     */
    fun takeStream(): InputStream? {
        val res = this.target as InputStream?
        this.target = null
        return res
    }

    /**
     * Delegates to the wrapped flow, passing the downstream collector inside a
     * ForwardingCollector. A suspension marker is passed straight up so the coroutine machinery
     * can resume later; any other return counts as completion and is replaced by the unit
     * singleton, which drops the inner result.
     */
    override fun collect(collector: ValueCollector, continuation: Resumption): Any? {
        val result = (target as ValueFlow).collect(
            ForwardingCollector(collector, 0), continuation
        )
        if (result === SuspendMarker.COROUTINE_SUSPENDED) {
            return result
        }
        return UnitValue.instance
    }

    /**
     * Logs the sink error, then posts an AudioEventTask with the exception and code 8 to the
     * dispatcher's handler. With no handler the error is only logged and no listener hears of it.
     */
    fun onAudioSinkError(e: Exception) {
        MediaLog.error("MediaCodecAudioRenderer", "Audio sink error", e)
        val dispatcher = (target as AudioRendererHost).eventDispatcher
        val handler = dispatcher.handler
        if (handler != null) {
            handler.post(AudioEventTask(dispatcher, e, 8))
        }
    }

    /**
     * Deletes the stored payload under messageId, then removes the "id," entry from the
     * comma-terminated id list. For example, removing "b" turns "a,b,c," into "a,c,". An empty
     * list skips the second write.
     */
    fun removeMessage(messageId: String) {
        getPreferences().edit().remove(messageId).apply()
        val ids = getPreferences().getString("notification_ids", "")!!
        if (!ids.isEmpty()) {
            val remaining = ids.replace("$messageId,", "")
            getPreferences().edit().putString("notification_ids", remaining).apply()
        }
    }

    /**
     * Returns a copy of the registered set, so callers cannot change the holder's map through it.
     * An unknown name yields the shared immutable empty list, so callers must not add to the
     * result.
     */
    override fun lookup(name: String): List<*> {
        val set = ((target as Holder).entries as HashMap<*, *>)[name] as HashSet<*>?
        if (set != null) {
            return ArrayList(set)
        }
        return Collections.EMPTY_LIST
    }

    /**
     * Builds a binder call from the Request stored in target. The parcel carries the remote
     * interface token, then a ResultBinder that completes the given TaskCompletionSource when the
     * service answers, then the request. It is sent with transaction code 1, so the outcome
     * arrives through the task and not as a return value.
     */
    override fun accept(client: Any?, source: Any?) {
        val request = target as Request
        val gmsClient: com.google.android.gms.common.internal.a_2 = client as RemoteClient
        @Suppress("UNCHECKED_CAST")
        val completionSource = source as TaskCompletionSource<Any?>
        val binder = ResultBinder(completionSource, 1)
        val proxy: RemoteProxy = gmsClient.h() as RemoteService
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(proxy.descriptor)
        parcel.writeStrongBinder(binder)
        ParcelHelper.writeParcelable(parcel, request)
        proxy.transact(parcel, 1)
    }

    private fun reset() {
    }

    private fun release() {
    }

    override fun awaitIdle() {
    }

    override fun configure(config: ChannelConfig) {
    }

    /**
     * The data always starts at offset 0 of the input buffer, and the crypto details come from the
     * wrapper's platform info.
     */
    override fun queueSecure(index: Int, cryptoInfo: CryptoData, timeUs: Long, flags: Int) {
        (target as MediaCodec).queueSecureInputBuffer(index, 0, cryptoInfo.platformInfo, timeUs, flags)
    }

    override fun register(
        name: String,
        codec: MessageCoding
    ) {
    }

    override fun setParameters(params: Bundle) {
        (target as MediaCodec).setParameters(params)
    }

    override fun flush() {
    }

    /**
     * Turns a map of permission to granted flag into the parallel arrays that fragments expect.
     * Keys and values come from the same map iteration, so their indexes line up: {"CAMERA"=true,
     * "MIC"=false} becomes ["CAMERA","MIC"] with [GRANTED, DENIED].
     */
    override fun onResult(it: Any?) {
        @Suppress("UNCHECKED_CAST")
        val ps = it as Map<String, Boolean>
        val permissionsMap = target as FragmentManagerHost
        val permissions = ps.keys.toTypedArray()
        val results = ArrayList(ps.values)
        val grantResults = IntArray(results.size)
        for (i in grantResults.indices) {
            grantResults[i] =
                if (results[i]) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        }
        // Pending requests are answered in FIFO order, so each result set goes to the oldest
        // outstanding request; with nothing pending the result is logged and dropped.
        val request = permissionsMap.pendingPermissionRequests.pollFirst() as PermissionRequest?
        if (request == null) {
            Log.w("FragmentManager", "No permissions were requested for $this")
            return
        }
        val who = request.who
        // The fragment that asked gets the results with its request code; an unknown one is only
        // logged.
        val fragment = permissionsMap.fragmentStore.findFragmentByWho(who)
        if (fragment == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment $who")
        } else {
            fragment.onRequestPermissionsResult(request.requestCode, permissions, grantResults)
        }
    }

    /**
     * Supplies the package name of the provided Context. A null name goes to Checks.failNull,
     * whose message states that null may not be returned here.
     */
    override fun get(): Any? {
        val packageName = ((target as ValueProvider).get() as Context).packageName
        if (packageName != null) {
            return packageName
        }
        Checks.failNull("Cannot return null from a non-@Nullable @Provides method")
        return null
    }

    /**
     * Plain input queueing, also at offset 0; the caller supplies the byte count.
     */
    override fun queueInput(index: Int, size: Int, timeUs: Long, flags: Int) {
        (target as MediaCodec).queueInputBuffer(index, 0, size, timeUs, flags)
    }

    /**
     * Clears the renderer that attach set, so the holder no longer refers to it.
     */
    override fun detach() {
        val t = target as StreamHolder
        t.renderer = null
    }

    override fun codingOf(context: MessageContext): MessageCoding {
        return MessageCoding.DEFAULT
    }

    /**
     * Handles accessibility channel messages. With no delegate attached the reply goes out at once
     * and nothing else happens. Otherwise it dispatches on "type" and replies null after any type,
     * known or not, so the sender is never left without an answer on these paths.
     */
    override fun onMessage(rawData: Any?, result: ChannelHandle) {
        val b = target as AccessibilityMessages
        if (b.delegate == null) {
            result.send(null)
            return
        }
        val message = rawData as HashMap<*, *>
        val type: String = message["type"] as String
        val data = message["data"] as HashMap<*, *>?
        when (type) {
            "announce" -> {
                // The text sits under data, so an "announce" message without a data map throws at
                // this !!.
                val text = data!!["message"] as String?
                if (text != null) {
                    val delegate = b.delegate!!
                    // On API 36 and above it only logs a warning; the announcement below is still
                    // made.
                    if (Build.VERSION.SDK_INT >= 36) {
                        Log.w(
                            "AccessibilityBridge",
                            """
                            Using AnnounceSemanticsEvent for accessibility is deprecated on Android. Migrate to using semantic properties for a more robust and accessible user experience.
                            Flutter: If you are unsure why you are seeing this bug, it might be because you are using a widget that calls this method. See https://github.com/flutter/flutter/issues/165510 for more details.
                            Android documentation: https://developer.android.com/reference/android/view/View#announceForAccessibility(java.lang.CharSequence)
                            """.trimIndent()
                        )
                    }
                    @Suppress("DEPRECATION")
                    delegate.bridge.rootAccessibilityView
                        .announceForAccessibility(text)
                }
            }

            "longPress" -> {
                // Node ids for tap, long press and focus come from the top-level message, not from
                // data.
                val nodeId = message["nodeId"] as Int?
                if (nodeId != null) {
                    b.delegate!!.bridge.sendAccessibilityEvent(nodeId, AccessibilityEvent.TYPE_VIEW_LONG_CLICKED)
                }
            }

            "tap" -> {
                val nodeId = message["nodeId"] as Int?
                if (nodeId != null) {
                    b.delegate!!.bridge.sendAccessibilityEvent(nodeId, AccessibilityEvent.TYPE_VIEW_CLICKED)
                }
            }

            "focus" -> {
                val nodeId = message["nodeId"] as Int?
                if (nodeId != null) {
                    b.delegate!!.bridge.sendAccessibilityEvent(nodeId, AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            }

            "tooltip" -> {
                val text = data!!["message"] as String?
                if (text != null) {
                    val bridge = b.delegate!!.bridge
                    // From API 28 on the tooltip is not sent as an event here
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        // Below API 28 the tooltip is sent as a window-state-changed event built
                        // for node 0, with the text added to the event's text list.
                        val tooltip = bridge
                            .obtainAccessibilityEvent(
                                0,
                                AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
                            )
                        tooltip.text.add(text)
                        bridge.sendAccessibilityEvent(tooltip)
                    }
                }
            }
        }

        result.send(null)
    }

    override fun checkError() {
    }

    override fun add(it: MessageWrapper) {
        val t = target as Holder
        t.add(it)
    }

    override fun priority(context: MessageContext): Int {
        return 1
    }

    /**
     * Answers only "Localization.getStringResource" and reports any other method as not
     * implemented. When no StringResolver is attached it returns without calling result at all.
     * The locale is optional and passed as null when absent, and a missing key comes back as an
     * "error" reply with the JSON message.
     */
    override fun onCall(call: MethodInvocation, result: ResultSink) {
        val handler = target as ChannelHandle
        if (handler.handler as StringResolver? == null) {
            return
        }

        when (call.method) {
            "Localization.getStringResource" -> {
                val args = call.arguments as JSONObject
                try {
                    val key = args.getString("key")

                    var locale: String? = null
                    if (args.has("locale")) {
                        locale = args.getString("locale")
                    }
                    val stringResult = (handler.handler as StringResolver).getString(key, locale)
                    result.success(stringResult)
                } catch (e: JSONException) {
                    result.error("error", e.message, null)
                }
            }
            else -> {
                result.notImplemented()
            }
        }
    }

    override fun finish() {
    }

    override fun codingFor(name: String): MessageCoding {
        return MessageCoding.DEFAULT
    }

    override fun addCallback(handler: HandlerCallback) {
    }

    override fun namesFor(context: MessageContext): List<*>? {
        return null
    }

    override fun shutdown() {
    }

    override fun start() {
    }

    override fun removeCallback(handler: HandlerCallback) {
    }

    /**
     * Kind 17 keeps a String in target and prints it; any other kind uses the default object text.
     */
    override fun toString(): String {
        return when (this.kind) {
            17 -> this.target as String
            else -> super.toString()
        }
    }

    override fun registeredNames(): Collection<*> {
        return Collections.emptyList<Any?>()
    }

    /**
     * Stores the renderer in the shared StreamHolder until detach clears it.
     */
    override fun attach(v: io.flutter.embedding.engine.renderer.FlutterRenderer) {
        val t = target as StreamHolder
        t.renderer = v
    }

    override fun detachContext(context: MessageContext) {
    }

    override fun defaultName(): String? {
        return null
    }

    /**
     * Kind 24 starts with an ArrayList of capacity 20; every other kind gets a Holder built with
     * 2, which lookup and add later cast to.
     */
    constructor(kd: Int) {
        this.kind = kd
        when (kd) {
            24 -> target = ArrayList<Any?>(20)
            else -> target = Holder(2)
        }
    }

    /**
     * The api argument is not kept; only the request is stored, for accept to send.
     */
    constructor(api: RemoteApi?, request: Request?) {
        this.kind = 19
        this.target = request
    }

    /**
     * Leaves target null; getInstance uses this form with kind 6.
     */
    constructor(kd: Int, isOff: Boolean) {
        this.kind = kd
    }

    /**
     * Kind 11 keeps the Context itself as target.
     */
    constructor(context: Context) {
        this.kind = 11
        this.target = context
    }

    /**
     * Reads the JSON stored under messageId, converts it into nested maps, adds "to" set to the
     * id, and wraps it under "message". For example, {"data":{"k":1}} stored as "m1" gives
     * {"message":{"data":{"k":1},"to":"m1"}}. A missing entry or bad JSON gives null, and the
     * parse error is only printed.
     */
    fun getStoredMessage(messageId: String?): HashMap<String, Any?>? {
        val rawMessage = getPreferences().getString(messageId, null)
        if (rawMessage != null) {
            try {
                val map: HashMap<String, Any?> =
                    HashMap<String, Any?>(
                        1
                    )
                val message: HashMap<String, Any?> = toMap(JSONObject(rawMessage))
                message["to"] = messageId
                map["message"] = message
                return map
            } catch (e: JSONException) {
                e.printStackTrace()
                return null
            }
        }

        return null
    }

    /**
     * Registers a `java.util.function.Consumer` proxy as window layout listener on [windowManager]
     * and returns the registration that can remove it again.
     */
    fun addWindowLayoutListener(
        windowManager: Any,
        function: kotlin.jvm.internal.ClassReference,
        context: Activity,
        listener: LayoutConsumer
    ): WindowLayoutRegistration {
        // The listener is exposed as a dynamic proxy, so the Consumer interface can be loaded from
        // the class loader held in target rather than linked at compile time.
        val proxy = WindowLayoutProxy(function, listener)
        val loader = target as ClassLoader
        val consumer = Proxy.newProxyInstance(
            loader,
            arrayOf(loader.loadClass("java.util.function.Consumer")),
            proxy
        )
        // Both window manager methods are found by reflection; if either is missing, getMethod
        // throws NoSuchMethodException and no registration is returned.
        windowManager.javaClass.getMethod(
            "addWindowLayoutInfoListener",
            Activity::class.java,
            loader.loadClass("java.util.function.Consumer"),
        ).invoke(
            windowManager,
            context,
            consumer
        )

        val removeMethod: Method = windowManager.javaClass.getMethod(
            "removeWindowLayoutInfoListener",
            loader.loadClass("java.util.function.Consumer")
        )
        // The registration keeps the remove method, the manager and the same proxy instance,
        // because removal needs that exact consumer object to unregister it.
        return WindowLayoutRegistration(
            removeMethod,
            windowManager,
            consumer
        )
    }

    companion object {
        /**
         * Lazily filled by getInstance and shared by all its callers.
         */
        @JvmField
        var instance: TypedDelegate? = null

        @JvmStatic
        @Throws(
            JSONException::class
        )
        /**
         * Converts a JSONArray into a list, turning nested arrays and objects into lists and maps
         * recursively. Other values, including JSONObject.NULL, are added unchanged and in array
         * order.
         */
        fun toList(array: JSONArray): ArrayList<Any?> {
            val list = ArrayList<Any?>()
            var i = 0
            while (i < array.length()) {
                var value: Any? = array.get(i)
                if (value is JSONArray) {
                    value = toList(value)
                } else if (value is JSONObject) {
                    value = toMap(value)
                }
                list.add(value)
                i++
            }
            return list
        }

        @JvmStatic
        @Throws(
            JSONException::class
        )
        /**
         * Converts a JSONObject into a HashMap using the same recursion, so [1,{"a":2}] under a
         * key becomes a list holding 1 and a map {a=2}. Key order is not kept.
         */
        fun toMap(`object`: JSONObject): HashMap<String, Any?> {
            val map = HashMap<String, Any?>()
            val keysItr: Iterator<String> = `object`.keys()
            while (keysItr.hasNext()) {
                val key: String = keysItr.next()
                var value: Any? = `object`.get(key)
                if (value is JSONArray) {
                    value = toList(value)
                } else if (value is JSONObject) {
                    value = toMap(value)
                }
                map.put(key, value)
            }
            return map
        }

        @JvmStatic
        fun createCredential(
            providerId: String,
            auth: FirebaseAuth
        ): di? {
            // Both guards reject bad input before any credential is built.
            Guards.requireNonEmpty(providerId)
            Guards.requireNonNull(auth)
            // Any other provider id passes; "facebook.com" passes only when the check on the app's
            // context returns true.
            val isSupported = !"facebook.com".equals(providerId) || t0_2.c(auth.applicationContext)
            if (isSupported) {
                return di(providerId, auth)
            } else {
                Logger.log(
                    ("Sign in with Facebook is not supported via this method; the Facebook TOS "
                            + "dictate that you must use the Facebook Android SDK for Facebook login.")
                )
                // For that provider, when the check fails, the reason is logged and null returned
                // instead of a credential.
                return null
            }
        }

        /**
         * Creates the shared instance with kind 6 and no target on first use and returns it on
         * every call.
         */
        @JvmStatic
        fun getInstance(): TypedDelegate? {
            if (instance == null) {
                instance = TypedDelegate(6, false)
            }
            return instance
        }

        @JvmStatic
        fun getImageFormatSupport(format: FormatInfo): Int {
            val mimeType = format.mimeType
            return if (mimeType == null || !MimeTypeUtil.isImage(
                    mimeType
                )
            ) ImageFormatFlags.create(
                0,
                0,
                0,
                0
            ) else {
                when (format.mimeType) {
                    "image/avif" -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) ImageFormatFlags.create(
                        4,
                        0,
                        0,
                        0
                    ) else ImageFormatFlags.create(
                        1,
                        0,
                        0,
                        0
                    )

                    "image/heic", "image/heif" -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ImageFormatFlags.create(
                        4,
                        0,
                        0,
                        0
                    ) else ImageFormatFlags.create(
                        1,
                        0,
                        0,
                        0
                    )

                    "image/jpeg", "image/webp", "image/bmp", "image/png" -> ImageFormatFlags.create(
                        4,
                        0,
                        0,
                        0
                    )
                    else -> ImageFormatFlags.create(
                        1,
                        0,
                        0,
                        0
                    )
                }
            }
        }
    }

}
