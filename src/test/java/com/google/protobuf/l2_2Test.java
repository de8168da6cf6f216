/*
 * Robolectric tests that build one class from an index and check what each index makes it do:
 * throw with set messages, hand out extractors, map a refreshed list, check a reply, run host
 * calls for a message channel, call back on success, and turn a failed task into a Firestore
 * exception. The onMessage helper clears the shared replies list before each call, so each check
 * sees one reply only. The fake host objects append tags to calls, and the ordered check near the
 * end of the message test depends on that. Work posted to the main looper runs only after the
 * looper is idled, which is why the tests idle it.
 */
package com.google.protobuf;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.FirebaseFirestoreException.Code;
import io.grpc.Status;
import io.grpc.StatusException;
import io.grpc.StatusRuntimeException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class l2_2Test {
    /**
     * The reply expected for a host call that returns nothing: a one-element list holding null.
     * List equality makes any such list match.
     */
    private static final List<Object> DONE = Collections.singletonList(null);
    /**
     * Collects what the class replies. The onMessage helper clears it first, so the size check
     * counts only the current call.
     */
    private final List<Object> replies = new ArrayList<>();
    /**
     * JUnit makes a new test instance for each test method, so tags never carry over between
     * tests.
     */
    private final List<String> calls = new ArrayList<>();

    // Runs k and checks it replied exactly once.
    private List<?> onMessage(int index, Object... args) {
        replies.clear();
        // The reply callback is replies::add, so every reply the class sends shows up in the list.
        new l2_2(index).onMessage(Arrays.asList(args), replies::add);
        assertEquals(1, replies.size());
        // Every reply is a list: either the result wrapped in a list, or the error as code,
        // message and details.
        return (List<?>) replies.get(0);
    }

    /**
     * Passing null makes getEncoded throw CertificateEncodingException, which drives the
     * wrapped-error path later in the message test.
     */
    private static Certificate cert(byte[] encoded) {
        return new Certificate("X.509") {
            public byte[] getEncoded() throws CertificateEncodingException {
                if (encoded == null) throw new CertificateEncodingException("bad");
                return encoded;
            }
            public void verify(PublicKey key) {}
            public void verify(PublicKey key, String provider) {}
            public String toString() { return "cert"; }
            public PublicKey getPublicKey() { return null; }
        };
    }

    @Test
    public void cAndDThrowWithTheirMessages() {
        // The expected message shows the 65 written out as its character, followed by the index.
        assertEquals("Failed writing A at index 3",
                assertThrows(ArrayIndexOutOfBoundsException.class, () -> l2_2.c(65, 3)).getMessage());
        // The number is appended straight after the given prefix, giving "no file 7".
        assertEquals("no file 7", assertThrows(FileNotFoundException.class, () -> l2_2.d(7, "no file ")).getMessage());
    }

    @Test
    public void aGivesTheExtractorForEachIndex() {
        // Entry i is the type expected for new l2_2(i); indices 0 and 7 give the same type.
        Class<?>[] types = {f3.d_2.class, d2.b_2.class, e3.a_2.class, e3.c_2.class, e3.d_2.class,
                e3.b0_2.class, e3.f0_2.class, f3.d_2.class};
        for (int i = 0; i < types.length; i++) {
            x1.p_2[] extractors = new l2_2(i).a();
            assertEquals(1, extractors.length);
            assertEquals(types[i], extractors[0].getClass());
        }
        // Index 6 gives an extractor whose fields are set as checked below.
        e3.f0_2 ts = (e3.f0_2) new l2_2(6).a()[0];
        assertEquals(1, ts.a);
        assertEquals(1, ts.b);
        assertSame(u2.j_2.r, ts.c);
        assertEquals(0L, ts.d.a);
        assertEquals(List.of(), ts.e.b);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void applyRefreshesThenCopiesTheMappedList() {
        // apply has to call c() before it reads W. Without that call W would be unset, so the
        // mapped list shows the refresh happened.
        f1.q_2 source = new f1.q_2() {
            public void c() { W = new State(Arrays.asList(1, null)); }
        };
        List<Object> out = (List<Object>) new l2_2(0).apply(source);
        // Each element is turned into a string, so the null element becomes "null".
        assertEquals(Arrays.asList("1", "null"), out);
        // The mapped list is unmodifiable, and a source of the wrong type fails with
        // ClassCastException.
        assertThrows(UnsupportedOperationException.class, () -> out.add("x"));
        assertThrows(ClassCastException.class, () -> new l2_2(0).apply("x"));
    }

    @Test
    public void replyChecksAPigeonReply() {
        // Indices 22 and 0 are expected to behave alike here.
        for (int index : new int[] {22, 0}) {
            l2_2 callbacks = new l2_2(index);
            callbacks.reply(Arrays.asList("code", "message", "details"));
            callbacks.reply(Collections.singletonList("code"));
            callbacks.reply("not a list");
            // A three-element list, a one-element list and a non-list are all accepted; only a
            // null code throws.
            assertThrows(NullPointerException.class, () -> callbacks.reply(Arrays.asList(null, "message", null)));
        }
    }

    @Test
    public void onMessageRunsEachHostCallAndRepliesOnce() {
        // The message's callback runs only when the main looper is idled, so "message" is the
        // first tag in calls.
        assertEquals(DONE, onMessage(19, Message.obtain(new Handler(Looper.getMainLooper()), () -> calls.add("message"))));
        shadowOf(Looper.getMainLooper()).idle();
        // Index 20 replies with the certificate's encoded bytes as the only element.
        assertArrayEquals(new byte[] {7}, (byte[]) onMessage(20, cert(new byte[] {7})).get(0));
        assertEquals(DONE, onMessage(21, (WebChromeClient.CustomViewCallback) () -> calls.add("hidden")));
        GeolocationPermissions.Callback geo = (o, allow, retain) -> calls.add(o + allow + retain);
        // The callback gets origin, allow and retain in that order, giving the tag
        // "sitetruefalse".
        assertEquals(DONE, onMessage(23, geo, "site", true, false));
        PermissionRequest request = new PermissionRequest() {
            public Uri getOrigin() { return null; }
            public String[] getResources() { return null; }
            public void grant(String[] resources) { calls.add("grant " + String.join(",", resources)); }
            // A PigeonError thrown here comes back as its own code, message and details, not
            // wrapped.
            public void deny() { throw new webview.PigeonError("code", "message", "details"); }
        };
        // The list of resources reaches grant as an array, so the tag is "grant a,b".
        assertEquals(DONE, onMessage(25, request, Arrays.asList("a", "b")));
        assertEquals(Arrays.asList("code", "message", "details"), onMessage(26, request));
        SslCertificate sslCert = new SslCertificate("to", "by", "", "");
        for (int code = 0; code <= 6; code++) {
            // Primary error codes 0 through 6 map to SslErrorType constants by ordinal.
            assertEquals(webview.SslErrorType.values()[code], onMessage(27, new SslError(code, sslCert)).get(0));
        }
        SslErrorHandler handler = new SslErrorHandler() {
            public void cancel() { calls.add("cancel"); }
            public void proceed() { calls.add("proceed"); }
        };
        // Index 28 cancels and index 0 proceeds, so "cancel" comes before "proceed" in calls.
        assertEquals(DONE, onMessage(28, handler));
        assertEquals(DONE, onMessage(0, handler));
        assertEquals(Arrays.asList("message", "hidden", "sitetruefalse", "grant a,b", "cancel", "proceed"), calls);

        // A non-pigeon error is wrapped: simple name, toString, cause and stack trace.
        List<?> error = onMessage(20, cert(null));
        // Any other throwable is wrapped as a RuntimeException. The reply holds its simple name,
        // its toString, and then its cause and stack trace in one string.
        assertEquals("RuntimeException", error.get(0));
        assertEquals("java.lang.RuntimeException: java.security.cert.CertificateEncodingException: bad", error.get(1));
        assertTrue(((String) error.get(2)).startsWith("Cause: java.security.cert.CertificateEncodingException: bad,"
                + " Stacktrace: java.lang.RuntimeException"));

        // Null arguments throw before any reply.
        replies.clear();
        // A null argument list throws before anything is replied.
        assertThrows(NullPointerException.class, () -> new l2_2(26).onMessage(null, replies::add));
        // A null in the allow slot also throws before any reply.
        assertThrows(NullPointerException.class,
                () -> new l2_2(23).onMessage(Arrays.asList(geo, "site", null, true), replies::add));
        assertTrue(replies.isEmpty());
    }

    @Test
    public void onSuccessCallsB() {
        // onSuccess is expected to call b() on its argument; an argument of another type fails
        // with ClassCastException.
        new l2_2(0).onSuccess((l9.e_2) () -> calls.add("b"));
        assertEquals(Collections.singletonList("b"), calls);
        assertThrows(ClassCastException.class, () -> new l2_2(0).onSuccess("x"));
    }

    /**
     * Completes a task that has l2_2(0) attached as its continuation. continueWith without an
     * executor runs on the main thread, hence the idle before returning.
     */
    private static Task<?> continued(Exception failure) {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        @SuppressWarnings("unchecked")
        Task<?> task = source.getTask().continueWith(new l2_2(0));
        if (failure == null) source.setResult(null); else source.setException(failure);
        shadowOf(Looper.getMainLooper()).idle();
        return task;
    }

    @Test
    public void thenMapsAFailedTaskToAFirestoreException() {
        // A successful task passes its null result through.
        Task<?> ok = continued(null);
        assertTrue(ok.isSuccessful());
        assertNull(ok.getResult());
        FirebaseFirestoreException own = new FirebaseFirestoreException("own", Code.UNAVAILABLE, null);
        // A FirebaseFirestoreException is passed on as the same instance.
        assertSame(own, continued(own).getException());
        // gRPC status failures, checked or unchecked, become Firestore exceptions with the code of
        // the same name.
        assertEquals(Code.UNAVAILABLE, ((FirebaseFirestoreException) continued(new StatusException(Status.UNAVAILABLE)).getException()).getCode());
        assertEquals(Code.NOT_FOUND, ((FirebaseFirestoreException) continued(new StatusRuntimeException(Status.NOT_FOUND)).getException()).getCode());
        IOException io = new IOException("io");
        // Any other failure is wrapped with its message, code UNKNOWN, and the original exception
        // as the cause.
        FirebaseFirestoreException wrapped = (FirebaseFirestoreException) continued(io).getException();
        assertEquals("io", wrapped.getMessage());
        assertEquals(Code.UNKNOWN, wrapped.getCode());
        assertSame(io, wrapped.getCause());
    }
}
