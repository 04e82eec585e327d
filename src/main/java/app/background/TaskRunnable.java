/*
 * Runs one of six background jobs chosen by taskType, casting target and the three arg fields to
 * whatever that job expects. One job swaps overlay animations for a pulsing image. The others
 * serve Firebase and Firestore calls: initializing an app from plugin options, turning an
 * aggregate snapshot into result messages, running a pipeline, fetching a named query, and
 * building and sending a RunAggregationQuery request. Results and errors go back through a
 * TaskCompletionSource or a PluginResult handed in with the job.
 */
package app.background;

import rpc.RpcMethod;

import com.google.android.gms.common.internal.Preconditions;

import firestoreproto.AggregationProto;
import firestoreproto.AverageProto;
import firestoreproto.CountProto;
import firestoreproto.FieldReferenceProto;
import firestoreproto.FirestoreSupport;
import firestoreproto.QueryTargetProto;
import firestoreproto.RunAggregationQueryRequestProto;
import firestoreproto.RunAggregationQueryResponseProto;
import firestoreproto.StructuredAggregationQueryProto;
import firestoreproto.StructuredQueryProto;
import firestoreproto.SumProto;

import collections.AggregateList;

import com.google.android.gms.tasks.Task;
import tasks.ResultExecutors;
import com.google.android.gms.tasks.TaskCompletionSource;

import firebase.AppInstance;
import firebase.AppOptions;
import firebase.ServerTime;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import pigeon.AggregateKind;
import pigeon.AggregateQueryMessage;
import pigeon.AggregateResultMessage;
import pigeon.AggregateSourceValue;
import pigeon.AppRef;
import pigeon.FirestorePluginRegistry;
import pigeon.GetOptionsMessage;
import pigeon.PipelineResultMessage;
import pigeon.PipelineSnapshotMessage;

import com.airbnb.lottie.LottieAnimationView;
import com.google.protobuf.B_2;

import grpcsupport.CallProvider;

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;

import firestore.AggregateFieldBase;
import firestore.AggregateQueryRef;
import firestore.AggregateSnapshot;
import firestore.AverageField;
import firestore.CallbackAdapter;
import firestore.CountField;
import firestore.DocRef;
import firestore.ErrorCode;
import firestore.FieldPathParser;
import firestore.FirestoreError;
import firestore.PipelineOutput;
import firestore.PipelineRow;
import firestore.QueryRef;
import firestore.QueryResult;
import firestore.SumField;

import app.session.PipelineRunner;

import navigation.ScreenNavigator;

import rpcsetup.MethodDescriptorBuilder;

import rpctypes.RpcMethodType;

import protomarshal.ProtoMarshaller;

import callbacks.IndexedContinuation;

import workers.WorkerQueue;

import querycore.AggregateRunner;
import querycore.CoreQuery;
import querycore.QueryTarget;
import querycore.ResultForwarder;

import remote.DatastoreClient;
import remote.RemoteConnection;
import remote.RpcConnection;

import serialization.ProtoSerializer;

import executors.InlineExecutor;

