/*
 * Queues named events as one-time WorkManager jobs and builds the parameter maps those events
 * carry. createEventIntent merges createCommonParams into the caller's map, copies each entry into
 * the work input data as a string next to the event name, and enqueues a run of this worker, whose
 * doWork reads that data back. createStatusMap and fillStatusMap add status fields and an elapsed
 * time from getServiceTime, which is measured from the shared static serviceTimeBase.
 */
package com.elvevio.datavault;

import android.content.Context;
import android.content.Intent;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ElvevioEventService extends Worker {

    public ElvevioEventService(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Start point in epoch milliseconds for getServiceTime; while it is still 0, getServiceTime
     * returns the full current epoch time.
     */
    public static long serviceTimeBase;

    /**
     * Changes the caller's map in place: the common params are put after the caller's entries, so
     * a caller-supplied key such as "os_type" ends up as "ANDROID".
     */
    public static void createEventIntent(Context context, String eventName, HashMap eventMap) {

        Configuration.Builder builder = new Configuration.Builder();
        // Level 4 is android.util.Log.INFO, so WorkManager messages below info are not logged;
        // this only applies if the initialize call below succeeds.
        builder.setMinimumLoggingLevel(4);
        Configuration configuration = builder.build();

        eventMap.putAll(createCommonParams());
        eventMap.toString();

        Intent i = new Intent(context, ElvevioEventService.class);
        i.putExtra("ElvevioEvent", eventMap);
        i.putExtra("EventName", eventName);

        // The worker gets the event name and the map, as text, for its input data.
        Data.Builder inputData = new Data.Builder().putString("EventName", eventName);
        for (Object key : eventMap.keySet()) {
            // String.valueOf turns a null value into the text "null" and a Long service_time of
            // 1500 into "1500", so the worker only ever sees strings.
            inputData.putString(String.valueOf(key), String.valueOf(eventMap.get(key)));
        }
        // initialize throws IllegalStateException once WorkManager is already set up, so this
        // configuration only takes effect on the first successful call in a process; later calls
        // go straight to getInstance.
        try {
            WorkManager.initialize(context.getApplicationContext(), configuration);
        } catch (IllegalStateException alreadyInitialised) {
            alreadyInitialised.getMessage();
        }
        WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(ElvevioEventService.class)
                .setInputData(inputData.build()).build());
    }

    /**
     * Reads back the event name and key-value map written by createEventIntent and reports success
     * once both are present, without further work on them.
     */
    @Override
    public final ListenableWorker.Result doWork() {

        Data inputData = getInputData();
        if (inputData == null)
            return null;

        String eventName = inputData.getString("EventName");
        Map eventMap = inputData.getKeyValueMap();

        if (eventName == null)
            return null;
        if (eventMap == null)
            return null;

        return ListenableWorker.Result.success();
    }

    /**
     * Builds a new map holding the common params, the status code and description, server_time as
     * a Long of epoch milliseconds, and service_time.
     */
    public static HashMap createStatusMap(String code, String desc){
        HashMap params = createCommonParams();
        params.put("status_code", code);
        params.put("status_desc", desc);
        params.put("server_time", new java.util.Date().getTime());
        params.put("service_time", getServiceTime());
        return params;
    }

    /**
     * Like createStatusMap but fills the caller's map, overwriting same-named keys, and adds no
     * server_time.
     */
    public static HashMap fillStatusMap(String code, String desc, HashMap params){
        params.putAll( createCommonParams());
        params.put("status_code", code);
        params.put("status_desc", desc);
        params.put("service_time", getServiceTime());
        return params;
    }

    /**
     * Each call stamps date_time with Date.toString() of the current moment; the other fields are
     * the fixed "ANDROID" or empty strings.
     */
    public static HashMap createCommonParams() {
        HashMap params = new HashMap();
        params.put("date_time", String.valueOf(new java.util.Date()));
        params.put("os_type", "ANDROID");
        params.put("os_version", "");
        params.put("dev_id", "");
        params.put("app_version", "");
        params.put("unique_client_identifier", "");
        return params;
    }

    /**
     * Milliseconds since serviceTimeBase, which EncryptionInterceptor sets when a request begins.
     */
    public static long getServiceTime() {
        long serviceTime = 0;
        try{
            // For example, a base of 1000000 and a current time of 1002500 give 2500.
            serviceTime = (System.currentTimeMillis() - serviceTimeBase);
        } catch (Exception e) {
            e.getMessage();
        }
        return serviceTime;
    }
}
