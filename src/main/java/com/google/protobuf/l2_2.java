/*
 * Bundles several unrelated callbacks into one final class, so that a single integer kind, fixed
 * at construction and never changed afterwards, decides which behaviour a call runs.
 * Message-channel traffic passes through onMessage, which turns a positional argument list into
 * one call on an Android WebView-related object and answers with a list, and through reply, which
 * reads the answer list coming back from the other side. Task callbacks cover success handling and
 * a continuation that turns failures into FirebaseFirestoreException. The remaining methods build
 * a one-element array chosen by kind, map a list to immutable strings, or only throw. As kind is
 * the only field, instances hold no other state and calls need no particular order.
 */
package com.google.protobuf;

import android.net.http.SslError;
import android.os.Message;
import android.util.Log;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.util.Util;

import io.grpc.StatusException;
import io.grpc.StatusRuntimeException;

import java.io.FileNotFoundException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import lists.ItemToString;
import messages.MessageHandler;
import messages.Reply;
import webview.PigeonError;
import webview.SslErrorType;

/**
 * One instance serves many unrelated callbacks; kind decides which behaviour runs, and any index a
 * method does not list falls to that method's default branch.
 */
public final class l2_2 implements x1.t_2, Function, OnSuccessListener, Continuation, Reply, MessageHandler {
    // Selects which behaviour each callback method performs.
    public final int kind;

    /**
     * The same stored index is read by a, reply and onMessage, so one value may pick different
     * cases in each; for example 22 selects a case only in reply, while a and onMessage send it to
     * their default branches.
     */
    public l2_2(int caseIndex) {
        this.kind = caseIndex;
    }

    /**
     * Always throws; the int is cast to char for the message, so a character of 65 with index 3
     * gives "Failed writing A at index 3".
     */
    public static void c(int character, int index) {
        throw new ArrayIndexOutOfBoundsException("Failed writing " + ((char) character) + " at index " + index);
    }

    /**
     * Always throws; the message is prefix followed by the string form of value, and
     * StringBuilder.append writes the text null for a null value.
     */
    public static void d(Object value, String prefix) throws FileNotFoundException {
        throw new FileNotFoundException(new StringBuilder(prefix).append(value).toString());
    }
    
    /**
     * Builds a fresh single-element array on every call, so no two callers share the element;
     * kinds 1 to 6 choose among the listed objects, and any other kind, including 0 or a negative
     * value, gets the f3.d_2 one.
     */
    @Override
    public x1.p_2[] a() {
        switch (this.kind) {
            case 1:
                return new x1.p_2[]{new d2.b_2()};
            case 2:
                return new x1.p_2[]{new e3.a_2()};
            case 3:
                return new x1.p_2[]{new e3.c_2()};
            case 4:
                return new x1.p_2[]{new e3.d_2(0)};
            case 5:
                return new x1.p_2[]{new e3.b0_2()};
            case 6:
                // Case 6 alone needs constructor arguments: a new v0.d0_2 made from 0L and an
                // e3.f_2 holding an empty ImmutableList, both created anew per call.
                v0.d0_2 adjuster = new v0.d0_2(0L);
                return new x1.p_2[]{new e3.f0_2(1, 1, u2.j_2.r, adjuster, new e3.f_2(0, ImmutableList.of()))};
            default:
                return new x1.p_2[]{new f3.d_2()};
        }
    }

    /**
     * Ignores kind and casts input unchecked, so anything other than an f1.q_2 fails with
     * ClassCastException; c() runs on the source before its W.b list is read.
     */
    @Override
    public Object apply(Object input) {
        f1.q_2 source = (f1.q_2) input;
        source.c();
        // Lists.transform only returns a lazy view, so copyOf is what runs ItemToString(25) over
        // every element now and freezes the result; later changes to W.b do not show, and a null
        // produced by the mapping makes copyOf throw NullPointerException.
        return ImmutableList.copyOf(Lists.transform(source.W.b, new ItemToString(25)));
    }

