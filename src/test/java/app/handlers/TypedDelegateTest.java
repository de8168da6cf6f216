/*
 * Robolectric tests of TypedDelegate, which is usually built from a target object and an int kind,
 * and whose methods each act on that target. The targets cover stored notification messages in
 * shared preferences, a one-shot stream, flow collection, binder calls, MediaCodec input,
 * permission results, the Flutter renderer, accessibility and localization channel messages,
 * window layout listeners, JSON conversion, credential creation and image format flags. Each test
 * builds a target, wraps it, calls one method and checks the effect on the target or its
 * callbacks.
 */
package app.handlers;

import static org.junit.Assert.*;

import accessibility.AccessibilityMessages;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaCodec;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import appstate.ContextHolder;
import capabilities.ImageFormatFlags;
import channels.ChannelHandle;
import com.google.android.gms.internal.firebase_auth_api.di;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;
import coroutines.Resumption;
import crypto.CryptoData;
import flows.ValueCollector;
import flows.ValueFlow;
import fragments.FragmentManagerHost;
import fragments.PermissionRequest;
import intrinsics.SuspendMarker;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.view.AccessibilityBridge;
import io.flutter.view.AccessibilityMessageHandler;
import kotlin.jvm.internal.ClassReference;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import media.FormatInfo;
import messages.MessageWrapper;
import methods.MethodInvocation;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaCodec;
import plugin.ResultSink;
import plugin.StringResolver;
import provide.ValueProvider;
import remote.RemoteApi;
import remote.RemoteClient;
import render.StreamHolder;
import requests.Request;
import units.UnitValue;
import windowlayout.WindowLayoutRegistration;

@RunWith(RobolectricTestRunner.class)
public class TypedDelegateTest {
    /**
     * The Robolectric application context, used by the tests that need preferences, resources or a
     * package name.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void storedMessages() {
        // The delegate is given no context, so its preferences come from this static holder.
        ContextHolder.context = ctx;
        TypedDelegate d = new TypedDelegate(null, 1);
        SharedPreferences p = d.getPreferences();
        // m1 is nested JSON and bad can't be parsed. notification_ids lists m1 and m2, with a
        // trailing comma.
        p.edit().putString("m1", "{\"a\":1,\"n\":{\"b\":[1,2]}}").putString("bad", "{")
                .putString("m2", "{}").putString("notification_ids", "m1,m2,").commit();
        // A stored message comes back wrapped under "message", converted to maps and lists, with
        // "to" set to its own key.
        assertEquals(Map.of("message", Map.of("a", 1, "n", Map.of("b", List.of(1, 2)), "to", "m1")),
                d.getStoredMessage("m1"));
        // Both an absent key and unparseable JSON give null rather than throwing.
        assertNull(d.getStoredMessage("x"));
        assertNull(d.getStoredMessage("bad"));
        d.removeMessage("m2");
        assertFalse(p.contains("m2"));
        // Removing m2 deletes its entry and drops it from the id list, which keeps its trailing
        // comma.
        assertEquals("m1,", p.getString("notification_ids", null));
    }

    @Test
    public void takeStream() {
        InputStream in = new ByteArrayInputStream(new byte[0]);
        TypedDelegate d = new TypedDelegate(in, 0);
        assertSame(in, d.takeStream());
        // The stream is handed out once; a second take gets null.
        assertNull(d.takeStream());
    }

    @Test
    public void collect() {
        Resumption resumption = new Resumption() {};
        List<Object> got = new ArrayList<>();
        // Records each emitted value and ignores the continuation.
        ValueCollector collector = (v, c) -> got.add(v);
        // Emits two values and returns whatever the last emit returns.
        ValueFlow flow = (c, r) -> {
            c.emit("a", r);
            return c.emit("b", r);
        };
        // A flow that completes yields UnitValue.instance, and every value reaches the collector
        // in order.
        assertSame(UnitValue.instance, new TypedDelegate(flow, 0).collect(collector, resumption));
        assertEquals(List.of("a", "b"), got);
        // A flow that returns the suspend marker makes collect return that same marker.
        ValueFlow suspends = (c, r) -> SuspendMarker.COROUTINE_SUSPENDED;
        assertSame(SuspendMarker.COROUTINE_SUSPENDED,
                new TypedDelegate(suspends, 0).collect(collector, resumption));
    }

    @Test
    public void holderLookup() {
        // Kind 3 with no target; add and lookup act on the delegate's own store.
        TypedDelegate d = new TypedDelegate(3);
        MessageWrapper w = new MessageWrapper();
        w.name = "n";
        d.add(w);
        // lookup returns a list separate from the store, so clearing it leaves w registered.
        d.lookup("n").clear();
        assertEquals(List.of(w), d.lookup("n"));
        // An unknown name gives an empty list, not null.
        assertEquals(List.of(), d.lookup("x"));
    }

    @Test
    public void remoteCall() {
        Request request = new Request();
        request.body = "q";
        List<Object> seen = new ArrayList<>();
        // The fake service checks the interface token, then reads the callback binder, the code,
        // an int and the parcelled Request, and answers through the callback.
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("svc");
                IBinder callback = data.readStrongBinder();
                seen.add(code);
                seen.add(data.readInt());
                seen.add(Request.CREATOR.createFromParcel(data).body);
                Parcel answer = Parcel.obtain();
                answer.writeValue("done");
                try {
                    // The test expects transaction 1 on the callback, carrying "done", to complete
                    // the task.
                    return callback.transact(1, answer, null, 0);
                } catch (RemoteException e) {
                    throw new AssertionError(e);
                }
            }
        };
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        // accept sends the request through the client and completes source from the callback's
        // answer.
        new TypedDelegate(new RemoteApi(), request).accept(new RemoteClient(service, "svc"), source);
        // Code 1, int 1 and body "q" fix the order in which the delegate writes the parcel.
        assertEquals(List.of(1, 1, "q"), seen);
        assertEquals("done", source.getTask().getResult());
    }

    /**
     * Replaces MediaCodec's native calls so they record their arguments instead of feeding a
     * codec.
     */
    @Implements(MediaCodec.class)
    public static class RecordingCodec extends ShadowMediaCodec {
        /**
         * Static, so it collects calls across the whole test run; only mediaCodec uses this
         * shadow.
         */
        static final List<Object> calls = new ArrayList<>();