import firebasecore.AppInitTask;
import firebasecore.CorePluginHost;
import firebasecore.InitializeResponse;
import firebasecore.PluginAppOptions;
import firebasecore.PluginResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class TaskRunnable implements Runnable {
    /**
     * Picks the job in run: 0 to 4 select the named cases, and any other value runs the
     * aggregation request.
     */
    public final int taskType;
    public final Object target;
    /**
     * The meaning and type of target and the args depend on taskType; a mismatch fails with a
     * ClassCastException in run.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public TaskRunnable(Object target, Object arg1, Object arg2, Object arg3, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        Task resultFromServer;
        // Set only by the pipeline job, to the execution time in epoch milliseconds.
        Long l = null;
        switch (this.taskType) {
            case 0:
                LottieAnimationView celebration = (LottieAnimationView) this.target;
                LottieAnimationView typing = (LottieAnimationView) this.arg1;
                ImageView cake = (ImageView) this.arg2;
                OverlayBinder overlayBinder = (OverlayBinder) this.arg3;
                // Both animations are stopped and hidden before the cake is shown.
                celebration.cancelAnimation();
                celebration.setVisibility(View.GONE);
                typing.cancelAnimation();
                typing.setVisibility(View.GONE);
                cake.setVisibility(View.VISIBLE);
                // Any earlier pulse stored on the binder is cancelled first, so only one animator
                // drives the image.
                ObjectAnimator objectAnimator = (ObjectAnimator) overlayBinder.animator;
                if (objectAnimator != null) {
                    objectAnimator.cancel();
                }
                // Scales the image between 100% and 108% over 450 ms each way, reversing forever,
                // until a later run cancels it through the binder.
                ObjectAnimator newAnimator = ObjectAnimator.ofPropertyValuesHolder(cake, PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 1.08f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 1.08f));
                newAnimator.setDuration(450L);
                newAnimator.setRepeatCount(ValueAnimator.INFINITE);
                newAnimator.setRepeatMode(ValueAnimator.REVERSE);
                newAnimator.start();
                overlayBinder.animator = newAnimator;
                overlayBinder.pendingTask = null;
                return;
            case 1:
                CorePluginHost pluginHost = (CorePluginHost) this.target;
                PluginAppOptions pluginOptions = (PluginAppOptions) this.arg1;
                String appName = (String) this.arg2;
                TaskCompletionSource resultSource = (TaskCompletionSource) this.arg3;
                pluginHost.getClass();
                try {
                    String apiKey = pluginOptions.apiKey;
                    // A missing or empty API key or app id throws here, and the catch below hands
                    // that to resultSource.
                    Preconditions.checkNotEmpty(apiKey, "ApiKey must be set.");
                    String appId = pluginOptions.appId;
                    Preconditions.checkNotEmpty(appId, "ApplicationId must be set.");
                    AppOptions appOptions = new AppOptions(appId, apiKey, pluginOptions.databaseUrl, pluginOptions.trackingId, pluginOptions.messagingSenderId, pluginOptions.storageBucket, pluginOptions.measurementId, pluginOptions.projectId);
                    try {
                        Looper.prepare();
                    } catch (Exception ignored) {
                        // This thread may already have a looper.
                    }
                    String authDomain = pluginOptions.authDomain;
                    if (authDomain != null) {
                        // The auth domain is stored per app name in a static map on the host
                        // class; with no domain, nothing is written and any earlier entry for that
                        // name stays.
                        CorePluginHost.authDomains.put(appName, authDomain);
                    }
                    AppInstance app = AppInstance.initialize(appOptions, pluginHost.context, appName);
                    TaskCompletionSource initSource = new TaskCompletionSource();
                    // App setup finishes on the cached thread pool; this thread waits for that
                    // task and passes its response on, and any failure reaches resultSource
                    // through the catch.
                    FlutterFirebasePlugin.cachedThreadPool.execute(new AppInitTask(pluginHost, app, initSource));
                    resultSource.setResult((InitializeResponse) FirestoreSupport.await(initSource.getTask()));
                    return;
                } catch (Exception e) {
                    resultSource.setException(e);
                    return;
                }
            case 2:
                AggregateQueryRef aggregateQuery = (AggregateQueryRef) this.target;
                AggregateSourceValue aggregateSource = (AggregateSourceValue) this.arg1;
                List<AggregateQueryMessage> aggregations = (List) this.arg2;
                PluginResult result = (PluginResult) this.arg3;
                try {
                    // Only the first AggregateSource value is served; any other falls to the
                    // IllegalArgumentException below, which is reported like every other error
                    // here.
                    if (aggregateSource.ordinal() == 0) {
                        AggregateSnapshot snapshot = (AggregateSnapshot) FirestoreSupport.await(aggregateQuery.get());
                        // Holds one message per requested aggregation whose kind ordinal is 0
                        // (sent as count), 1 (sum) or 2 (average), in request order; any other
                        // ordinal adds nothing.
                        ArrayList arrayList = new ArrayList();
                        for (AggregateQueryMessage aggregation : aggregations) {
                            int ordinal = aggregation.type.ordinal();
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal == 2) {
                                        AggregateKind kind = AggregateKind.AVERAGE;
                                        String field = aggregation.field;
                                        // The average is looked up under the alias "average" for
                                        // the parsed field and may be null, which is passed on as
                                        // a null value.
                                        Number number = (Number) snapshot.getNumber(new AverageField(FieldPathParser.parse(field), "average"));
                                        Double average = number != null ? Double.valueOf(number.doubleValue()) : null;
                                        AggregateResultMessage response = new AggregateResultMessage();
                                        response.type = kind;
                                        response.field = field;
                                        response.value = average;
                                        arrayList.add(response);
                                    }
                                } else {
                                    AggregateKind kind = AggregateKind.SUM;
                                    String field = aggregation.field;
                                    // The sum is read under the alias "sum"; a null sum throws
                                    // here, so the whole request is reported as an error and no
                                    // partial list is sent.
                                    Object value = snapshot.get(new SumField(FieldPathParser.parse(field), "sum"));
                                    Objects.requireNonNull(value);
                                    Double sum = ((Number) value).doubleValue();
                                    AggregateResultMessage response = new AggregateResultMessage();
                                    response.type = kind;
                                    response.field = field;
                                    response.value = sum;
                                    arrayList.add(response);
                                }
                            } else {
                                AggregateKind kind = AggregateKind.COUNT;
                                // A count carries no field and is sent as a double, so a count of
                                // 42 becomes 42.0.
                                Double count = Double.valueOf((double) snapshot.getCount());
                                AggregateResultMessage response = new AggregateResultMessage();
                                response.type = kind;
                                response.field = null;
                                response.value = count;
                                arrayList.add(response);
                            }
                        }
                        result.success(arrayList);
                        return;
                    }
                    throw new IllegalArgumentException("Unknown AggregateSource value: " + aggregateSource);
                } catch (Exception e2) {
                    ScreenNavigator.reportError(result, e2);
                    return;
                }
            case 3:
                AppRef pipelineApp = (AppRef) this.target;
                List stages = (List) this.arg1;
                Map pipelineOptions = (Map) this.arg2;
                PluginResult pipelineResult = (PluginResult) this.arg3;
                try {
                    // Stages and options go unchanged to the pipeline runner, run against the
                    // Firestore instance for this app.
                    PipelineOutput output = PipelineRunner.execute(FirestorePluginRegistry.getFirestore(pipelineApp), stages, pipelineOptions);
                    ArrayList results = new ArrayList();
                    for (PipelineRow row : (List<PipelineRow>) output.results) {
                        DocRef reference = row.reference;
                        // Path, create time and update time stay null when a row lacks them; times
                        // are sent as epoch milliseconds.
                        String path = reference != null ? reference.getPath() : null;
                        ServerTime createTime = row.createTime;
                        Long createMillis = createTime != null ? Long.valueOf(createTime.toDate().getTime()) : null;
                        ServerTime updateTime = row.updateTime;
                        Long updateMillis = updateTime != null ? Long.valueOf(updateTime.toDate().getTime()) : null;
                        HashMap data = row.converter.toMap(row.fields);
                        PipelineResultMessage message = new PipelineResultMessage();
                        message.path = path;
                        message.createTime = createMillis;
                        message.updateTime = updateMillis;
                        message.data = data;
                        results.add(message);
                    }
                    ServerTime executionTime = output.executionTime;
                    if (executionTime != null) {
                        l = Long.valueOf(executionTime.toDate().getTime());
                    }
                    PipelineSnapshotMessage pipelineSnapshot = new PipelineSnapshotMessage();
                    pipelineSnapshot.results = results;
                    // Unlike the row times, the execution time is required: if it is missing, the
                    // snapshot is never sent and the catch reports the error instead.
                    if (l == null) {
                        throw new IllegalStateException("Nonnull field \"executionTime\" is null.");
                    }
                    pipelineSnapshot.executionTime = l;
                    pipelineResult.success(pipelineSnapshot);
                    return;
                } catch (Exception e3) {
                    ScreenNavigator.reportError(pipelineResult, e3);
                    return;
                }
            case 4:
                AppRef queryApp = (AppRef) this.target;
                String name = (String) this.arg1;
                PluginResult result2 = (PluginResult) this.arg2;
                GetOptionsMessage getOptions = (GetOptionsMessage) this.arg3;
                try {
                    // Looks up a query stored under this name; a null lookup is reported as an
                    // error carrying a NullPointerException, and no read is run.
                    QueryRef namedQuery = (QueryRef) FirestoreSupport.await(FirestorePluginRegistry.getFirestore(queryApp).getNamedQuery(name));
                    if (namedQuery == null) {
                        result2.error(new NullPointerException("Named query has not been found. Please check it has been loaded properly via loadBundle()."));
                        return;
                    } else {
                        // The found query is read from the source asked for in the options, and
                        // the snapshot is converted using the requested server timestamp behavior.
                        result2.success(FirestoreSupport.toPigeonSnapshot((QueryResult) FirestoreSupport.await(namedQuery.get(FirestoreSupport.toSource(getOptions.source))), FirestoreSupport.toServerTimestampBehavior(getOptions.serverTimestampBehavior)));
                        return;
                    }
                } catch (Exception e4) {
                    ScreenNavigator.reportError(result2, e4);
                    return;
                }
            default:
                AggregateRunner runner = (AggregateRunner) this.target;
                CoreQuery query = (CoreQuery) this.arg1;
                AggregateList aggregateList = (AggregateList) this.arg2;
                TaskCompletionSource result3 = (TaskCompletionSource) this.arg3;
                RemoteConnection remoteConnection = runner.client.remote;
                // With the network disabled nothing is sent; the caller gets a failed task with
                // code UNAVAILABLE.
                if (!remoteConnection.networkEnabled) {
                    resultFromServer = FirestoreSupport.forFailure(new FirestoreError("Failed to get result from server.", ErrorCode.UNAVAILABLE));
                } else {
                    DatastoreClient datastore = remoteConnection.datastore;
                    ProtoSerializer serializer = datastore.serializer;
                    QueryTarget coreTarget;
                    // The query's target is built once and cached on the query.
                    synchronized (query) {
                        if (query.target == null) {
                            query.target = query.toTarget(query.ordering);
                        }
                        coreTarget = query.target;
                    }
                    // The encoded target supplies both the structured query and the parent path
                    // used in the request.
                    QueryTargetProto queryTarget = serializer.encodeTarget(coreTarget);
                    // Maps each alias sent to the server back to the caller's alias; it is handed
                    // to the response continuation further down.
                    HashMap aliasMap = new HashMap();
                    B_2 aggregationQueryBuilder = StructuredAggregationQueryProto.newBuilder();
                    StructuredQueryProto structuredQuery = queryTarget.getStructuredQuery();
                    aggregationQueryBuilder.d();
                    StructuredAggregationQueryProto.setStructuredQuery((StructuredAggregationQueryProto) aggregationQueryBuilder.g, structuredQuery);
                    ArrayList aggregationProtos = new ArrayList();
                    // An aggregation whose alias was already seen is skipped, and server aliases
                    // count up from aggregate_1 over the kept ones only: for aliases count, total,
                    // count the request holds aggregate_1 for count and aggregate_2 for total.
                    HashSet seenAliases = new HashSet();
                    int aliasIndex = 1;
                    for (Object item : aggregateList) {
                        AggregateFieldBase aggregateField = (AggregateFieldBase) item;
                        String alias = aggregateField.alias;
                        if (!seenAliases.contains(alias)) {
                            seenAliases.add(alias);
                            String aggregateAlias = "aggregate_" + aliasIndex;
                            aliasMap.put(aggregateAlias, alias);
                            B_2 aggregationBuilder = AggregationProto.newBuilder();
                            B_2 fieldBuilder = FieldReferenceProto.newBuilder();
                            // The field reference is built for every kind, though only sum and
                            // average attach it.
                            String fieldPath = aggregateField.getFieldPath();
                            fieldBuilder.d();
                            FieldReferenceProto.setFieldPath((FieldReferenceProto) fieldBuilder.g, fieldPath);
                            FieldReferenceProto fieldReference = (FieldReferenceProto) fieldBuilder.b();
                            int nextIndex = aliasIndex + 1;
                            if (aggregateField instanceof CountField) {
                                CountProto count = CountProto.getDefaultInstance();
                                aggregationBuilder.d();
                                AggregationProto.setCount((AggregationProto) aggregationBuilder.g, count);
                            } else if (aggregateField instanceof SumField) {
                                B_2 sumBuilder = SumProto.newBuilder();
                                sumBuilder.d();
                                SumProto.setField((SumProto) sumBuilder.g, fieldReference);
                                SumProto sum = (SumProto) sumBuilder.b();
                                aggregationBuilder.d();
                                AggregationProto.setSum((AggregationProto) aggregationBuilder.g, sum);
                                aliasIndex = nextIndex;
                            } else if (aggregateField instanceof AverageField) {
                                B_2 averageBuilder = AverageProto.newBuilder();
                                averageBuilder.d();
                                AverageProto.setField((AverageProto) averageBuilder.g, fieldReference);
                                AverageProto average = (AverageProto) averageBuilder.b();
                                aggregationBuilder.d();
                                AggregationProto.setAvg((AggregationProto) aggregationBuilder.g, average);
                                aliasIndex = nextIndex;
                            } else {
                                // Any other field type throws here, and the exception leaves run
                                // because this branch has no catch.
                                throw new RuntimeException("Unsupported aggregation");
                            }
                            aggregationBuilder.d();
                            AggregationProto.setAlias((AggregationProto) aggregationBuilder.g, aggregateAlias);
                            aggregationProtos.add((AggregationProto) aggregationBuilder.b());
                            // Advances the counter for every kept aggregation, counts included.
                            aliasIndex = nextIndex;
                        }
                    }
                    aggregationQueryBuilder.d();
                    StructuredAggregationQueryProto.addAllAggregations((StructuredAggregationQueryProto) aggregationQueryBuilder.g, aggregationProtos);
                    StructuredAggregationQueryProto aggregationQuery = (StructuredAggregationQueryProto) aggregationQueryBuilder.b();
                    B_2 requestBuilder = RunAggregationQueryRequestProto.newBuilder();
                    String parent = queryTarget.getParent();
                    requestBuilder.d();
                    RunAggregationQueryRequestProto.setParent((RunAggregationQueryRequestProto) requestBuilder.g, parent);
                    requestBuilder.d();
                    RunAggregationQueryRequestProto.setStructuredAggregationQuery((RunAggregationQueryRequestProto) requestBuilder.g, aggregationQuery);
                    RunAggregationQueryRequestProto request = (RunAggregationQueryRequestProto) requestBuilder.b();
                    RpcConnection connection = datastore.connection;
                    RpcMethod method = FirestoreSupport.runAggregationQueryMethod;
                    // The method descriptor is built once and kept in a static field; the second
                    // read under the class lock stops two threads that both saw null from each
                    // building one.
                    if (method == null) {
                        synchronized (FirestoreSupport.class) {
                            method = FirestoreSupport.runAggregationQueryMethod;
                            if (method == null) {
                                MethodDescriptorBuilder builder = RpcMethod.newBuilder();
                                // Declared server-streaming, with request and response marshalled
                                // as protobufs based on each message type's default instance.
                                builder.type = RpcMethodType.SERVER_STREAMING;
                                builder.fullMethodName = RpcMethod.generateFullMethodName("google.firestore.v1.Firestore", "RunAggregationQuery");
                                builder.sampledToLocalTracing = true;
                                RunAggregationQueryRequestProto defaultRequest = RunAggregationQueryRequestProto.getDefaultInstance();
                                builder.requestMarshaller = new ProtoMarshaller(defaultRequest);
                                RunAggregationQueryResponseProto defaultResponse = RunAggregationQueryResponseProto.getDefaultInstance();
                                builder.responseMarshaller = new ProtoMarshaller(defaultResponse);
                                method = builder.build();
                                FirestoreSupport.runAggregationQueryMethod = method;
                            }
                        }
                    }
                    // A continuation on the provider's channel task runs on its worker queue, and
                    // its completion is handled on the connection's async queue by an adapter
                    // holding callSource and the request.
                    TaskCompletionSource callSource = new TaskCompletionSource();
                    CallProvider callProvider = connection.callProvider;
                    ((Task) callProvider.channelTask).continueWithTask(((WorkerQueue) callProvider.queue).executor, new IndexedContinuation(13, callProvider, method)).addOnCompleteListener(connection.asyncQueue.executor, new CallbackAdapter(connection, callSource, request, 6));
                    // The raw response task is continued on the datastore's worker queue together
                    // with aliasMap, and that continued task becomes the result.
                    resultFromServer = callSource.getTask().continueWith(datastore.workerQueue.executor, new IndexedContinuation(12, datastore, aliasMap));
                }
                // Success and failure both reach result3 through separate forwarders on the
                // default executor; the offline failure above takes the same path.
                ResultForwarder forwarder = new ResultForwarder(result3);
                Task resultImpl = resultFromServer;
                InlineExecutor executor = ResultExecutors.defaultExecutor;
                resultImpl.addOnSuccessListener(executor, forwarder);
                resultImpl.addOnFailureListener(executor, new ResultForwarder(result3));
                return;
        }
    }
}