    /**
     * Case 22 and the default have the same shape and differ only in the channel named in the
     * fallback error. A List holding more than one element is read positionally as code, message
     * and details; a List of zero or one element is ignored, and anything that is not a List, null
     * included, yields a channel-error PigeonError with empty details.
     */
    @Override
    public void reply(Object reply) {
        switch (this.kind) {
            case 22:
                if (reply instanceof List) {
                    List replyList = (List) reply;
                    if (replyList.size() > 1) {
                        Object codeValue = replyList.get(0);
                        Objects.requireNonNull(codeValue);
                        String code = (String) codeValue;
                        Object messageValue = replyList.get(1);
                        Objects.requireNonNull(messageValue);
                        String message = (String) messageValue;
                        // Only code and message are null-checked, so details may legitimately be
                        // null.
                        String details = (String) replyList.get(2);
                        new PigeonError(code, message, details);
                        return;
                    }
                    return;
                }
                new PigeonError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.DownloadListener.onDownloadStart'.", "");
                return;
            default:
                if (reply instanceof List) {
                    List errorList = (List) reply;
                    if (errorList.size() > 1) {
                        Object errorCodeValue = errorList.get(0);
                        Objects.requireNonNull(errorCodeValue);
                        String errorCode = (String) errorCodeValue;
                        Object errorMessageValue = errorList.get(1);
                        Objects.requireNonNull(errorMessageValue);
                        String errorMessage = (String) errorMessageValue;
                        String errorDetails = (String) errorList.get(2);
                        new PigeonError(errorCode, errorMessage, errorDetails);
                        return;
                    }
                    return;
                }
                new PigeonError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage'.", "");
                return;
        }
    }

