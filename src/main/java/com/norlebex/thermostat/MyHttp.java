/*
 * Performs synchronous GET and form-encoded POST requests over HttpURLConnection and returns the
 * whole reply body as one UTF-8 string. httpGet and httpPost both go through request, which picks
 * the method from whether a body is given.
 */
package com.norlebex.thermostat;

import android.util.Log;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Blocking HTTP for the older screens, which call it on their own threads and parse the reply as
 * JSON. Any failure gives "" (never null), which the JSON parsers reject as an error.
 */
public class MyHttp {
    private static final String TAG = "MyHttp";
    /**
     * Used as both the connect timeout and the read timeout. The read timeout applies to each
     * read, so a server that goes silent gives "" after about 20 seconds instead of blocking.
     */
    private static final int TIMEOUT_MS = 20000;

    public String httpGet(String url) {
        return request(url, null);
    }

    /**
     * Posts params form-encoded in UTF-8.
     */
    public String httpPost(String url, List<? extends NameValuePair> params) {
        StringBuilder body = new StringBuilder();
        try {
            for (NameValuePair pair : params) {
                // Pairs are joined in list order, with '&' before every pair but the first. For
                // example, name "a b" and id "7" become "name=a+b&id=7", and a null value becomes
                // "key=".
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
            }
        } catch (IOException e) {
            Log.e(TAG, "encode failed", e);
            return "";
        }
        return request(url, body.toString());
    }

    /**
     * GET when body is null, otherwise POST of body. Returns the response text, or "" when the
     * request fails or the status is not 200.
     */
    private String request(String url, String body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            // Any non-null body, even "", makes this a POST, so httpPost with an empty list posts
            // an empty body.
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            // Only 200 counts as success. Any other code, 201 or 204 included, gives "" without
            // reading the body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, url + " returned " + conn.getResponseCode());
                return "";
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) != -1) {
                buf.write(b, 0, n);
            }
            in.close();
            // Bytes are decoded only after the whole stream is buffered, so a multi-byte character
            // split across two reads still decodes whole.
            return buf.toString("UTF-8");
        } catch (IOException e) {
            Log.e(TAG, url + " failed", e);
            return "";
        } finally {
            // Runs on every path, including the early returns for a bad status and for
            // IOException.
            if (conn != null) conn.disconnect();
        }
    }
}
