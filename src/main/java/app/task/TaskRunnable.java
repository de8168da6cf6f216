/*
 * Bundles many small deferred jobs into one Runnable: an integer kind plus two untyped slots,
 * target and argument, that run() casts to whatever types that kind expects. The jobs include
 * completing TaskCompletionSource and future results, releasing semaphore permits after queued
 * work, answering RTSP responses and requests for a session, notifying player and analytics
 * listeners, detecting the network type, releasing a wake lock on a separate thread, and running a
 * Firestore write. A creator must pair each kind with slot objects of the matching types, or run()
 * fails with ClassCastException. Instances hold no mutable state of their own; every effect lands
 * on the objects in the slots, so one instance may be run more than once only if those objects
 * allow it.
 */
package app.task;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.util.SparseArray;
import android.view.ViewGroup;

import analytics.CountersEvent;
import analytics.EventCollector;
import analytics.EventTime;
import analytics.FormatChangeEvent;
import analytics.MediaEventNotice;
import analytics.RtspExchange;
import analytics.StateTransform;

import audio.AudioManagers;

import builders.Accumulator;

import callback.Request;

import checks.Checks;

import collect.Headers;
import collect.ImmutableList;
import collect.ListBuilder;
import collect.ListCursor;
import collect.RtpInfo;
import collect.RtspMessages;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.firebase_auth_api.di;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.protobuf.l2_2;

import common.FormatInfo;
import common.MediaEvent;
import common.ParserException;

import components.LazyProvider;
import components.SetProvider;

import errors.ErrorHandler;

import executors.ListenableTask;
import executors.ThreadConfig;

import failures.Fail;

import fonts.TypefaceReceiver;

import future.FutureBase;

import holders.ValueHolder;

import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;

import listeners.AudioSinkHolder;
import listeners.NetworkReceiver;

import media.Listener;
import media.PeriodId;

import messages.MessageChannel;

import messaging.IntentHandler;
import messaging.ResultSupplier;

import pigeon.ProxyRegistrar;

import player.AudioTrackConfig;
import player.DecoderCounters;
import player.Player;
import player.ReuseEvaluation;

import plugin.EventEmitter;
import plugin.MessageBus;
import plugin.ValueCodec;

import provider.ValueHandler;
import provider.ValueSource;

import render.RenderController;

import rtsp.HeaderSet;
import rtsp.KeepAliveTask;
import rtsp.PlayRange;
import rtsp.RtpInfoParser;
import rtsp.RtspAuthUserInfo;
import rtsp.RtspParser;
import rtsp.RtspPlaybackException;
import rtsp.RtspRequestInfo;
import rtsp.RtspSession;
import rtsp.SdpParser;
import rtsp.UdpUnsupportedException;

import session.SessionHeader;
import session.SessionListener;

import state.FirestoreWriter;
import state.StateHolder;

import sync.OwnerHolder;
import sync.SyncEvent;
import sync.SyncException;

import text.LineJoiner;

import tracks.TrackUpdate;

import util.ConditionFlag;
import util.DisplayInfoCallback;
import util.HandlerWrapper;
import util.NetworkTypeObserver;
import util.StateRunnable;
import util.Strings;
import util.ValueConsumer;
import util.WakeLockManager;

import webview.ChannelApi;
import webview.ChannelInstance;
import webview.InstanceManager;
import webview.PigeonError;

public final class TaskRunnable implements Runnable {

    /** Вид задачи: выбирает ветку в run(). */
    public final int kind;
    /**
     * The object a branch acts on; it is stored as given and cast in run() to the type its kind
     * requires.
     */
    public final Object target;
    /**
     * The second input of a branch, such as the Runnable to wrap, the value to deliver or the RTSP
     * message lines; cast per kind like target.
     */
    public final Object argument;

    /** Создаёт задачу вида 26: сохранить аудиоформат в плеере и сообщить о нём. */
    public TaskRunnable(AudioSinkHolder holder, FormatInfo format, ReuseEvaluation track) {
        // Kind 26 sends run() to applyPlayerState, which reads only holder and format, so these
        // are the two values kept.
        this.kind = 26;
        this.target = holder;
        this.argument = format;
    }

    /**
     * General form used for every other kind, including the kind 22 task that kind 21 creates for
     * its wake lock thread.
     */
    public TaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /** Порядок аргументов обратный: сначала argument, затем target. */
    public TaskRunnable(Object argument, Object target, int kind, boolean unused) {
        // The boolean only tells this overload apart from the three-argument one; it is not
        // stored.
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }

