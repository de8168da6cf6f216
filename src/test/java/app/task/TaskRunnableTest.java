/*
 * Tests TaskRunnable's dispatch by kind: each test builds a target and an argument, runs the
 * runnable directly, on a new thread or through the main looper, and checks the effect. The kinds
 * cover completing tasks, returning permits, thread setup, provider hand-off, publishing state,
 * reporting network type, wake locks, audio and analytics events, file writes and sync events. got
 * collects whatever the callbacks receive, boom is checked by identity, and sink plus player form
 * the chain that post wires up for kinds 24 to 27.
 */
package app.task;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import analytics.*;
import android.app.Activity;
import android.content.*;
import android.graphics.Typeface;
import android.net.*;
import android.os.*;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;
import audio.AudioManagers;
import builders.Accumulator;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.FirebaseFirestore;
import common.*;
import components.*;
import executors.*;
import fonts.TypefaceReceiver;
import holders.ValueHolder;
import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicBoolean;
import listeners.*;
import media.Listener;
import media.PeriodId;
import messaging.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import pigeon.ProxyRegistrar;
import player.*;
import plugin.ValueCodec;
import provider.ValueSource;
import render.RenderController;
import state.StateHolder;
import sync.*;
import tracks.TrackUpdate;
import util.*;
import webview.*;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> got = new ArrayList<>();
    private final IOException boom = new IOException();
    private final AudioSinkHolder sink = new AudioSinkHolder();
    private final Player player = new Player();

    /**
     * Runs synchronously on the calling thread, so effects are visible as soon as it returns.
     */
    private static void run(int kind, Object target, Object argument) {
        new TaskRunnable(kind, target, argument).run();
    }

    /**
     * Drains the main looper so that posted work and broadcasts run before the asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The sink's handler and listener must point at the main looper and the shared player before
     * the task runs, or the player-side effects land elsewhere.
     */
    private void post(Runnable task) {
        sink.handler = new Handler(Looper.getMainLooper());
        sink.listener = new AudioSinkHolder.Listener();
        sink.listener.player = player;
        sink.handler.post(task);
        idle();
    }

    /**
     * The source is the target, and the task is read after run returns, so it is already complete.
     */
    private static Task<Object> done(int kind, Object argument) {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        run(kind, source, argument);
        return source.getTask();
    }

    @Test
    public void callableAndSupplierCompleteTask() {
        // Kind 0 puts the Callable's result or exception into the task and logs the failure under
        // ErrorHandler; kind 16 does the same for ResultSupplier but does not log, so the log
        // count stays at one.
        assertEquals("v", done(0, (Callable<Object>) () -> "v").getResult());
        assertSame(boom, done(0, (Callable<Object>) () -> { throw boom; }).getException());
        assertSame(boom, ShadowLog.getLogsForTag("ErrorHandler").get(0).throwable);
        assertEquals("s", done(16, (ResultSupplier) () -> "s").getResult());
        assertSame(boom, done(16, (ResultSupplier) () -> { throw boom; }).getException());
        assertEquals(1, ShadowLog.getLogsForTag("ErrorHandler").size());
    }

    @Test
    public void permitIsReleasedEvenOnThrow() {
        // Both start with no permits, so each of the four runs, including the two that throw,
        // returns exactly one permit: 2 each.
        SemaphoreLimiter limiter = new SemaphoreLimiter(0);
        SerialQueue queue = new SerialQueue();
        queue.permits.drainPermits();
        Runnable fails = () -> { throw new IllegalStateException(); };
        run(1, (Runnable) () -> got.add(1), limiter);
        run(3, queue, (Runnable) () -> got.add(3));
        assertThrows(IllegalStateException.class, () -> run(1, fails, limiter));
        assertThrows(IllegalStateException.class, () -> run(3, queue, fails));
        assertEquals(List.of(1, 3), got);
        assertEquals(2, limiter.semaphore.availablePermits());
        assertEquals(2, queue.permits.availablePermits());
    }

    @Test
    public void startTimeIsSetBeforeRun() {
        TrackedExecutor executor = new TrackedExecutor();
        // Kind 2 records the start time before calling the runnable, so the value captured inside
        // is already positive.
        run(2, executor, (Runnable) () -> got.add(executor.lastStartTime));
        assertTrue((long) got.get(0) > 0);
    }

    @Test
    public void postMessageGoesThroughMessenger() {
        ProxyRegistrar registrar = new ProxyRegistrar();
        registrar.instanceManager = new InstanceManager();
        ChannelInstance channel = new ChannelInstance();
        channel.api = new ChannelApi();
        channel.api.registrar = registrar;
        ValueCodec codec = registrar.codec();
        registrar.messenger = (name, message, reply) -> {
            got.addAll(List.of(name, codec.decode(message)));
            reply.accept(codec.encode(Arrays.asList(null, "m")));
        };
        // While the channel is not registered with the instance manager, kind 4 sends nothing.
        TaskRunnable task = new TaskRunnable(4, channel, "hi");
        task.run();
        assertTrue(got.isEmpty());
        // Registering gives the id that the next send carries, along with "hi", on the postMessage
        // channel.
        long id = registrar.instanceManager.add(channel);
        // l2_2's f gets the decoded reply; a reply without a code throws.
        assertThrows(NullPointerException.class, task::run);
        assertEquals(List.of("dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage",
                List.of(id, "hi")), got);
    }

    @Test
    public void endsTransitionOfGivenView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        View child = new View(activity);
        parent.addView(child);
        activity.setContentView(parent);
        // startViewTransition keeps the removed child attached until kind 6 ends its transition.
        parent.startViewTransition(child);
        parent.removeView(child);
        assertTrue(child.isAttachedToWindow());
        run(6, parent, child);
        assertFalse(child.isAttachedToWindow());
    }

    @Test
    public void jobFinishesWithoutReschedule() {
        JobInfoSchedulerService service = Robolectric.buildService(JobInfoSchedulerService.class).get();
        // onStartJob returns true and finishes the job once the looper drains, asking for no
        // reschedule.
        assertTrue(service.onStartJob(null));
        idle();
        assertTrue(shadowOf(service).getIsJobFinished());
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
    }

    @Test
    public void provideHandsSourceOverOnce() {
        LazyProvider provider = new LazyProvider();
        ValueSource source = () -> "v";
        LazyProvider unawaited = new LazyProvider();
        // Kind 8 stores the source as the delegate even when no handler is waiting.
        run(8, unawaited, source);
        assertSame(source, unawaited.delegate);
        // A waiting handler receives the source once; a second provide on the same provider
        // throws.
        provider.pendingHandler = got::add;
        run(8, provider, source);
        assertEquals(List.of(source), got);
        assertSame(source, provider.delegate);
        assertEquals("provide() can be called only once.",
                assertThrows(IllegalStateException.class, () -> run(8, provider, source)).getMessage());
    }

    @Test
    public void setProviderQueuesUntilResolved() {
        SetProvider provider = new SetProvider();
        ValueSource source = () -> "v";
        // While values is null the source is queued; once values exists, the source's value "v" is
        // added instead.
        run(9, provider, source);
        assertEquals(Set.of(source), provider.pendingProviders);
        provider.values = new HashSet<>();
        run(9, provider, source);
        assertEquals(Set.of("v"), provider.values);
    }

    @Test
    public void threadGetsPriorityAndPolicy() throws Exception {
        ThreadConfig config = new ThreadConfig();
        config.priority = Process.THREAD_PRIORITY_BACKGROUND;
        config.threadPolicy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().penaltyLog().build();
        // Kind 10 applies the priority and the policy on the running thread before calling the
        // runnable.
        Thread thread = new Thread(new TaskRunnable(10, config, (Runnable) () -> {
            got.add(Process.getThreadPriority(Process.myTid()));
            // A nested run with a fresh config leaves the outer policy in place, so the inner
            // runnable still sees it.
            run(10, new ThreadConfig(), (Runnable) () -> got.add(StrictMode.getThreadPolicy().toString()));
        }));
        thread.start();
        thread.join();
        assertEquals(List.of(Process.THREAD_PRIORITY_BACKGROUND, config.threadPolicy.toString()), got);
    }

    @Test
    public void callableCompletesTheFuture() throws Exception {
        Callable<Object> fails = () -> { throw boom; };
        Accumulator holder = new Accumulator(1);
        ListenableTask future = new ListenableTask();
        holder.target = future;
        // Kind 11 completes the holder's future with the Callable's result; get blocks until that
        // thread has done so.
        new Thread(new TaskRunnable(11, holder, (Callable<Object>) () -> null)).start();
        assertNull(future.get());
        // Once the future is complete, later results and failures do not change it.
        run(11, holder, (Callable<Object>) () -> "late");
        run(11, holder, fails);
        assertNull(future.get());
        holder.target = future = new ListenableTask();
        // A fresh future takes the failure, which get wraps in ExecutionException.
        run(11, holder, fails);
        assertSame(boom, assertThrows(ExecutionException.class, future::get).getCause());
    }

    @Test
    public void handOffsReachTheirReceivers() {
        TrackUpdate update = new TrackUpdate();
        Intent intent = new Intent("x");
        // Kinds 12 to 15 pass the argument straight to the matching receiver type.
        run(12, (ValueConsumer) got::add, "v");
        run(13, (Listener) got::add, update);
        run(14, (TypefaceReceiver) got::add, Typeface.DEFAULT);
        run(15, (IntentHandler) got::add, intent);
        assertEquals(List.of("v", update, Typeface.DEFAULT, intent), got);
    }

    @Test
    public void audioManagerIsSetBeforeFlagOpens() throws Exception {
        ConditionFlag flag = new ConditionFlag();
        // Kind 17 sets the shared audio manager before opening the flag, so block returning proves
        // it is set.
        new Thread(new TaskRunnable(17, context, flag)).start();
        flag.block();
        assertSame(context.getSystemService(Context.AUDIO_SERVICE), AudioManagers.audioManager);
    }

    @Test
    public void newStateIsPublishedOnHandler() throws Exception {
        StateHolder holder = new StateHolder();
        holder.state = 1;
        holder.handler = new HandlerWrapper(new Handler(Looper.getMainLooper()));
        holder.listener = got::add;
        StateTransform plusOne = state -> (int) state + 1;
        // Kind 18 applies the transform and posts the new state, so the listener sees 2 only after
        // idle.
        run(18, holder, plusOne);
        assertTrue(got.isEmpty());
        idle();
        assertEquals(List.of(2), got);
        Looper[] ended = new Looper[1];
        // The thread prepares a looper but never loops it and then ends.
        Thread thread = new Thread(() -> { Looper.prepare(); ended[0] = Looper.myLooper(); });
        thread.start();
        thread.join();
        holder.handler = new HandlerWrapper(new Handler(ended[0]));
        // With that looper, the state still becomes 3 and nothing stays queued on it.
        run(18, holder, plusOne);
        assertEquals(3, holder.state);
        assertTrue(ended[0].getQueue().isIdle());
    }

    private static NetworkInfo network(int type, int subtype) {
        // A connected NetworkInfo of the given type and subtype.
        return ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED);
    }

    @Test
    public void connectivityChangeReportsNetworkType() {
        // Runnable::run makes the observer's executor run inline, so each report arrives during
        // idle.
        NetworkTypeObserver observer = new NetworkTypeObserver(Runnable::run);
        observer.listeners.add(got::add);
        // Kind 19 registers the observer for connectivity broadcasts on the context.
        run(19, observer, context);
        ShadowConnectivityManager cm = shadowOf(context.getSystemService(ConnectivityManager.class));
        shadowOf(context.getSystemService(TelephonyManager.class)).setTelephonyDisplayInfo(
                ShadowTelephonyManager.createTelephonyDisplayInfo(13, 3));
        // Wi-Fi, none, Ethernet, mobile EDGE, UMTS, NR, LTE (shown as NR NSA)
        for (NetworkInfo info : new NetworkInfo[] {network(1, 0), null, network(9, 0),
                network(0, 2), network(0, 3), network(0, 20), network(0, 13)}) {
            cm.setActiveNetworkInfo(info);
            context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            idle();
        }
        // One report per broadcast, in the order of the networks above.
        assertEquals(List.of(2, 1, 7, 3, 4, 9, 10), got);
    }

    @Test
    public void wakeLockIsReleasedOnlyWhileFlagged() throws Exception {
        PowerManager.WakeLock lock = context.getSystemService(PowerManager.class)
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "t");
        lock.acquire();
        WakeLockManager manager = new WakeLockManager();
        manager.holder.value = lock;
        // With the flag false, neither kind 21 nor kind 22 releases the lock.
        run(21, manager, new AtomicBoolean(false));
        run(22, manager.holder, new AtomicBoolean(false));
        assertTrue(lock.isHeld());
        run(21, manager, new AtomicBoolean(true));
        // Release may happen off this thread, so poll for up to 200 × 10 ms.
        for (int i = 0; i < 200 && lock.isHeld(); i++) {
            Thread.sleep(10);
        }
        assertFalse(lock.isHeld());
    }

    @Test
    public void videoSizeReachesRenderController() {
        RenderController controller = new RenderController();
        controller.videoSizeListener = got::add;
        ValueHolder holder = new ValueHolder();
        holder.value = controller;
        // Kind 23 hands the event to the controller kept in the holder; its listener is called
        // exactly once.
        run(23, holder, new MediaEvent());
        assertEquals(1, got.size());
    }

    @Test
    public void eachAudioListenerGetsTrackConfig() {
        // The same listener twice shows that kind 24 calls every entry, duplicates included.
        player.audioListeners.addAll(List.of(got::add, got::add));
        AudioTrackConfig config = new AudioTrackConfig();
        post(new TaskRunnable(24, sink, config));
        assertEquals(List.of(config, config), got);
    }

    @Test
    public void playerKeepsAndSendsMediaEvent() {
        player.listenerSet.listeners.add((t, id, e) ->
                got.addAll(List.of(id, ((MediaEventNotice) e).event, player.lastMediaEvent)));
        MediaEvent event = new MediaEvent();
        // Kind 25 stores the event as the player's last event before notifying, so the listener
        // reads it back with id 25.
        post(new TaskRunnable(25, sink, event));
        assertEquals(List.of(25, event, event), got);
    }

    @Test
    public void audioFormatIsSetThenReported() {
        player.analytics.listeners.add((t, id, e) -> got.addAll(List.of(id, t.realtimeMs, player.audioFormat)));
        FormatInfo format = new FormatInfo();
        // This constructor sets the player's audio format before reporting event 1017, stamped
        // with the current elapsed real time.
        post(new TaskRunnable(sink, format, new ReuseEvaluation()));
        assertEquals(List.of(1017, SystemClock.elapsedRealtime(), format), got);
    }

    @Test
    public void countersAreReportedThenFormatCleared() {
        PeriodId reading = new PeriodId();
        player.analytics.periodTracker.readingPeriodId = reading;
        player.audioFormat = new FormatInfo();
        player.analytics.listeners.add((t, id, e) -> got.addAll(
                List.of(id, t.periodId, ((CountersEvent) e).counters, player.audioFormat != null)));
        DecoderCounters counters = new DecoderCounters();
        // Kind 27 reports the counters as event 1020 with the reading period while the format is
        // still set, then clears the format.
        post(new TaskRunnable(27, sink, counters));
        assertEquals(List.of(1020, reading, counters, true), got);
        assertNull(player.audioFormat);
    }

    @Test
    public void firestoreWriteCompletesTheTask() throws Exception {
        FirebaseFirestore store = new FirebaseFirestore();
        store.context = context;
        store.path = "users/ada";
        store.data = Map.of("n", 1);
        // Kind 28 writes the data as JSON under files/firestore/<path> and completes the task with
        // null.
        assertNull(done(28, store).getResult());
        assertEquals("{\"n\":1}", Files.readString(new File(context.getFilesDir(), "firestore/" + store.path).toPath()));
        store.path = "users/ada/x";
        // A three-segment path fails the task with SyncException.
        assertTrue(done(28, store).getException() instanceof SyncException);
    }

    @Test
    public void otherKindsEmitSyncEvent() {
        OwnerHolder holder = new OwnerHolder();
        holder.owner = new OwnerHolder.Owner();
        holder.owner.emitter = got::add;
        SyncEvent event = new SyncEvent();
        // Kind 29 passes the event to the owner's emitter.
        run(29, holder, event);
        assertEquals(List.of(event), got);
    }
}