        @Implementation
        protected void native_queueInputBuffer(int i, int o, int size, long t, int f) {
            // The offset o is left out of the record.
            calls.add(List.of(i, size, t, f));
        }

        @Implementation
        protected void native_queueSecureInputBuffer(int i, int o, MediaCodec.CryptoInfo c, long t, int f) {
            calls.add(c);
        }

        @Implementation
        protected void setParameters(String[] k, Object[] v) {
            calls.add(k[0] + "=" + v[0]);
        }
    }

    @Test
    @Config(shadows = RecordingCodec.class)
    public void mediaCodec() throws Exception {
        // Registers a 64×64 decoder named "c" so that createByCodecName succeeds under
        // Robolectric.
        ShadowMediaCodec.addDecoder("c", new ShadowMediaCodec.CodecConfig(64, 64, (in, out) -> {}));
        TypedDelegate d = new TypedDelegate(MediaCodec.createByCodecName("c"), 0);
        // Index 1, size 10, time 500, flags 0.
        d.queueInput(1, 10, 500L, 0);
        CryptoData crypto = new CryptoData();
        crypto.platformInfo = new MediaCodec.CryptoInfo();
        // The secure path passes on the very CryptoInfo held in crypto.platformInfo.
        d.queueSecure(2, crypto, 600L, 0);
        Bundle params = new Bundle();
        params.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, 9);
        // The bundle key reaches setParameters as "video-bitrate=9".
        d.setParameters(params);
        assertEquals(List.of(List.of(1, 10, 500L, 0), crypto.platformInfo, "video-bitrate=9"),
                RecordingCodec.calls);
    }

    @Test
    public void permissionResults() {
        FragmentManagerHost host = new FragmentManagerHost();
        List<Object> got = new ArrayList<>();
        // An active fragment under who "f1" records the request code, the permissions and the
        // grant results.
        host.fragmentStore.active.put("f1", (code, perms, grants) -> {
            got.add(code);
            got.add(List.of(perms));
            got.add(grants);
        });
        PermissionRequest known = new PermissionRequest();
        known.who = "f1";
        known.requestCode = 7;
        PermissionRequest unknown = new PermissionRequest();
        // A request whose fragment is gone is consumed with a log line instead of a callback.
        unknown.who = "gone";
        host.pendingPermissionRequests.add(known);
        host.pendingPermissionRequests.add(unknown);
        // LinkedHashMap keeps CAMERA before MIC, which fixes the order of both arrays.
        Map<String, Boolean> results = new LinkedHashMap<>();
        results.put("CAMERA", true);
        results.put("MIC", false);
        TypedDelegate d = new TypedDelegate(host, 0);
        // The first result serves the oldest pending request, f1, with code 7.
        d.onResult(results);
        assertEquals(List.of(7, List.of("CAMERA", "MIC")), got.subList(0, 2));
        // Granted becomes 0 and denied becomes -1, PackageManager's grant values.
        assertArrayEquals(new int[] {0, -1}, (int[]) got.get(2));
        // The second result takes the unknown request and the third finds the queue empty. Both
        // only log under FragmentManager, so the listener saw just three values.
        d.onResult(results);
        d.onResult(results);
        assertEquals(3, got.size());
        assertEquals(2, ShadowLog.getLogsForTag("FragmentManager").size());
    }

    @Test
    public void packageName() {
        // Kind 0 over a ValueProvider returns the context's package name.
        assertEquals(ctx.getPackageName(), new TypedDelegate(new ValueProvider(ctx), 0).get());
    }

    @Test
    public void renderer() {
        StreamHolder holder = new StreamHolder();
        TypedDelegate d = new TypedDelegate(holder, 0);
        FlutterRenderer renderer = new FlutterRenderer();
        // attach stores the renderer in the holder, and detach then clears it to null.
        d.attach(renderer);
        assertSame(renderer, holder.renderer);
        d.detach();
        assertNull(holder.renderer);
    }

    /**
     * Builds a map from alternating key and value arguments.
     */
    private static HashMap<String, Object> msg(Object... kv) {
        HashMap<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    @Test
    public void accessibilityMessages() {
        List<Object> replies = new ArrayList<>();
        ChannelHandle reply = new ChannelHandle();
        reply.sender = replies::add;
        AccessibilityMessages messages = new AccessibilityMessages();
        TypedDelegate d = new TypedDelegate(messages, 0);
        // Even before a handler is set, each message is answered exactly once.
        d.onMessage(msg("type", "tap", "nodeId", 1), reply);
        assertEquals(1, replies.size());

        List<Object> sent = new ArrayList<>();
        // The root view records announcements, and its parent records the event types the child
        // asks to send.
        View root = new View(ctx) {
            @Override
            public void announceForAccessibility(CharSequence text) {
                sent.add(text);
            }
        };
        FrameLayout parent = new FrameLayout(ctx) {
            @Override
            public boolean requestSendAccessibilityEvent(View child, AccessibilityEvent event) {
                sent.add(event.getEventType());
                return true;
            }
        };
        parent.addView(root);
        // From here on, messages are forwarded to a handler that bridges to root.
        messages.delegate = new AccessibilityMessageHandler(new AccessibilityBridge(root));
        d.onMessage(msg("type", "announce", "data", msg("message", "hi")), reply);
        d.onMessage(msg("type", "longPress", "nodeId", 1), reply);
        d.onMessage(msg("type", "tap", "nodeId", 2), reply);
        d.onMessage(msg("type", "focus", "nodeId", 3), reply);
        // A focus without a nodeId sends no event but is still answered.
        d.onMessage(msg("type", "focus"), reply);
        // API 35: the tooltip is not sent as an event.
        d.onMessage(msg("type", "tooltip", "data", msg("message", "tip")), reply);
        assertEquals(List.of("hi", AccessibilityEvent.TYPE_VIEW_LONG_CLICKED,
                AccessibilityEvent.TYPE_VIEW_CLICKED, AccessibilityEvent.TYPE_VIEW_FOCUSED), sent);
        // Seven messages give seven replies, every one of them null, whether or not an event was
        // sent.
        assertEquals(7, replies.size());
        assertTrue(replies.stream().allMatch(r -> r == null));
    }

    @Test
    public void localizationCall() throws Exception {
        List<Object> out = new ArrayList<>();
        // Records successes, errors and not-implemented answers in call order.
        ResultSink sink = new ResultSink() {
            public void success(Object r) {
                out.add(r);
            }

            public void error(String code, String message, Object details) {
                out.add(code + ": " + message + " " + details);
            }

            public void notImplemented() {
                out.add("none");
            }
        };
        ChannelHandle channel = new ChannelHandle();
        TypedDelegate d = new TypedDelegate(channel, 0);
        MethodInvocation call = new MethodInvocation();
        call.method = "Localization.getStringResource";
        call.arguments = new JSONObject().put("key", "android:string/ok").put("locale", "en");
        // With no handler on the channel, the call gets no answer at all.
        d.onCall(call, sink);
        assertEquals(List.of(), out);
        channel.handler = new StringResolver(ctx);
        // android:string/ok in locale "en" resolves to "OK".
        d.onCall(call, sink);
        call.arguments = new JSONObject();
        // Without a key, the lookup fails with code "error" and JSONObject's message.
        d.onCall(call, sink);
        call.method = "other";
        // An unknown method is answered as not implemented.
        d.onCall(call, sink);
        assertEquals(List.of("OK", "error: No value for key null", "none"), out);
    }

    @Test
    public void toStringAndInstance() {
        // A delegate over a string has that string as its toString.
        assertEquals("s", new TypedDelegate("s", 17).toString());
        // Reset first, so the lazy creation below actually happens.
        TypedDelegate.instance = null;
        // getInstance creates one delegate of kind 6 and returns the same one afterwards.
        TypedDelegate first = TypedDelegate.getInstance();
        assertEquals(6, first.kind);
        assertSame(first, TypedDelegate.getInstance());
    }

    /**
     * A test window manager that exposes the add and remove methods the delegate finds by
     * reflection.
     */
    public static class WindowManager {
        public final List<Consumer<Object>> listeners = new ArrayList<>();

        public void addWindowLayoutInfoListener(Activity a, Consumer<Object> c) {
            listeners.add(c);
        }

        public void removeWindowLayoutInfoListener(Consumer<Object> c) {
            listeners.remove(c);
        }
    }

    @Test
    public void windowLayoutListener() throws Exception {
        // A class loader is the target here, as building a proxy needs one.
        TypedDelegate d = new TypedDelegate(getClass().getClassLoader(), 0);
        Activity activity = new Activity();
        WindowManager wm = new WindowManager();
        List<Object> got = new ArrayList<>();
        ClassReference type = new ClassReference(String.class);
        // Registers a proxy Consumer with wm; values reaching it are cast to String and passed to
        // got.
        WindowLayoutRegistration reg = d.addWindowLayoutListener(wm, type, activity, got::add);
        wm.listeners.get(0).accept("layout");
        assertEquals(List.of("layout"), got);
        // remove passes the same proxy back, and it matches itself by identity, so the list
        // empties.
        reg.remove();
        assertEquals(List.of(), wm.listeners);
        // An object without those methods fails with NoSuchMethodException from the reflective
        // lookup.
        assertThrows(NoSuchMethodException.class,
                () -> d.addWindowLayoutListener(new Object(), type, activity, got::add));
    }

    @Test
    public void jsonToMapAndList() throws Exception {
        // Nested arrays become lists and nested objects become maps, while JSON null stays
        // JSONObject.NULL.
        JSONObject o = new JSONObject("{\"a\":[1,{\"b\":null}],\"c\":{\"d\":\"e\"}}");
        assertEquals(Map.of("a", List.of(1, Map.of("b", JSONObject.NULL)), "c", Map.of("d", "e")),
                TypedDelegate.toMap(o));
        assertEquals(List.of(JSONObject.NULL, List.of(2)), TypedDelegate.toList(new JSONArray("[null,[2]]")));
    }

    @Test
    public void createCredential() {
        FirebaseAuth auth = new FirebaseAuth();
        auth.applicationContext = ctx;
        // The first provider id gives a credential that holds that id and the auth instance.
        di google = TypedDelegate.createCredential("google.com", auth);
        assertEquals("google.com", google.providerId);
        assertSame(auth, google.auth);
        // The other provider is refused with null, plus one Logger line, while its metadata flag
        // is unset.
        assertNull(TypedDelegate.createCredential("facebook.com", auth));
        assertEquals(1, ShadowLog.getLogsForTag("Logger").size());
        Bundle meta = new Bundle();
        meta.putBoolean("facebook_sign_in", true);
        // Setting the boolean flag in the application metadata enables the second provider.
        ctx.getApplicationInfo().metaData = meta;
        assertEquals("facebook.com", TypedDelegate.createCredential("facebook.com", auth).providerId);
        // An empty provider id is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> TypedDelegate.createCredential("", auth));
    }

    @Test
    public void imageFormatSupport() {
        // The expected values differ only in the first argument to ImageFormatFlags.create.
        int none = ImageFormatFlags.create(0, 0, 0, 0);
        int one = ImageFormatFlags.create(1, 0, 0, 0);
        int four = ImageFormatFlags.create(4, 0, 0, 0);
        String[] mimes = {null, "video/mp4", "image/jpeg", "image/png", "image/webp", "image/bmp",
                "image/avif", "image/heic", "image/heif", "image/gif"};
        // A null type and a video type give none, GIF gives one, and every other image type gives
        // four.
        int[] want = {none, none, four, four, four, four, four, four, four, one};
        for (int i = 0; i < mimes.length; i++) {
            FormatInfo format = new FormatInfo();
            format.mimeType = mimes[i];
            // The MIME type serves as the failure message, naming the case that differs.
            assertEquals(mimes[i], want[i], TypedDelegate.getImageFormatSupport(format));
        }
    }
}
