/*
 * Serializes order data into JSON strings with org.json. Two methods build an array from a single
 * item's code, rate and quantity. The three adapter-based methods walk every row of an
 * OrderReviewAdapter and produce either parallel column arrays under code, rate, qty (and name)
 * keys, or one object per row. All methods are static and keep no state; each catches any
 * exception, prints it and returns the string built so far or an empty string.
 */
package com.zenrira.punjabibynature.util;

import android.util.Log;

import com.zenrira.punjabibynature.adapter.OrderReviewAdapter;
import com.zenrira.punjabibynature.entity.MixerItem;
import com.zenrira.punjabibynature.entity.OrderItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UtilToCreateJson {
    public static String createOrderJson(String id, int orderValue, String qty, ArrayList<MixerItem> mixerItems) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONArray jsonArray1 = new JSONArray();
        JSONObject jsonObject1 = new JSONObject();
        try {
            // The result is a two-element array whose first element is an empty object: id "A1",
            // 250, "2" gives [{},{"code":"A1","rate":250,"qty":"2"}], with rate a JSON number and
            // qty a string.
            jsonObject.put("code", id);
            jsonObject.put("rate", orderValue);
            jsonObject.put("qty", qty);
            Log.i("jsonArray", "" + jsonObject);

            jsonArray.put(jsonObject1);
            jsonArray.put(jsonObject);
            jsonArray1.put(jsonArray);


        } catch (Exception ex) {

            ex.printStackTrace();
        }
        return jsonArray.toString();
    }

    public static String createOrder(String id, int orderValue, String qty) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            // Same three keys as createOrderJson, but the array holds only this object, e.g.
            // [{"code":"A1","rate":250,"qty":"2"}].
            jsonObject.put("code", id);
            jsonObject.put("rate", orderValue);
            jsonObject.put("qty", qty);

            Log.i("jsonArray", "" + jsonObject);

            jsonArray.put(jsonObject);


        } catch (Exception ex) {

            ex.printStackTrace();
        }
        return jsonArray.toString();
    }

    public static String createOrderJson1(String id, int orderValue, String qty, OrderReviewAdapter adapter) {
        JSONObject jsonParam = null;
        String parameter = "";
        try {
            JSONArray jarray_code = new JSONArray();
            JSONArray jarray_rate = new JSONArray();
            JSONArray jarray_Itemqty = new JSONArray();


            // A row with an empty item code still adds "" to each array, so the three arrays keep
            // one entry per adapter row at the same index. Codes "A" and "" give
            // {"code":["A",""],"rate":[rate,""],"qty":[qty,""]}. A null item code throws inside
            // the loop, and the method then returns "".
            for (int i = 0; i < adapter.getCount(); i++) {
                OrderItem list_obj = adapter.getItem(i);
                if (!list_obj.getItemcode().equals("")) {
                    jarray_code.put(list_obj.getItemcode());
                    jarray_rate.put(list_obj.getOrderValue());
                    jarray_Itemqty.put(list_obj.getOrderQty());

                } else {
                    jarray_code.put("");
                    jarray_rate.put("");
                    jarray_Itemqty.put("");


                }
                Log.i("code", list_obj.getItemcode());


            }

            jsonParam = new JSONObject();
            jsonParam.put("code", jarray_code);
            jsonParam.put("rate", jarray_rate);
            jsonParam.put("qty", jarray_Itemqty);
            parameter = jsonParam.toString();
            Log.i("parameter", parameter);

        } catch (Exception ex) {

            ex.printStackTrace();
        }
        return parameter;
    }

    /**
     * Returns an array holding one {code, price, qty, name} object per row with an item code.
     */
    public static String createOrderJson2(String id, int orderValue, String qty, OrderReviewAdapter adapter) {
        JSONObject jsonParam = null;
        String parameter = "";
        JSONArray jaray_array2;
        try {
            JSONArray jarray_name = new JSONArray();
            JSONArray jarray_rate = new JSONArray();
            JSONArray jarray_Itemqty = new JSONArray();
            jaray_array2 = new JSONArray();
            for (int i = 0; i < adapter.getCount(); i++) {
                OrderItem list_obj = adapter.getItem(i);
                // Rows with an empty code add nothing to the output, so the array can be shorter
                // than the adapter and is "[]" when no row has a code; the amount goes under
                // price, not rate.
                if (!list_obj.getItemcode().equals("")) {
                    jsonParam = new JSONObject();
                    jsonParam.put("code", list_obj.getItemcode());
                    jsonParam.put("price", list_obj.getOrderValue());
                    jsonParam.put("qty", list_obj.getOrderQty());
                    jsonParam.put("name", list_obj.getOrderItemName());
                    jaray_array2.put(jsonParam);


                } else {
                    jarray_name.put("");


                }
                Log.i("code", list_obj.getItemcode());


            }


            JSONObject listt = new JSONObject();


            parameter = jaray_array2.toString();
            Log.i("parameter", parameter);

        } catch (Exception ex) {

            ex.printStackTrace();
        }
        return parameter;
    }

    public static String createOrderJson3(String id, int orderValue, String qty, OrderReviewAdapter adapter) {
        JSONObject jsonParam = null;
        String parameter = "";
        try {
            JSONArray jarray_code = new JSONArray();
            JSONArray jarray_rate = new JSONArray();
            JSONArray jarray_Itemqty = new JSONArray();
            JSONArray jarray_ItemName = new JSONArray();

            // Same column layout as createOrderJson1 plus a fourth, aligned name array; a row with
            // an empty code puts "" in all four arrays.
            for (int i = 0; i < adapter.getCount(); i++) {
                OrderItem list_obj = adapter.getItem(i);
                if (!list_obj.getItemcode().equals("")) {
                    jarray_code.put(list_obj.getItemcode());
                    jarray_rate.put(list_obj.getOrderValue());
                    jarray_Itemqty.put(list_obj.getOrderQty());
                    jarray_ItemName.put(list_obj.getOrderItemName());


                } else {
                    jarray_code.put("");
                    jarray_rate.put("");
                    jarray_Itemqty.put("");


                    jarray_ItemName.put("");
                }
                Log.i("code", list_obj.getItemcode());


            }

            jsonParam = new JSONObject();
            jsonParam.put("code", jarray_code);
            jsonParam.put("rate", jarray_rate);
            jsonParam.put("qty", jarray_Itemqty);
            jsonParam.put("name", jarray_ItemName);

            parameter = jsonParam.toString();
            Log.i("parameter", parameter);

        } catch (Exception ex) {

            ex.printStackTrace();
        }
        return parameter;
    }
}
