/*
 * Adds the session cookies saved under the "sessionid" preference key to every outgoing request as
 * Cookie headers; LoggingInterceptor is the side that saves that set from server responses.
 */
package com.calvenix.minsheng.config;

import android.content.Context;
import android.util.Log;

import com.calvenix.minsheng.util.SpUtils;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddCookieInterceptor implements Interceptor {
    private Context context;
    public AddCookieInterceptor(Context context) {
        this.context=context;
    }
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // The empty default set means no Cookie header is added until a response has stored one,
        // and each stored string becomes its own Cookie header rather than being joined into one.
        Set<String> stringSet =SpUtils.getStringSet(RmyhApplication.getAppContext(),"sessionid",new HashSet<String>());
        for(String cookie: stringSet){
            builder.addHeader("Cookie", cookie);
            // the cookie value is a session secret and is not logged
            Log.v("OkHttp", "Adding Header: Cookie");
        }
        return chain.proceed(builder.build());
    }
}