    @Override
    public void run() {
        // Kinds 0 to 28 have their own branches; any other value falls to default, which treats
        // the slots as OwnerHolder and SyncEvent.
        switch (kind) {
            case 0: {
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) target;
                Callable callable = (Callable) argument;
                try {
                    // The callable's return value, null included, becomes the task result; a
                    // thrown exception becomes the task's failure and is also passed to
                    // ErrorHandler.
                    taskCompletionSource.setResult(callable.call());
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    ErrorHandler.handle(e);
                }
                break;
            }
            case 1: {
                Runnable runnable = (Runnable) target;
                TaskLimiter limiter = (TaskLimiter) argument;
                try {
                    // The permit is released in finally, so a runnable that throws still frees its
                    // slot in the limiter.
                    runnable.run();
                } finally {
                    ((SemaphoreLimiter) limiter).semaphore.release();
                }
                break;
            }
            case 2: {
                TrackedExecutor trackedExecutor = (TrackedExecutor) target;
                Runnable runnable2 = (Runnable) argument;
                // getClass() here and in later branches is a null check: a null value throws
                // NullPointerException before any other step runs.
                trackedExecutor.getClass();
                // The start time in epoch milliseconds is stored before the runnable starts, so it
                // records when this task began even if the runnable throws or runs for a long
                // time.
                trackedExecutor.lastStartTime = new Date().getTime();
                runnable2.run();
                break;
            }
            // As in kind 1, the permit is released in a finally block, so a throwing runnable
            // still frees it and the queue goes on.
            case 3: {
                SerialQueue serialQueue = (SerialQueue) target;
                try {
                    ((Runnable) argument).run();
                } finally {
                    ((Semaphore) serialQueue.permits).release();
                }
                break;
            }

            case 4: {
                // Sends a string that arrived on a JavaScript channel over a platform message
                // channel, with a Request of kind 21 receiving the reply.
                ChannelInstance channel = (ChannelInstance) target;
                String str = (String) argument;
                ChannelApi channelApi = channel.api;
                Request reply = new Request(21);
                str.getClass();

                ProxyRegistrar registrar = channelApi.registrar;
                registrar.getClass();
                // The message is sent only when the instance manager still holds this channel,
                // because the outgoing arguments refer to the channel instance itself.
                if (!((InstanceManager) registrar.instanceManager).containsInstance(channel)) {
                    new PigeonError(
                            "missing-instance-error",
                            "Callback to `JavaScriptChannel.postMessage` failed because native instance was not in the instance manager.",
                            "");
                } else {
                    MessageBus messenger = (MessageBus) registrar.messenger;
                    ValueCodec codec = registrar.codec();
                    // The arguments go as a two-element list, the channel then the string, encoded
                    // with the registrar's codec.
                    new MessageChannel(messenger,
                            "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage", codec,
                            null).send(Arrays.asList(channel, str), new l2_2(reply, 24));
                }
                break;
            }

            case 5:
                // argument holds the lines of one received RTSP message: a start line, header
                // lines, an empty line, then body lines; target supplies the session it belongs
                // to.
                di rtspMessage = (di) target;
                ImmutableList immutableList = (ImmutableList) argument;
                RtspSession session = rtspMessage.session;
                session.getClass();
                RtspExchange sender = session.sender;
                SparseArray sparseArray = session.pendingRequests;
                // A start line matching STATUS_LINE is handled as a response to a request this
                // session sent; any other start line is handled in the else branch as an incoming
                // request.
                if (RtspParser.STATUS_LINE.matcher((CharSequence) immutableList.get(0)).matches()) {
                    Matcher matcher =
                            RtspParser.STATUS_LINE.matcher((CharSequence) immutableList.get(0));
                    Checks.checkArgument(matcher.matches());
                    String group = matcher.group(1);
                    group.getClass();
                    // Group 1 of the status line is parsed as the numeric status code that the
                    // switch below dispatches on.
                    int parseInt = Integer.parseInt(group);
                    // The first empty line splits headers from body. For lines [status, "CSeq: 3",
                    // "", "v=0"] the index is 2, the headers are ["CSeq: 3"] and the body is
                    // "v=0"; an index of 0 or -1 fails checkArgument.
                    int indexOf = immutableList.indexOf("");
                    Checks.checkArgument(indexOf > 0);
                    List list = immutableList.subList(1, indexOf);
                    Accumulator headerBuilder = new Accumulator(16);
                    headerBuilder.addAll(list);
                    HeaderSet headers = new HeaderSet(headerBuilder);
                    LineJoiner joiner =
                            new LineJoiner(RtspParser.SEPARATOR);
                    String body = joiner.join(immutableList.subList(indexOf + 1, immutableList.size()));
                    String cSeq = headers.get("CSeq");
                    cSeq.getClass();
                    // CSeq ties the response to the request stored under the same number in
                    // pendingRequests.
                    int parseInt2 = Integer.parseInt(cSeq);
                    SessionListener sessionListener = session.listener;
                    RtspRequestInfo rtspRequestInfo =
                            (RtspRequestInfo) sparseArray.get(parseInt2);
                    // A response with no pending request is dropped; the entry is removed before
                    // handling, so a second response with the same CSeq is dropped too.
                    if (rtspRequestInfo != null) {
                        sparseArray.remove(parseInt2);
                        try {
                            // Status 200 is handled by the method of the original request; 461,
                            // 301 and 302, and 401 get their own handling; any other status fails
                            // the session with the method name and code.
                            switch (parseInt) {
                                case 200:
                                    switch (rtspRequestInfo.method) {
                                        case 2:
                                            // A method-2 reply carries its body as SDP, which is
                                            // parsed and handed back together with the headers.
                                            rtspMessage.onDescribeResponseReceived(
                                                    new di(
                                                            24,
                                                            headers,
                                                            SdpParser.parse(body)));
                                            break;
                                        case 1:
                                        case 3:
                                        case 7:
                                        case 8:
                                        case 9:
                                        case 11:
                                        case 12:
                                            // These methods need no further action when they
                                            // succeed.
                                            break;
                                        case 4:
                                            // The Public header lists the methods the server
                                            // accepts, parsed into method codes.
                                            String publicHeader = headers.get("Public");
                                            ImmutableList immutableList2 =
                                                    ImmutableList.copyOf(RtspParser.parseMethods(publicHeader));
                                            // Once the keep-alive task exists, created by the
                                            // first method-6 reply, later method-4 replies trigger
                                            // nothing.
                                            if (session.keepAlive != null) {
                                                break;
                                            } else if (immutableList2.isEmpty()
                                                    || immutableList2.contains(2)) {
                                                Uri uri = session.uri;
                                                String str5 = session.sessionId;
                                                sender.getClass();
                                                sender.send(
                                                        sender.buildRequest(
                                                                2,
                                                                str5,
                                                                RtspMessages.fromPairs(
                                                                        1,
                                                                        new Object[] {
                                                                            "Accept",
                                                                            "application/"
                                                                                + "sdp"
                                                                        },
                                                                        null),
                                                                uri));
                                                break;
                                            } else {
                                                sessionListener.onSessionError(
                                                        "DESCRIBE not supported.", null);
                                                break;
                                            }
                                        case 5:
                                            rtspMessage.onPauseResponseReceived();
                                            break;
                                        case 6:
                                            String range = headers.get("Range");
                                            // A reply without a Range header uses
                                            // PlayRange.DEFAULT as the start position.
                                            PlayRange playRange = range == null ? PlayRange.DEFAULT : PlayRange.parse(range);
                                            RtpInfo rtpInfo;
                                            try {
                                                String rtpInfoHeader = headers.get("RTP-Info");
                                                // A missing RTP-Info header and one that fails to
                                                // parse both give an empty track list, so playback
                                                // still starts.
                                                if (rtpInfoHeader == null) {
                                                    ListCursor cursor = ImmutableList.EMPTY_CURSOR;
                                                    rtpInfo = RtpInfo.EMPTY;
                                                } else {
                                                    rtpInfo = RtpInfoParser.parse(session.uri, rtpInfoHeader);
                                                }
                                            } catch (ParserException e2) {
                                                ListCursor cursor = ImmutableList.EMPTY_CURSOR;
                                                rtpInfo = RtpInfo.EMPTY;
                                            }
                                            ImmutableList immutableList3 = ImmutableList.copyOf(rtpInfo);
                                            int i = session.state;
                                            // The session must be in state 1 or 2 when this reply
                                            // arrives; it then moves to state 2.
                                            Checks.checkState(i == 1 || i == 2);
                                            session.state = 2;
                                            if (session.keepAlive == null) {
                                                // The keep-alive interval is half the session
                                                // timeout; a 60000 ms timeout gives a task posted
                                                // every 30000 ms.
                                                long interval = session.sessionTimeoutMs / 2L;
                                                KeepAliveTask keepAliveTask = new KeepAliveTask(session, interval);
                                                session.keepAlive = keepAliveTask;
                                                // The running flag stops the task from being posted
                                                // twice to the handler.
                                                if (!keepAliveTask.running) {
                                                    keepAliveTask.running = true;
                                                    keepAliveTask.handler.postDelayed(keepAliveTask, interval);
                                                }
                                            }
                                            // The pending seek position is reset to Long.MIN_VALUE
                                            // + 1 before playback start is reported.
                                            session.pendingSeekPositionUs = -9223372036854775807L;
                                            session.playbackListener.onPlaybackStarted(
                                                    Strings.usToMs(playRange.startUs), immutableList3);
                                            break;
                                        case 10:
                                            String sessionHeader = headers.get("Session");
                                            String transport = headers.get("Transport");
                                            // Both Session and Transport headers are required; if
                                            // either is missing the ParserException is caught
                                            // below and fails the session.
                                            if (sessionHeader != null && transport != null) {
                                                SessionHeader parsedSession = RtspParser.parseSessionHeader(sessionHeader);
                                                // State -1 is not allowed here. Session id and
                                                // timeout are stored before continueSetup, so the
                                                // next request and the keep-alive interval use them.
                                                Checks.checkState(session.state != -1);
                                                session.state = 1;
                                                session.sessionId = (String) parsedSession.id;
                                                session.sessionTimeoutMs = parsedSession.timeoutMs;
                                                session.continueSetup();
                                                break;
                                            } else {
                                                throw ParserException.malformed(
                                                        "Missing mandatory session or transport"
                                                                + " header",
                                                        null);
                                            }
                                        default:
                                            // IllegalStateException is not caught by the handler
                                            // below, so an unknown method code propagates out of
                                            // run().
                                            throw new IllegalStateException();
                                    }
                                    break;

                                case 461:
                                    // The failure message is the method name, a space and the
                                    // status code, for example a name followed by " 461".
                                    String str6 =
                                            RtspParser.methodName(rtspRequestInfo.method)
                                                    + " "
                                                    + parseInt;
                                    String requestTransport = rtspRequestInfo.headers.get("Transport");
                                    requestTransport.getClass();
                                    // A 461 reply to a method-10 request whose Transport header
                                    // lacks "TCP" gives UdpUnsupportedException; every other 461
                                    // gives the general RtspPlaybackException.
                                    RtspSession.fail(
                                            session,
                                            rtspRequestInfo.method == 10
                                                            && !requestTransport.contains("TCP")
                                                    ? new UdpUnsupportedException(str6)
                                                    : new RtspPlaybackException(
                                                            str6));
                                    break;
                                case 301:
                                case 302:
                                    // A redirect moves the session back to state 0 unless it is
                                    // already at -1.
                                    if (session.state != -1) {
                                        session.state = 0;
                                    }
                                    String location = headers.get("Location");
                                    if (location == null) {
                                        sessionListener.onSessionError("Redirection without new location.", null);
                                        break;
                                    } else {
                                        // The new location replaces the session URI; credentials
                                        // taken from it replace the old ones only when the URI
                                        // carries any.
                                        session.uri = Uri.parse(location);
                                        RtspAuthUserInfo credentials = RtspParser.credentialsFrom(session.uri);
                                        if (credentials != null) {
                                            session.credentials = credentials;
                                        }
                                        Uri uri2 = session.uri;
                                        String str7 = session.sessionId;
                                        sender.getClass();
                                        // The method-2 request is sent again, now to the new URI
                                        // and with the current session id.
                                        sender.send(
                                                sender.buildRequest(
                                                        2,
                                                        str7,
                                                        RtspMessages.fromPairs(
                                                                1,
                                                                new Object[] {
                                                                    "Accept",
                                                                    "application/" + "sdp"
                                                                },
                                                                null),
                                                        uri2));
                                        break;
                                    }
                                case 401:
                                    // Authentication is tried once: it needs stored credentials
                                    // and no earlier attempt, otherwise the 401 fails the session.
                                    if (session.credentials != null && !session.authenticated) {
                                        ImmutableList immutableList4 =
                                                headers.values.valuesOf(HeaderSet.normalize("WWW-Authenticate"));
                                        if (immutableList4.isEmpty()) {
                                            throw ParserException.malformed(
                                                    "Missing WWW-Authenticate header in a 401"
                                                            + " response.",
                                                    null);
                                        }
                                        // Берётся первая схема с типом 2, иначе остаётся последняя
                                        for (int i2 = 0; i2 < immutableList4.size()
                                                && (session.authInfo =
                                                        RtspParser.parseAuthInfo((String) immutableList4.get(i2))).scheme != 2;
                                                i2++) {}
                                        // retry() is called after authInfo has been chosen;
                                        // authenticated is then set, so a second 401 takes the
                                        // failure branch.
                                        sender.retry();
                                        session.authenticated = true;
                                        break;
                                    } else {
                                        RtspSession.fail(
                                                session,
                                                new RtspPlaybackException(
                                                        RtspParser.methodName(rtspRequestInfo.method)
                                                                + " "
                                                                + parseInt));
                                        break;
                                    }
                                default:
                                    RtspSession.fail(
                                            session,
                                            new RtspPlaybackException(
                                                    RtspParser.methodName(rtspRequestInfo.method)
                                                            + " "
                                                            + parseInt));
                                    break;
                            }
                            break;
                        } catch (ParserException | IllegalArgumentException e3) {
                            // Parse errors and failed argument checks in any branch above end the
                            // session with an RtspPlaybackException instead of leaving run().
                            RtspSession.fail(session, new RtspPlaybackException(e3));
                        }
                    } else {
                        break;
                    }
                } else {
                    // For an incoming request the method and URI are parsed to validate the start
                    // line, but neither result is kept.
                    Matcher matcher2 = RtspParser.REQUEST_LINE.matcher((CharSequence) immutableList.get(0));
                    Checks.checkArgument(matcher2.matches());
                    String group2 = matcher2.group(1);
                    group2.getClass();
                    RtspParser.parseMethod(group2);
                    String group3 = matcher2.group(2);
                    group3.getClass();
                    Uri.parse(group3);
                    int indexOf2 = immutableList.indexOf("");
                    // As with responses, headers end at the first empty line, which must come
                    // after the start line.
                    Checks.checkArgument(indexOf2 > 0);
                    List list2 = immutableList.subList(1, indexOf2);
                    Accumulator requestBuilder = new Accumulator(16);
                    requestBuilder.addAll(list2);
                    HeaderSet requestHeaders = new HeaderSet(requestBuilder);
                    LineJoiner requestJoiner =
                            new LineJoiner(RtspParser.SEPARATOR);
                    requestJoiner.join(
                            immutableList.subList(indexOf2 + 1, immutableList.size()));
                    String requestCSeq = requestHeaders.get("CSeq");
                    requestCSeq.getClass();
                    // The request's CSeq must be present and numeric; it is echoed in the reply
                    // and used below to advance the sender's counter.
                    int parseInt3 = Integer.parseInt(requestCSeq);
                    RtspSession owner = (RtspSession) sender.attachment;
                    String str8 = owner.userAgent;
                    String str9 = owner.sessionId;
                    // Reply headers are built from the request's CSeq, the owner's user agent and
                    // its session id.
                    Accumulator responseBuilder = new Accumulator(parseInt3, str8, str9);
                    HeaderSet responseHeaderSet = new HeaderSet(responseBuilder);
                    // Every incoming request gets status 405 with an empty body.
                    RtspExchange response = new RtspExchange(405, responseHeaderSet, "");
                    HeaderSet responseHeaders = (HeaderSet) response.headers;
                    int i3 = response.number;
                    // A reply must carry a CSeq header, which the headers above include.
                    Checks.checkArgument(responseHeaders.get("CSeq") != null);
                    ListBuilder lines = new ListBuilder(4);
                    // Maps the status code to its reason phrase; 405 gives "Method Not Allowed",
                    // and a code not in the chain gives null, which goes to Fail.unexpected below.
                    String str10 = i3 != 200
                            ? i3 != 461
                            ? i3 != 500
                            ? i3 != 505
                            ? i3 != 301
                            ? i3 != 302
                            ? i3 != 400
                            ? i3 != 401
                            ? i3 != 404
                            ? i3 != 405
                            ? i3 != 454
                            ? i3 != 455
                            ? i3 != 456
                            ? i3 != 457
                            ? null
                            : "Invalid Range"
                            : "Header Field Not Valid"
                            : "Method Not Valid In This State"
                            : "Session Not Found"
                            : "Method Not Allowed"
                            : "Not Found"
                            : "Unauthorized"
                            : "Bad Request"
                            : "Move Temporarily"
                            : "Move Permanently"
                            : "RTSP Version Not Supported"
                            : "Internal Server Error"
                            : "Unsupported Transport"
                            : "OK";
                    RtpInfo message;
                    if (str10 == null) {
                        Fail.unexpected();
                        message = null;
                    } else {
                        // The reply is built line by line: status line, one "name: value" line for
                        // each value of each header, an empty line, then the body.
                        lines.add("RTSP/1.0 " + i3 + " " + str10);
                        Headers headerValues = responseHeaders.values;
                        Iterator it = headerValues.map.keySet().keyIterator();
                        while (it.hasNext()) {
                            String str12 = (String) it.next();
                            ImmutableList immutableList5 = headerValues.valuesOf(str12);
                            for (int i4 = 0; i4 < immutableList5.size(); i4++) {
                                Object[] objArr2 = {str12, immutableList5.get(i4)};
                                // Locale.US keeps the header formatting independent of the device
                                // locale.
                                Locale locale2 = Locale.US;
                                lines.add(String.format(locale2, "%s: %s", objArr2));
                            }
                        }
                        lines.add("");
                        lines.add((String) response.attachment);
                        message = lines.build();
                    }
                    owner.writer.send(message);
                    int i5 = sender.number;
                    // The counter becomes at least the request's CSeq plus one: with number 5 and
                    // CSeq 7 it becomes 8, with number 9 it stays 9.
                    sender.number = Math.max(i5, parseInt3 + 1);
                }
                break;

            case 6: {
                // Ends the transition of the view given as argument.
                ((ViewGroup) target).endViewTransition((android.view.View) argument);
                break;
            }

            case 7: {
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) target;
                JobParameters jobParameters = (JobParameters) argument;
                // Passing false to jobFinished tells JobScheduler the job does not need to be
                // rescheduled.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                break;
            }

