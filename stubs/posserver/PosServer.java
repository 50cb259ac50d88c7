/*
 * Stands in for the bar's POS server, which can't be had here. It serves the same calls the app
 * makes (BaseNetwork's requests, parameters in the path) from the data in stubs/pos-data.json:
 * /webexternal1/api/Values/<call> is the first outlet, /vasantweb/api/Values/<call> the second.
 * Orders are checked against that outlet's items and tables and kept in memory.
 * HTTP is served by hand on a ServerSocket, because the app puts the order's raw JSON in the
 * request line, which the JDK's HttpServer refuses.
 */
package posserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PosServer {

    private static final String API = "/api/Values/";

    private final JSONObject data;
    private final ServerSocket serverSocket;
    private final List<String> orders = Collections.synchronizedList(new ArrayList<String>());

    /** Reads stubs/pos-data.json and serves it on 127.0.0.1 at the given port (0: any free one). */
    public PosServer(int port) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs", "pos-data.json")),
                StandardCharsets.UTF_8));
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "pos-server");
        thread.setDaemon(true);
        thread.start();
    }

    /** host:port, the form UserInfo.Server_IP takes. */
    public String address() {
        return "127.0.0.1:" + serverSocket.getLocalPort();
    }

    /** The orders accepted so far, each as "outlet tab=<table> cvr=<covers> <order JSON>". */
    public List<String> orders() {
        return orders;
    }

    private void serve() {
        while (true) {
            try (Socket socket = serverSocket.accept()) {
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                String requestLine = in.readLine();
                long bodyLength = 0;
                for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
                    if (header.toLowerCase().startsWith("content-length:")) {
                        bodyLength = Long.parseLong(header.substring(15).trim());
                    }
                }
                in.skip(bodyLength); // a POST body carries nothing the calls need
                String target = requestLine.substring(requestLine.indexOf(' ') + 1, requestLine.lastIndexOf(' '));
                reply(socket.getOutputStream(), answer(target));
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /** Returns {status, JSON body} for a request target such as /vasantweb/api/Values/table. */
    private String[] answer(String target) {
        int api = target.indexOf(API);
        JSONObject outlet = api > 0 ? data.optJSONObject(target.substring(1, api)) : null;
        if (outlet == null) {
            return new String[] {"404 Not Found", JSONObject.quote("Unknown outlet")};
        }
        String call = target.substring(api + API.length());
        String query = call.contains("?") ? call.substring(call.indexOf('?') + 1) : "";
        Map<String, String> params = params(query);
        try {
            switch (call.contains("?") ? call.substring(0, call.indexOf('?')) : call) {
                case "table":
                    return ok(outlet.getJSONArray("tables"));
                case "Catdata":
                    return ok(outlet.getJSONArray("categories"));
                case "getrate":
                    return ok(rates(outlet, params.get("code"), false));
                case "toread":
                    return ok(rates(outlet, "", true));
                case "sendorder":
                    return ok(JSONObject.quote(sendOrder(target.substring(1, api), outlet, params)));
                default:
                    return new String[] {"404 Not Found", JSONObject.quote("Unknown call " + call)};
            }
        } catch (JSONException e) {
            return new String[] {"500 Internal Server Error", JSONObject.quote(e.getMessage())};
        }
    }

    /** The outlet's items, or only the one with the given code; toread adds each row's id. */
    private JSONArray rates(JSONObject outlet, String code, boolean withId) throws JSONException {
        JSONArray items = outlet.getJSONArray("items");
        JSONArray result = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = new JSONObject(items.getJSONObject(i).toString());
            if (code == null || code.isEmpty() || code.equals(item.getString("item_code"))) {
                if (withId) {
                    item.put("id", String.valueOf(i + 1));
                }
                result.put(item);
            }
        }
        return result;
    }

    private String sendOrder(String outletName, JSONObject outlet, Map<String, String> params)
            throws JSONException {
        JSONArray codes;
        try {
            codes = new JSONObject(params.get("orderlist")).getJSONArray("code");
        } catch (JSONException | NullPointerException e) {
            return "Order list is not valid";
        }
        for (int i = 0; i < codes.length(); i++) {
            String code = codes.getString(i);
            if (!code.isEmpty() && !contains(outlet.getJSONArray("items"), "item_code", code)) {
                return "Unknown item " + code;
            }
        }
        String table = params.get("tab");
        if (table == null || !contains(outlet.getJSONArray("tables"), "RMSC_COD", table)) {
            return "Unknown table " + table;
        }
        orders.add(outletName + " tab=" + table + " cvr=" + params.get("cvr") + " " + params.get("orderlist"));
        return "Order Placed Successfully";
    }

    private static boolean contains(JSONArray rows, String key, String value) throws JSONException {
        for (int i = 0; i < rows.length(); i++) {
            if (value.equals(rows.getJSONObject(i).getString(key))) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, String> params(String query) {
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return params;
    }

    private static String[] ok(Object body) {
        return new String[] {"200 OK", body.toString()};
    }

    private static void reply(OutputStream out, String[] answer) throws IOException {
        byte[] body = answer[1].getBytes(StandardCharsets.UTF_8);
        String head = "HTTP/1.1 " + answer[0] + "\r\nContent-Type: application/json; charset=utf-8\r\n"
                + "Content-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }
}
