/*
 * Builds HTTP URLs for a POS server, sends requests and returns the response body as a single
 * string. obj() creates one shared instance on its first call. The two request methods differ only
 * in their base path: postMethodWay uses the webexternal1 base and postMethodWay1 uses the
 * vasantweb base. A non-empty body selects POST and an empty one selects GET. Failures come back
 * as strings rather than exceptions, so callers must tell error text apart from data.
 */
package com.zenrira.punjabibynature.network;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

public class BaseNetwork {

    /**
     * The string constants are API path suffixes that get appended to a base URL. ITEM_DATA_SYNC
     * carries its own query string. ITEM_GENERATE and SEND_ORDER end in "=" so the caller can
     * append a value.
     */
    public static final String ip = "pos-host.example";
    public static final String GROUP_DATA_SYNC="groupdata";
    public static final String CAT_DATA_SYNC="Catdata";
    public static final String ITEM_DATA_SYNC="itmdata?dat=tablet";
    public static final String ITEM_RATE_UPADTE="toread";
    public static final String GET_TABLE="table";
    public static final String HOST_URL="http://pos-host.example/posfit/api/PosApi/itmdata";


    public static final String ITEM_GENERATE="getrate?code=";
    public static final String SEND_ORDER="sendorder?orderlist=";
    private static BaseNetwork obj;
    /**
     * Timeouts are in milliseconds: 30 seconds to connect and 300 seconds (five minutes) to read.
     */
    private static final int CONNECTION_TIMEOUT_MILLIS = 30000;
    private static final int READ_TIMEOUT_MILLIS = 300000;
    private static final String REQUEST_PROPERTY_FIELD = "Content-Type";
    private static final String REQUEST_PROPERTY_VALUE = "application/json;charset=utf-8";
    private static final String REQUEST_METHOD_GET = "GET";
    private static final String REQUEST_METHOD_POST = "POST";
    public static BaseNetwork obj() {
        if (obj == null) {
            obj = new BaseNetwork();
        }
        return obj;
    }


    public static String defaultUrlMethod(String ip){
        return "http://" + ip + "/vasantweb/api/Values/";
    }
    public static String defaultUrlMethod1(String ip){
        return "http://" + ip + "/webexternal1/api/Values/";
    }

    public static String defaultUrlMethod(String ip, String api){ return "http://" + ip +api ;}

    public String postMethodWay(String ip,String hostname, String api,String para) {
        HttpURLConnection urlConnection = null;
        StringBuilder total = new StringBuilder();
        try {
            URL url;

            // A non-empty hostname is used as the complete URL, and ip and api are ignored.
            if (!TextUtils.isEmpty(hostname)){
                url = new URL(hostname);
            }else {
                url = new URL(defaultUrlMethod1(ip) + api);
            }


            Log.i("URL", url.toString());

            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(CONNECTION_TIMEOUT_MILLIS);
            urlConnection.setReadTimeout(READ_TIMEOUT_MILLIS);
            if (!TextUtils.isEmpty(para))
                urlConnection.setRequestMethod(REQUEST_METHOD_POST);
            else urlConnection.setRequestMethod(REQUEST_METHOD_GET);

            urlConnection.setRequestProperty(REQUEST_PROPERTY_FIELD,
                REQUEST_PROPERTY_VALUE);
            // setDoOutput must be true before getOutputStream can be used to write the body.
            if (!TextUtils.isEmpty(para)) {
                urlConnection.setDoOutput(true);
            }

            /**
             * passing post parameter here
             */
            if (!TextUtils.isEmpty(para)){
                Log.i("::","::"+ para);
                DataOutputStream printout = new DataOutputStream(urlConnection.getOutputStream());
                // Sends the bytes of para as the request body, with no form encoding.
                printout.write(para.getBytes());
                printout.flush();
                printout.close();
            }

            urlConnection.connect();

            // Only status 200 counts as success. Any other code, including other 2xx codes, goes
            // to the else branch.
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK){
                InputStream in;

                in = new BufferedInputStream(urlConnection.getInputStream());

                BufferedReader r = new BufferedReader(new InputStreamReader(in));
                String line;
                // readLine drops line terminators, so a body of "[" newline "{}" newline "]" comes
                // back as "[{}]".
                while ((line = r.readLine()) != null) {
                    total.append(line);
                }
                in.close();
                r.close();
                return total.toString();
            } else {
                Log.e(BaseNetwork.class.toString(), urlConnection.getResponseMessage());
                // For example, a 404 response returns "404::Not Found".
                return urlConnection.getResponseCode()+ "::" + urlConnection.getResponseMessage();
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
            return "Invalid URL";
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            return "Time Out";
        } catch(Exception e){
            e.printStackTrace();
            return "Connection Failed";
        } finally {
            // The finally block runs after the return value is computed, so the connection is
            // closed on every path once it has been opened.
            if (urlConnection != null) {
                urlConnection.disconnect();
                Log.i(BaseNetwork.class.getName(), "connectionClosed");
            }
        }
    }


    /**
     * Follows the same steps as postMethodWay, except that the default URL uses the vasantweb base
     * path.
     */
    public String postMethodWay1(String ip,String hostname, String api,String para) {
        HttpURLConnection urlConnection = null;
        StringBuilder total = new StringBuilder();
        try {
            URL url;

            if (!TextUtils.isEmpty(hostname)){
                url = new URL(hostname);
            }else {
                url = new URL(defaultUrlMethod(ip) + api);
            }


            Log.i("URL", url.toString());

            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(CONNECTION_TIMEOUT_MILLIS);
            urlConnection.setReadTimeout(READ_TIMEOUT_MILLIS);
            if (!TextUtils.isEmpty(para))
                urlConnection.setRequestMethod(REQUEST_METHOD_POST);
            else urlConnection.setRequestMethod(REQUEST_METHOD_GET);

            urlConnection.setRequestProperty(REQUEST_PROPERTY_FIELD,
                    REQUEST_PROPERTY_VALUE);
            if (!TextUtils.isEmpty(para)) {
                urlConnection.setDoOutput(true);
            }

            /**
             * passing post parameter here
             */
            if (!TextUtils.isEmpty(para)){
                Log.i("::","::"+ para);
                DataOutputStream printout = new DataOutputStream(urlConnection.getOutputStream());
                printout.write(para.getBytes());
                printout.flush();
                printout.close();
            }

            urlConnection.connect();

            // Same success rule as postMethodWay: only status 200 returns the body, and any other
            // code returns "code::message".
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK){
                InputStream in;

                in = new BufferedInputStream(urlConnection.getInputStream());

                BufferedReader r = new BufferedReader(new InputStreamReader(in));
                String line;
                while ((line = r.readLine()) != null) {
                    total.append(line);
                }
                in.close();
                r.close();
                return total.toString();
            } else {
                Log.e(BaseNetwork.class.toString(), urlConnection.getResponseMessage());
                return urlConnection.getResponseCode()+ "::" + urlConnection.getResponseMessage();
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
            return "Invalid URL";
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            return "Time Out";
        } catch(Exception e){
            e.printStackTrace();
            return "Connection Failed";
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
                Log.i(BaseNetwork.class.getName(), "connectionClosed");
            }
        }
    }


}