            case 8: {
                LazyProvider lazyProvider = (LazyProvider) target;
                ValueSource source = (ValueSource) argument;
                // A delegate can be supplied only while the provider still holds EMPTY; a second
                // call reaches Fail.illegalState.
                if (lazyProvider.delegate == LazyProvider.EMPTY) {
                    ValueHandler handler;
                    // The pending handler is swapped out and the delegate set under the provider's
                    // lock, then the handler runs outside it, so its work does not hold the lock.
                    synchronized (lazyProvider) {
                        handler = lazyProvider.pendingHandler;
                        lazyProvider.pendingHandler = null;
                        lazyProvider.delegate = source;
                    }
                    handler.handle(source);
                    break;
                } else {
                    Fail.illegalState("provide() can be called only once.");
                    break;
                }
            }
            case 9: {
                SetProvider setProvider = (SetProvider) target;
                ValueSource source2 = (ValueSource) argument;
                // Under the lock a source arriving before values exists is queued in
                // pendingProviders; after that its value is fetched and added at once.
                synchronized (setProvider) {
                    if (setProvider.values == null) {
                        setProvider.pendingProviders.add(source2);
                    } else {
                        setProvider.values.add(source2.get());
                    }
                }
                break;
            }

            case 10: {
                ThreadConfig threadConfig = (ThreadConfig) target;
                Runnable runnable3 = (Runnable) argument;
                // Priority and the optional StrictMode policy are set on the current thread before
                // the runnable starts, so they apply to all of its work.
                android.os.Process.setThreadPriority(threadConfig.priority);
                StrictMode.ThreadPolicy threadPolicy = threadConfig.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable3.run();
                break;
            }