    @Override
    public void onMessage(Object args, Reply reply) {
        // Every case unpacks a positional argument list and calls one Android object. Null or
        // mistyped arguments fail before the try, so no reply is sent and the exception reaches
        // the caller. Inside the try, every Throwable is caught, so reply.reply runs exactly once.
        switch (this.kind) {
            case 19:
                Objects.requireNonNull(args);
                Object messageArg = ((List) args).get(0);
                Objects.requireNonNull(messageArg);
                Message message = (Message) messageArg;
                List messageResult;
                try {
                    message.sendToTarget();
                    // Success is a one-element list and failure a three-element list built in the
                    // catch, so the length alone separates the two; the single value is null here
                    // because sendToTarget returns nothing.
                    messageResult = Collections.singletonList(null);
                } catch (Throwable error) {
                    // A PigeonError keeps its own three fields. Any other error is reported as its
                    // simple class name, its toString, and a text holding the cause and the stack
                    // trace.
                    if (error instanceof PigeonError) {
                        PigeonError flutterError = (PigeonError) error;
                        messageResult = Arrays.asList(flutterError.code, flutterError.getMessage(), flutterError.details);
                    } else {
                        messageResult = Arrays.asList(error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error));
                    }
                }
                reply.reply(messageResult);
                return;
            case 20:
                Objects.requireNonNull(args);
                Object certificateArg = ((List) args).get(0);
                Objects.requireNonNull(certificateArg);
                Certificate certificate = (Certificate) certificateArg;
                List certificateResult;
                try {
                    try {
                        // getEncoded returns the certificate's encoded bytes, and those bytes are
                        // the single reply value.
                        certificateResult = Collections.singletonList(certificate.getEncoded());
                    } catch (CertificateEncodingException encodingError) {
                        // getEncoded declares a checked CertificateEncodingException; wrapping it
                        // sends it to the outer catch, so the reply names RuntimeException and the
                        // Cause part of its third entry holds the encoding error.
                        throw new RuntimeException(encodingError);
                    }
                } catch (Throwable error) {
                    if (error instanceof PigeonError) {
                        PigeonError flutterError = (PigeonError) error;
                        certificateResult = Arrays.asList(flutterError.code, flutterError.getMessage(), flutterError.details);
                    } else {
                        certificateResult = Arrays.asList(error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error));
                    }
                }
                reply.reply(certificateResult);
                return;
            case 21:
                Objects.requireNonNull(args);
                Object customViewCallbackArg = ((List) args).get(0);
                Objects.requireNonNull(customViewCallbackArg);
                WebChromeClient.CustomViewCallback customViewCallback = (WebChromeClient.CustomViewCallback) customViewCallbackArg;
                List customViewResult;
                try {
                    // Success again carries null, as onCustomViewHidden returns nothing.
                    customViewCallback.onCustomViewHidden();
                    customViewResult = Collections.singletonList(null);
                } catch (Throwable error) {
                    if (error instanceof PigeonError) {
                        PigeonError flutterError = (PigeonError) error;
                        customViewResult = Arrays.asList(flutterError.code, flutterError.getMessage(), flutterError.details);
                    } else {
                        customViewResult = Arrays.asList(error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error));
                    }
                }
                reply.reply(customViewResult);
                return;
            case 23:
                Objects.requireNonNull(args);
                // Expects four arguments in order: callback, origin, allow flag and retain flag; a
                // shorter list throws IndexOutOfBoundsException before the try, so no reply is
                // sent.
                List geolocationArgs = (List) args;
                Object geolocationCallbackArg = geolocationArgs.get(0);
                Objects.requireNonNull(geolocationCallbackArg);
                GeolocationPermissions.Callback geolocationCallback = (GeolocationPermissions.Callback) geolocationCallbackArg;
                Object originArg = geolocationArgs.get(1);
                Objects.requireNonNull(originArg);
                String origin = (String) originArg;
                Object allowArg = geolocationArgs.get(2);
                Objects.requireNonNull(allowArg);
                // Unboxing comes after the null check, so a missing flag fails with
                // NullPointerException from requireNonNull rather than at the unboxing itself.
                boolean allow = ((Boolean) allowArg).booleanValue();
                Object retainArg = geolocationArgs.get(3);
                Objects.requireNonNull(retainArg);
                boolean retain = ((Boolean) retainArg).booleanValue();
                List geolocationResult;
                try {
                    geolocationCallback.invoke(origin, allow, retain);
                    geolocationResult = Collections.singletonList(null);
                } catch (Throwable error) {
                    if (error instanceof PigeonError) {
                        PigeonError flutterError = (PigeonError) error;
                        geolocationResult = Arrays.asList(flutterError.code, flutterError.getMessage(), flutterError.details);
                    } else {
                        geolocationResult = Arrays.asList(error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error));
                    }
                }
                reply.reply(geolocationResult);
                return;
            case 25:
                Objects.requireNonNull(args);
                List grantArgs = (List) args;
                Object grantRequestArg = grantArgs.get(0);
                Objects.requireNonNull(grantRequestArg);
                PermissionRequest grantRequest = (PermissionRequest) grantRequestArg;
                Object resourcesArg = grantArgs.get(1);
                Objects.requireNonNull(resourcesArg);
                List resources = (List) resourcesArg;
                List grantResult;
                try {
                    // toArray(new String[0]) lets the library allocate an array of the right size;
                    // a non-String element throws ArrayStoreException here, inside the try, so it
                    // comes back as an error reply instead of escaping to the caller.
                    grantRequest.grant((String[]) resources.toArray(new String[0]));
                    grantResult = Collections.singletonList(null);
                } catch (Throwable error) {
                    if (error instanceof PigeonError) {
                        PigeonError flutterError = (PigeonError) error;
                        grantResult = Arrays.asList(flutterError.code, flutterError.getMessage(), flutterError.details);
                    } else {
                        grantResult = Arrays.asList(error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error));
                    }
                }
                reply.reply(grantResult);
                return;
            case 26:
                Objects.requireNonNull(args);
                Object denyRequestArg = ((List) args).get(0);
                Objects.requireNonNull(denyRequestArg);
                PermissionRequest denyRequest = (PermissionRequest) denyRequestArg;
                List denyResult;
                try {
                    // Needs only the request itself; any further list entries are not read.
                    denyRequest.deny();
                    denyResult = Collections.singletonList(null);
                } catch (Throwable error) {
                    if (error instanceof PigeonError) {
                        PigeonError flutterError = (PigeonError) error;
                        denyResult = Arrays.asList(flutterError.code, flutterError.getMessage(), flutterError.details);
                    } else {
                        denyResult = Arrays.asList(error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error));
                    }
                }
                reply.reply(denyResult);
                return;
            case 27:
                Objects.requireNonNull(args);
                Object sslErrorArg = ((List) args).get(0);
                Objects.requireNonNull(sslErrorArg);
                SslError sslError = (SslError) sslErrorArg;
                List sslErrorResult;
                try {
                    int primaryError = sslError.getPrimaryError();
                    // Primary error codes 0 through 5 map in order to NOT_YET_VALID, EXPIRED,
                    // ID_MISMATCH, UNTRUSTED, DATE_INVALID and INVALID; for example 3 passes the
                    // first three tests and stops at UNTRUSTED, while 6 or -1 fails every test and
                    // ends at UNKNOWN.
                    sslErrorResult = Collections.singletonList(primaryError != 0 ? primaryError != 1 ? primaryError != 2 ? primaryError != 3 ? primaryError != 4 ? primaryError != 5 ? SslErrorType.UNKNOWN : SslErrorType.INVALID : SslErrorType.DATE_INVALID : SslErrorType.UNTRUSTED : SslErrorType.ID_MISMATCH : SslErrorType.EXPIRED : SslErrorType.NOT_YET_VALID);
                } catch (Throwable error) {
                    if (error instanceof PigeonError) {
                        PigeonError flutterError = (PigeonError) error;
                        sslErrorResult = Arrays.asList(flutterError.code, flutterError.getMessage(), flutterError.details);
                    } else {
                        sslErrorResult = Arrays.asList(error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error));
                    }
                }
                reply.reply(sslErrorResult);
                return;
            case 28:
                Objects.requireNonNull(args);
                Object cancelHandlerArg = ((List) args).get(0);
                Objects.requireNonNull(cancelHandlerArg);
                SslErrorHandler cancelHandler = (SslErrorHandler) cancelHandlerArg;
                List cancelResult;
                try {
                    // cancel and proceed are the two outcomes for the same SslErrorHandler, and
                    // kind 28 is the only index that selects cancel.
                    cancelHandler.cancel();
                    cancelResult = Collections.singletonList(null);
                } catch (Throwable error) {
                    if (error instanceof PigeonError) {
                        PigeonError flutterError = (PigeonError) error;
                        cancelResult = Arrays.asList(flutterError.code, flutterError.getMessage(), flutterError.details);
                    } else {
                        cancelResult = Arrays.asList(error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error));
                    }
                }
                reply.reply(cancelResult);
                return;
            // Every kind not listed above, including 22, which only reply uses, lands here and
            // calls proceed on the handler.
            default:
                Objects.requireNonNull(args);
                Object proceedHandlerArg = ((List) args).get(0);
                Objects.requireNonNull(proceedHandlerArg);
                SslErrorHandler proceedHandler = (SslErrorHandler) proceedHandlerArg;
                List proceedResult;
                try {
                    proceedHandler.proceed();
                    proceedResult = Collections.singletonList(null);
                } catch (Throwable error) {
                    if (error instanceof PigeonError) {
                        PigeonError flutterError = (PigeonError) error;
                        proceedResult = Arrays.asList(flutterError.code, flutterError.getMessage(), flutterError.details);
                    } else {
                        proceedResult = Arrays.asList(error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error));
                    }
                }
                reply.reply(proceedResult);
                return;
        }
    }

    /**
     * Ignores kind; the result is cast unchecked, so a value of another type throws
     * ClassCastException, and null passes the cast but then throws NullPointerException on the
     * call to b.
     */
    @Override
    public void onSuccess(Object result) {
            ((l9.e_2) result).b();
    }

    /**
     * Ignores kind; for a successful task the result is cast to Void, so the continuation's value
     * is the task's null result.
     */
    @Override
    public Object then(Task task) {
        try {
            if (task.isSuccessful()) {
                return (Void) task.getResult();
            }
            // Either way, a failed task always ends in a FirebaseFirestoreException. A gRPC status
            // exception is first replaced by the failure for its status, and the result is wrapped
            // unless it already is a FirebaseFirestoreException.
            Exception exception = task.getException();
            if (exception instanceof StatusException) {
                exception = Util.exceptionFromStatus(((StatusException) exception).getStatus());
            } else if (exception instanceof StatusRuntimeException) {
                exception = Util.exceptionFromStatus(((StatusRuntimeException) exception).getStatus());
            }
            if (exception instanceof FirebaseFirestoreException) {
                throw exception;
            }
            // The wrapper reuses the original message, keeps the original exception as its cause
            // and uses code UNKNOWN.
            throw new FirebaseFirestoreException(exception.getMessage(), FirebaseFirestoreException.Code.UNKNOWN, exception);
        } catch (Throwable error) {
            // The FirebaseFirestoreException thrown above is caught here too and leaves unchanged;
            // since then declares no checked exception, rethrow lets it escape unwrapped, and the
            // throw keyword only satisfies the compiler because rethrow never returns.
            throw rethrow(error);
        }
    }

    /**
     * The first argument is discarded, so the result behaves exactly like l2_2(caseIndex).
     */
    public l2_2(Object ignored, int caseIndex) {
        this.kind = caseIndex;
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so no check happens and the original throwable,
        // checked or not, propagates as it is; the RuntimeException return type is never actually
        // produced.
        throw (T) thrown;
    }
}
