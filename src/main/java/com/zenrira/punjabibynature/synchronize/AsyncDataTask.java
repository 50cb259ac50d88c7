/*
 * Sends one POST request off the main thread and shows an optional progress bar while it runs. The
 * constructor supplies the server address and the body parameter. doInBackground passes them to
 * BaseNetwork with the fixed path "itmdata?dat=tablet". AsyncTask runs onPreExecute and
 * onPostExecute on the main thread before and after that call, and they show and then hide the
 * bar.
 */
package com.zenrira.punjabibynature.synchronize;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.zenrira.punjabibynature.db.DBConstants;
import com.zenrira.punjabibynature.network.BaseNetwork;

public class AsyncDataTask extends AsyncTask<String,String,String> implements DBConstants{

    private Context context;
    private String serverIP = "";
    private ProgressBar progressBar;
    private String response = "";
    private String parameter;

    public AsyncDataTask(Context context, ProgressBar progressBar, String serverIP, String parameter)
    {
        this.context = context;
        this.parameter = parameter;
        this.serverIP = serverIP;
        this.progressBar = progressBar;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(progressBar!=null) {progressBar.setVisibility(View.VISIBLE);}
    }

    @Override
    protected String doInBackground(String... params) {
        Log.i(serverIP, "::" + serverIP);

        Log.i(parameter,"::"+parameter);
        // Runs off the main thread; the reply is only stored in response, which nothing reads
        // back.
        response = BaseNetwork.obj().postMethodWay1(serverIP,"", "itmdata?dat=tablet", parameter);
        return null;
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if(progressBar!=null) {progressBar.setVisibility(View.GONE);}
    }

}