            case 11: {
                Callable callable2 = (Callable) argument;
                Accumulator futureHolder = (Accumulator) target;
                try {
                    Object call = callable2.call();
                    ListenableTask pending = (ListenableTask) futureHolder.target;
                    // A null result is stored as NULL_VALUE because a null value slot means the
                    // future is not done yet.
                    Object obj2 = call == null ? FutureBase.NULL_VALUE : call;
                    // The CAS succeeds only while the slot is still null, so only the first
                    // completion is published and completes waiters; a thrown exception goes to
                    // fail instead.
                    if (FutureBase.UPDATER.casValue(pending, (Object) null, obj2)) {
                        FutureBase.complete(pending);
                    }
                } catch (Exception e4) {
                    futureHolder.fail(e4);
                }
                break;
            }
            // Kinds 12 to 15 each pass argument to one callback on target without any other step.
            case 12: {
                ((ValueConsumer) target).accept(argument);
                break;
            }

            case 13: {
                TrackUpdate trackUpdate = (TrackUpdate) argument;
                ((Listener) target).onUpdate(trackUpdate);
                break;
            }

            case 14: {
                Typeface typeface = (Typeface) argument;
                ((TypefaceReceiver) target).deliver(typeface);
                break;
            }

            case 15: {
                ((IntentHandler) target).handle((Intent) argument);
                break;
            }
            case 16: {
                ResultSupplier resultSupplier = (ResultSupplier) argument;
                TaskCompletionSource taskCompletionSource2 = (TaskCompletionSource) target;
                try {
                    // Like kind 0, but a failure is only stored in the task, not passed to
                    // ErrorHandler.
                    taskCompletionSource2.setResult(resultSupplier.produce());
                    break;
                } catch (Exception e5) {
                    taskCompletionSource2.setException(e5);
                    break;
                }
            }

