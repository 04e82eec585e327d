/*
 * Robolectric tests of the plugin jobs that TaskRunnable runs by kind. Kind 1 initialises a
 * Firebase app, 2 answers aggregate requests, 3 executes a pipeline, 4 reads a named query and 5
 * runs a remote aggregation. Each test uses the Firestore instance for a fresh app name, which the
 * @Before seeds with five documents in the in-memory backend. Jobs that block on Tasks run on a
 * separate thread via offMain. Results arrive either in a Reply or in a TaskCompletionSource's
 * Task.
 */
package app.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import collections.AggregateList;
import firebasecore.CorePluginHost;
import firebasecore.InitializeResponse;
import firebasecore.PluginAppOptions;
import firebasecore.PluginResult;
import firestore.AggregateFieldBase;
import firestore.AggregateQueryRef;
import firestore.AverageField;
import firestore.CountField;
import firestore.ErrorCode;
import firestore.FirestoreError;
import firestore.FirestoreInstance;
import firestore.QueryRef;
import firestore.ServerTimestampBehavior;
import firestore.SumField;
import pigeon.AggregateKind;
import pigeon.AggregateQueryMessage;
import pigeon.AggregateResultMessage;
import pigeon.AggregateSourceValue;
import pigeon.AppRef;
import pigeon.FirestorePluginRegistry;
import pigeon.GetOptionsMessage;
import pigeon.PipelineResultMessage;
import pigeon.PipelineSnapshotMessage;
import pigeon.QuerySnapshotMessage;
import querycore.AggregateRunner;
import querycore.CoreQuery;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginJobsTest {
    private final AppRef app = new AppRef();
    private FirestoreInstance firestore;

    /**
     * Keeps the last success value or error and never clears either, so each call gets a new
     * Reply.
     */
    static final class Reply implements PluginResult {
        Object value;
        Throwable error;

        @Override
        public void success(Object result) {
            value = result;
        }

        @Override
        public void error(Throwable e) {
            error = e;
        }
    }

    @Before
    public void documents() {
        // A nanoTime suffix gives each test its own registry Firestore. It also gives a name the
        // static app registry has not seen, since that registry rejects a name used before.
        app.appName = "app-" + System.nanoTime();
        firestore = FirestorePluginRegistry.getFirestore(app);
        firestore.backend.set("cities/a", Map.<String, Object>of("pop", 10));
        firestore.backend.set("cities/b", Map.<String, Object>of("pop", 20));
        // The cities documents carry pop 10, 20 and 30. Only cities/c has a name field, and no
        // document has area.
        firestore.backend.set("cities/c", Map.<String, Object>of("pop", 30, "name", "C"));
        // This document sits in a subcollection under cities/c, and towns/t is in another
        // collection. Queries on "cities" must leave both out, which the sum of 60 confirms.
        firestore.backend.set("cities/c/streets/s", Map.<String, Object>of("pop", 1));
        firestore.backend.set("towns/t", Map.<String, Object>of("pop", 99));
    }

    /** Runs the job on another thread, as the plugins do: Tasks.await refuses the main thread. */
    private static void offMain(Runnable job) throws InterruptedException {
        Thread thread = new Thread(job);
        thread.start();
        // join makes the call synchronous for the test. An exception thrown inside the thread goes
        // to its uncaught handler and never reaches the test.
        thread.join();
    }

    /**
     * Waits off the main thread for up to 10 seconds and swallows any failure, so the caller then
     * reads the settled task's result or exception.
     */
    private static <T> Task<T> settled(Task<T> task) throws InterruptedException {
        offMain(() -> {
            try {
                Tasks.await(task, 10, TimeUnit.SECONDS);
            } catch (Exception ignored) {
            }
        });
        return task;
    }

    /**
     * COUNT requests pass a null field.
     */
    private static AggregateQueryMessage ask(AggregateKind type, String field) {
        AggregateQueryMessage message = new AggregateQueryMessage();
        message.type = type;
        message.field = field;
        return message;
    }

    private static AggregateList fields(AggregateFieldBase... fields) {
        AggregateList list = new AggregateList();
        list.addAll(Arrays.asList(fields));
        return list;
    }

    /**
     * The first initialisation replies with the name, the options as given and the auth domain
     * recorded for that name. A second initialisation under the same name fails with
     * IllegalStateException. An empty appId under a new name fails with IllegalArgumentException.
     */
    @Test
    public void initializesAppOnce() throws Exception {
        CorePluginHost host = new CorePluginHost(RuntimeEnvironment.getApplication());
        PluginAppOptions options = new PluginAppOptions();
        options.apiKey = "key";
        options.appId = "1:app";
        options.authDomain = "demo.example";
        TaskCompletionSource<Object> first = new TaskCompletionSource<>();
        offMain(new TaskRunnable(host, options, app.appName, first, 1));
        // The result can be read at once because offMain has joined the worker thread.
        InitializeResponse response = (InitializeResponse) first.getTask().getResult();
        assertEquals(app.appName, response.name);
        assertEquals("key", response.options.apiKey);
        assertEquals("1:app", response.options.appId);
        assertEquals("demo.example", response.authDomain);
        TaskCompletionSource<Object> again = new TaskCompletionSource<>();
        offMain(new TaskRunnable(host, options, app.appName, again, 1));
        assertTrue(again.getTask().getException() instanceof IllegalStateException);
        options.appId = "";
        TaskCompletionSource<Object> noAppId = new TaskCompletionSource<>();
        offMain(new TaskRunnable(host, options, app.appName + "-2", noAppId, 1));
        assertTrue(noAppId.getTask().getException() instanceof IllegalArgumentException);
    }

    /**
     * Results follow the order of the request list, not the field list. AVERAGE of pop is (10 + 20
     * + 30) / 3 = 20, COUNT is 3 with a null field, and SUM of pop is 60. AVERAGE of area is null
     * because no document has area. A SUM request over area instead reports a NullPointerException
     * through error.
     */
    @Test
    public void aggregatesInRequestOrder() throws Exception {
        AggregateQueryRef query = new AggregateQueryRef(new AggregateRunner(firestore), new CoreQuery("cities", List.of()),
                fields(new CountField(), new SumField("pop", "sum"), new AverageField("pop", "average"), new AverageField("area", "average")));
        Reply reply = new Reply();
        offMain(new TaskRunnable(query, AggregateSourceValue.SERVER,
                Arrays.asList(ask(AggregateKind.AVERAGE, "pop"), ask(AggregateKind.COUNT, null), ask(AggregateKind.SUM, "pop"), ask(AggregateKind.AVERAGE, "area")), reply, 2));
        List<AggregateResultMessage> results = (List<AggregateResultMessage>) reply.value;
        assertEquals(AggregateKind.AVERAGE, results.get(0).type);
        assertEquals(20.0, results.get(0).value, 0);
        assertEquals(3.0, results.get(1).value, 0);
        assertNull(results.get(1).field);
        assertEquals(60.0, results.get(2).value, 0);
        assertNull(results.get(3).value);
        Reply missingSum = new Reply();
        offMain(new TaskRunnable(query, AggregateSourceValue.SERVER, List.of(ask(AggregateKind.SUM, "area")), missingSum, 2));
        assertTrue(missingSum.error instanceof NullPointerException);
    }

    /**
     * The duplicated sum field appears once, under "sum_pop", as a double of 60.0, and the count
     * comes back as a long of 3. The job runs on the test thread, and only the wait is moved off
     * it. With the network disabled, the task fails with UNAVAILABLE and the query's target stays
     * null.
     */
    @Test
    public void remoteAggregationRestoresAliases() throws Exception {
        AggregateRunner runner = new AggregateRunner(firestore);
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        new TaskRunnable(runner, new CoreQuery("cities", List.of()),
                fields(new SumField("pop", "sum"), new CountField(), new SumField("pop", "sum")), source, 5).run();
        assertEquals(Map.of("sum_pop", 60.0, "count", 3L), settled(source.getTask()).getResult());
        runner.client.remote.networkEnabled = false;
        CoreQuery offline = new CoreQuery("cities", List.of());
        TaskCompletionSource<Object> failed = new TaskCompletionSource<>();
        new TaskRunnable(runner, offline, fields(new CountField()), failed, 5).run();
        assertEquals(ErrorCode.UNAVAILABLE, ((FirestoreError) settled(failed.getTask()).getException()).code);
        assertNull(offline.target);
    }

    @Test
    public void pipelineGivesRows() {
        Reply reply = new Reply();
        new TaskRunnable(app, List.of(Map.of("stage", "collection", "path", "cities"), Map.of("stage", "limit", "limit", 2)), Map.of(), reply, 3).run();
        PipelineSnapshotMessage snapshot = (PipelineSnapshotMessage) reply.value;
        assertEquals(2, snapshot.results.size());
        PipelineResultMessage row = snapshot.results.get(1);
        assertEquals("cities/b", row.path);
        firestore.PipelineRow stored = firestore.backend.collection("cities").get(1);
        assertEquals(stored.createTime.millis, (long) row.createTime);
        assertEquals(stored.updateTime.millis, (long) row.updateTime);
        assertEquals(Map.of("pop", 20), row.data);
        assertTrue(snapshot.executionTime > 0);
        Reply unknown = new Reply();
        new TaskRunnable(app, List.of(Map.of("stage", "where")), Map.of(), unknown, 3).run();
        assertTrue(unknown.error instanceof IllegalArgumentException);
    }

    /**
     * With "cities" registered as a named query, a cache read lists cities/a, b and c in order,
     * leaves out the subcollection document and returns the full data of c. The string options
     * become isFromCache true and the ESTIMATE behaviour. An unregistered name fails with a "Named
     * query has not been found" message.
     */
    @Test
    public void namedQueryReadsWithOptions() throws Exception {
        firestore.namedQueries.put("cities", new QueryRef(firestore.backend, "cities"));
        GetOptionsMessage options = new GetOptionsMessage();
        options.source = "cache";
        options.serverTimestampBehavior = "estimate";
        Reply reply = new Reply();
        offMain(new TaskRunnable(app, "cities", reply, options, 4));
        QuerySnapshotMessage snapshot = (QuerySnapshotMessage) reply.value;
        assertEquals(List.of("cities/a", "cities/b", "cities/c"), List.copyOf(snapshot.documents.keySet()));
        assertEquals(Map.of("pop", 30, "name", "C"), snapshot.documents.get("cities/c"));
        assertTrue(snapshot.isFromCache);
        assertEquals(ServerTimestampBehavior.ESTIMATE, snapshot.serverTimestampBehavior);
        Reply unknown = new Reply();
        offMain(new TaskRunnable(app, "towns", unknown, options, 4));
        assertTrue(unknown.error.getMessage().startsWith("Named query has not been found"));
    }
}
