/*
 * Passes each request on unchanged, saves every Set-Cookie header of the response as the
 * "sessionid" string set that AddCookieInterceptor sends back, and logs the request, the content
 * type, the elapsed time and, for JSON replies, the full body.
 */
package com.calvenix.minsheng.config;

import android.content.Context;
import android.util.Log;

import com.calvenix.minsheng.util.SpUtils;

import java.io.IOException;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoggingInterceptor implements Interceptor {
    private Context context;
    public LoggingInterceptor(Context mcontext) {
        this.context=mcontext;
    }
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        long t1 = System.nanoTime();
        request.newBuilder();
        Response response = chain.proceed(chain.request());
        // store the session cookies sent by the server
        if(!response.headers("Set-Cookie").isEmpty()) {
            Set<String> set=new HashSet<>();
            for (String st:response.headers("Set-Cookie")){
                set.add(st);
            }
            SpUtils.putStringSet(RmyhApplication.getAppContext(),"sessionid",set);
        }
        Log.e("tag","request:"+request.toString());
        // Taken after proceed and the cookie write, so the time covers the network call plus
        // storing, e.g. t2 - t1 = 12,300,000 ns prints as 12.3ms.
        long t2 = System.nanoTime();

        MediaType contentType = response.body().contentType();
        Log.e("tag",String.valueOf(contentType));
        // An exact string compare: "application/json;charset=utf-8" without the space, or any
        // other charset, skips the header and body logging.
        if(contentType != null && "application/json; charset=utf-8".equals(contentType.toString())) {

            Log.e("tag", String.format(Locale.getDefault(), "Received response for %s in %.1fms%n%s",
                    response.request().url(), (t2 - t1) / 1e6d, response.headers()));

            // the body can only be read once, so the response is rebuilt with a fresh body
            String bodyString = response.body().string();
            Log.e("tag", "response body:" + bodyString);
            response = response.newBuilder().body(ResponseBody.create(contentType, bodyString)).build();

        }
        return response;
    }
}
