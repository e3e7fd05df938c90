// Stand-in for the backend SDK (com.gtdev5.geetolsdk), written from its callers in this app.
package com.gtdev5.geetolsdk.mylibrary.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The answer of a request, given on the main thread. onRequestBefore runs on the caller's thread
 * before the request is sent. mType is T as the subclass names it, for parsing the JSON answer.
 */
public abstract class BaseCallback<T> {
    public final Type mType;

    public BaseCallback() {
        Type superclass = getClass().getGenericSuperclass();
        mType = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
    }

    public abstract void onRequestBefore();

    /** The server answered and T was parsed. */
    public abstract void onSuccess(Response response, T t);

    /** The server answered with an error status, or the answer could not be parsed. */
    public abstract void onError(Response response, int errorCode, Exception e);

    /** The request could not be made (no backend set, no connection). */
    public abstract void onFailure(Request request, Exception e);
}