            case 17: {
                Context audioContext = (Context) target;
                ConditionFlag flag = (ConditionFlag) argument;
                // The audio manager is stored in a static field before the flag opens, so a thread
                // waiting on the flag finds it already set.
                AudioManagers.audioManager = (AudioManager) audioContext.getSystemService("audio");
                flag.open();
                break;
            }
            case 18: {
                StateTransform transform = (StateTransform) argument;
                StateHolder stateHolder = (StateHolder) target;
                // The transformed state replaces the old one in this thread; a StateRunnable
                // carrying it is then posted to the holder's handler.
                Object newState = stateHolder.state = transform.apply(stateHolder.state);
                StateRunnable stateRunnable = new StateRunnable(stateHolder, newState, 1);
                HandlerWrapper handlerWrapper = (HandlerWrapper) stateHolder.handler;
                // The post happens only while the handler's looper thread is alive, so no state
                // runnable is queued to a looper whose thread has ended.
                if (handlerWrapper.handler.getLooper().getThread().isAlive()) {
                    handlerWrapper.post(stateRunnable);
                }
                break;
            }
            case 19: {
                NetworkTypeObserver networkObserver = (NetworkTypeObserver) target;
                Context context = (Context) argument;
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                // The receiver, built from the observer with code 2, is called for each
                // connectivity change broadcast.
                context.registerReceiver(new NetworkReceiver(networkObserver, 2), intentFilter);
                break;
            }
            case 20: {
                reportNetworkType();
                break;
            }

