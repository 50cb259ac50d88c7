/*
 * Sends the stored parameter to the item rate update endpoint on a background thread, turns the
 * JSON array it gets back into AllProducts entries, and passes the list to the ICallbackUpdateTask
 * on the UI thread. The constructor stores the server address, the request body and the callback.
 * doInBackground fills allProductses and onPostExecute hands it over. The varargs given to execute
 * are not read.
 */
package com.zenrira.punjabibynature.home;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.zenrira.punjabibynature.network.BaseNetwork;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateTask extends AsyncTask<String, String, String>
{
    private String serverIP="";
    private String response="";
    private String cuRate="";
    private String itemdesc="";
    /**
     * Created fresh in doInBackground and read in onPostExecute, so the callback always gets the
     * list from the latest run.
     */
    private ArrayList<AllProducts> allProductses;
    private Context context;
    private ICallbackUpdateTask updateTask;
    private String parameter;
    public UpdateTask(Context context, String serverIP, String parameter, ICallbackUpdateTask updateTask) {
       this.context=context;
        this.parameter=parameter;
        this.serverIP=serverIP;
        this.updateTask=updateTask;
    }



    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params)
    {
        allProductses = new ArrayList<>();
        Log.i(serverIP,"::123");
        Log.i(parameter,"::"+ parameter);
        Log.i(serverIP,"::124");
        // The empty hostname makes the URL defaultUrlMethod(serverIP) plus "toread". A non-empty
        // parameter makes the request a POST.
        response= BaseNetwork.obj().postMethodWay1(serverIP,"",BaseNetwork.ITEM_RATE_UPADTE,parameter);
        Log.i(serverIP,"::125");

        // Error text such as "Time Out" is not empty, so it reaches this point. JSONArray then
        // throws, the outer catch handles it, and the list stays empty.
        if(!TextUtils.isEmpty(response))

        {
            try
            {
                    Log.i("response",response);
                    JSONArray jsonArray=new JSONArray(response);
                Log.i("JSONArray",""+jsonArray);
            // Rows parsed before a failure stay in the list. If element 3 lacks "max_per",
            // elements 0 to 2 are kept and the rest are skipped.
            try{
                    for(int i=0;i<jsonArray.length();i++)
                    {
                        JSONObject jsonObject=jsonArray.getJSONObject(i);
                        Log.i("JSONObject",""+jsonObject);


                            AllProducts all = new AllProducts();

                            all.setItemCode(jsonObject.getString("item_code"));
                            all.setItemDesc(jsonObject.getString("itm_desc"));
                            itemdesc = jsonObject.getString("itm_desc");
                            all.setItemId(jsonObject.getString("id"));


                            all.setITEM_MIN_PER(jsonObject.getString("min_per"));
                            all.setITEM_CURR_RATE(jsonObject.getString("curr_rate"));
                            // cuRate and itemdesc are overwritten on each pass, so they end up
                            // holding the last element's values.
                            cuRate = jsonObject.getString("curr_rate");
                            all.setITEM_MAX_PER(jsonObject.getString("max_per"));
                            all.setITEM_BASE_RATE(jsonObject.getString("base_rate"));
                            all.setItemGroup(jsonObject.getString("Active"));
                            allProductses.add(all);

                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }

            }

            catch(Exception e){
                e.printStackTrace();
            }

        }
        return null;
    }
    @Override
    protected void onPostExecute(String s) {
        Log.i("Size","size"+(allProductses!=null));
        // Runs even when parsing failed, so the callback must handle an empty list.
        updateTask.getProductUpdate(allProductses);

    }


}
