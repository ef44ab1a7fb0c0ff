package com.eltalin.xys.manage;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.eltalin.xys.module.CustomeApplication;
import com.google.gson.Gson;

import java.util.Map;

import com.eltalin.xys.net.RequestParam;

/**
 * Sends the app's requests with Volley (form POST) and hands each answer, parsed by Gson, to its
 * listener on the main thread. A failed request or an answer that does not parse gives null.
 */
public class HttpManage {

    private static HttpManage instance;
    private final RequestQueue queue;
    private final Gson gson = new Gson();

    private HttpManage() {
        queue = Volley.newRequestQueue(CustomeApplication.getContext());
    }

    public static synchronized HttpManage getInstance() {
        if (instance == null) {
            instance = new HttpManage();
        }
        return instance;
    }

    public <T> void volleyRequestGsonResult(final RequestParam param, final Class<T> resultClass,
                                            final RequestResultListener<T> listener) {
        StringRequest request = new StringRequest(com.android.volley.Request.Method.POST, param.getUrl(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        T result;
                        try {
                            result = gson.fromJson(response, resultClass);
                        } catch (RuntimeException e) {
                            result = null;
                        }
                        listener.result(result);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        listener.result(null);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                return param.getParams();
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
        // answers to form POSTs are not cached: Volley keys its cache by URL alone
        request.setShouldCache(false);
        queue.add(request);
    }

    public interface RequestResultListener<T> {
        void result(T result);
    }
}