            case 21: {
                WakeLockManager wakeLockManager = (WakeLockManager) target;
                AtomicBoolean atomicBoolean = (AtomicBoolean) argument;
                ValueHolder lockHolder = wakeLockManager.holder;
                lockHolder.getClass();
                // Only when the flag is set is a new thread started to run kind 22 with the same
                // holder and flag.
                if (atomicBoolean.get()) {
                    TaskRunnable taskRunnable2 = new TaskRunnable(22, lockHolder, atomicBoolean);
                    new Thread(taskRunnable2, "ExoPlayer:WakeLockManager").start();
                }
                break;
            }
            case 22: {
                ValueHolder lockHolder2 = (ValueHolder) target;
                AtomicBoolean atomicBoolean2 = (AtomicBoolean) argument;
                // The flag is checked again under the holder's lock, and the wake lock held in the
                // holder is released only if it is still set and not null.
                synchronized (lockHolder2) {
                    if (atomicBoolean2.get()) {
                        PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) lockHolder2.value;
                        if (wakeLock != null) {
                            wakeLock.release();
                        }
                    }
                }
                break;
            }
            case 23: {
                ValueHolder controllerHolder = (ValueHolder) target;
                MediaEvent mediaEvent = (MediaEvent) argument;
                RenderController renderController = (RenderController) controllerHolder.value;
                // Passes the media event straight to the video size listener of the controller
                // held in the holder.
                renderController.videoSizeListener.onVideoSize(mediaEvent);
                break;
            }
            case 24: {
                AudioSinkHolder holder = (AudioSinkHolder) target;
                AudioTrackConfig trackConfig = (AudioTrackConfig) argument;
                Player player = holder.listener.player;
                ValueHolder.dispatch(player.audioListeners, trackConfig);
                break;
            }
            case 25: {
                AudioSinkHolder holder = (AudioSinkHolder) target;
                MediaEvent mediaEvent2 = (MediaEvent) argument;
                Player player = holder.listener.player;
                // The event is stored on the player before listeners receive it as event 25, so a
                // listener reading lastMediaEvent sees this one.
                player.lastMediaEvent = mediaEvent2;
                player.listenerSet.sendEvent(25, new MediaEventNotice(mediaEvent2));
                break;
            }
            case 26: {
                applyPlayerState();
                break;
            }
            case 27: {
                detachSource();
                break;
            }
            case 28: {
                runFirestoreTask();
                break;
            }

            default: {
                OwnerHolder holder = (OwnerHolder) target;
                SyncEvent syncEvent = (SyncEvent) argument;
                // Any kind without its own case ends here and emits the sync event through the
                // owner's emitter.
                EventEmitter emitter = (EventEmitter) holder.owner.emitter;
                emitter.emit(syncEvent);
                break;
            }
        }
    }

    /** Сбрасывает аудиоформат плеера после отключения декодера и сообщает счётчики. */
    private final void detachSource() {

        AudioSinkHolder holder = (AudioSinkHolder) target;
        DecoderCounters source = (DecoderCounters) argument;

        // Entering and leaving the counters' monitor waits for any thread holding it and, under
        // the Java memory model, makes writes made under that lock visible before the counters are
        // reported.
        synchronized (source) { /* no-op */ }

        Player player = holder.listener.player;
        EventCollector listeners = player.analytics;

        // The event time comes from the period being read, and the counters go out as event 1020;
        // the audio format is cleared only after the report.
        EventTime eventTime = listeners.eventTimeFor((PeriodId) listeners.periodTracker.readingPeriodId);
        CountersEvent event = new CountersEvent(eventTime, source, 1);
        listeners.send(eventTime, 1020, event);

        player.audioFormat = null;
    }

    /** Сохраняет аудиоформат в плеере и сообщает о нём. */
    private final void applyPlayerState() {

        AudioSinkHolder holder = (AudioSinkHolder) target;
        FormatInfo format = (FormatInfo) argument;

        Player player = holder.listener.player;
        // The format is stored before event 1017 goes out, so listeners that query the player
        // during the event see the new format.
        player.audioFormat = format;

        EventCollector listeners = player.analytics;
        FormatChangeEvent updateFn = new FormatChangeEvent(2);
        listeners.send(listeners.currentEventTime(), 1017, updateFn);
    }

    /** Определяет текущий тип сети и передаёт его наблюдателю. */
    private final void reportNetworkType() {

        NetworkReceiver networkHolder = (NetworkReceiver) target;
        Context context = (Context) argument;
        NetworkTypeObserver networkState = (NetworkTypeObserver) networkHolder.observer;

        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // The type stays 0 when there is no ConnectivityManager or reading the active network
        // throws SecurityException, since break detect skips the rest of the block.
        int networkType = 0; // unknown

        detect:
        if (cm != null) {
            NetworkInfo activeNetwork;
            try {
                activeNetwork = cm.getActiveNetworkInfo();
            } catch (SecurityException e) {
                break detect;
            }

            // No active network, or one that is not connected, is reported as 1.
            if (activeNetwork == null || !activeNetwork.isConnected()) {
                networkType = 1; // not connected
            } else {
                int transport = activeNetwork.getType();
                // Мобильные сети уточняются по подтипу, остальные — по транспорту
                if (transport != ConnectivityManager.TYPE_MOBILE
                        && transport != ConnectivityManager.TYPE_MOBILE_DUN
                        && transport != ConnectivityManager.TYPE_MOBILE_HIPRI) {
                    switch (transport) {
                        // Non-mobile transports map as Wi-Fi 2, WiMAX 5, Ethernet 7 and anything
                        // else 8.
                        case ConnectivityManager.TYPE_WIFI:     networkType = 2; break;
                        case ConnectivityManager.TYPE_WIMAX:    networkType = 5; break;
                        case ConnectivityManager.TYPE_ETHERNET: networkType = 7; break;
                        default:                                networkType = 8; break;
                    }
                } else {
                    switch (activeNetwork.getSubtype()) {
                        // Mobile subtypes 1 and 2 give 3; 3 to 12, 14, 15 and 17 give 4; 13 gives
                        // 5; 18 gives 2; any subtype not listed gives 6.
                        case 1:
                        case 2:
                            networkType = 3; break;
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 14:
                        case 15:
                        case 17:
                            networkType = 4; break;
                        case 13:
                            networkType = 5; break;
                        case 18:
                            networkType = 2; break;
                        case 20:
                            // Subtype 20 gives 9 only on SDK 29 and above; below that the type
                            // stays 0.
                            if (Build.VERSION.SDK_INT >= 29) {
                                networkType = 9;
                            }
                            break;
                        default:
                            networkType = 6;
                            break;
                    }
                }
            }
        }

        // SDK 31+: тип мобильной сети уточняется через TelephonyCallback
        if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
            try {
                TelephonyManager tm = (TelephonyManager)
                        context.getSystemService(Context.TELEPHONY_SERVICE);
                // A null TelephonyManager throws NullPointerException here, which the
                // RuntimeException catch handles by reporting 5.
                tm.getClass();
                // Регистрируем колбэк и сразу отписываемся
                DisplayInfoCallback callback = new DisplayInfoCallback(networkState);
                // On this path networkType is not passed to the observer directly; the only update
                // made here is from the catch, which reports 5 when the callback cannot be
                // registered.
                tm.registerTelephonyCallback(networkState.executor, callback);
                tm.unregisterTelephonyCallback(callback);
            } catch (RuntimeException e) {
                networkState.updateNetworkType(5);
            }
        } else {
            // Every other combination of SDK level and detected type is passed to the observer as
            // computed, 0 included.
            networkState.updateNetworkType(networkType);
        }
    }

    /**
     * Выполняет FirestoreWriter.write и завершает TaskCompletionSource:
     * setResult(null) при успехе, setException при ошибке.
     */
    private void runFirestoreTask() {
        FirebaseFirestore firestore = (FirebaseFirestore) argument;
        TaskCompletionSource taskCompletion = (TaskCompletionSource) target;
        try {
            // Only SyncException is turned into a task failure; other exceptions leave this method
            // with the task source still incomplete.
            FirestoreWriter.write(
                    firestore.context,
                    firestore.path,
                    firestore.data);
            taskCompletion.setResult(null);
        } catch (SyncException e) {
            taskCompletion.setException(e);
        }
    }
}
