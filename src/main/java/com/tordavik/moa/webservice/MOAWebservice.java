/*
 * Sends a single HTTP request through OkHttp. getOkHttpRequest turns the method, body inputs and
 * headers into a Request. OkHttpUtils supplies a client for the URL and OkHttpParam, and the call
 * is executed synchronously. The response is then converted into either a string or a byte result.
 */
package com.tordavik.moa.webservice;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 通过调用OKhttp发送webservice请求
 */
public class MOAWebservice {
    /**
     * Methods are matched with equals, so they must be given in upper case exactly as here.
     */
    public static final String HTTP_GET = "GET";
    public static final String HTTP_POST = "POST";
    public static final String HTTP_PUT = "PUT";
    public static final String HTTP_DELETE = "DELETE";
    public static final String HTTP_PATCH = "PATCH";
    public static final String MOAWebservice_Error_Prefix = "MOAWebservice error:";

    /**
     * execute() blocks the calling thread until the response arrives, and any I/O failure
     * propagates to the caller as an exception.
     */
    public static MOAResponseString getMicroServiceString(String url, Map<String, String> headers, Map<String, String> formParams, Map<String, String> encodedFormParams,
                                                    String jsonBody,
                                                    String method, String charset, OkHttpParam okHttpParam) throws Exception {
        Request request= getOkHttpRequest(url, headers, formParams, encodedFormParams, jsonBody, method, charset);

        OkHttpClient client=OkHttpUtils.getOkHttpClientByHttpUrl(url,okHttpParam);
        Response response=(client.newCall(request)).execute();
        return OkHttpUtils.getResponseString(response,charset);
    }

    /**
     * Same request path as getMicroServiceString, but the body is returned as bytes, so charset
     * only affects a JSON request body.
     */
    public static MOAResponseByte getMicroServiceByte(String url, Map<String, String> headers, Map<String, String> formParams, Map<String, String> encodedFormParams,
                                                    String jsonBody,
                                                    String method, String charset, OkHttpParam okHttpParam) throws Exception {
        Request request= getOkHttpRequest(url, headers, formParams, encodedFormParams, jsonBody, method, charset);

        OkHttpClient client = OkHttpUtils.getOkHttpClientByHttpUrl(url, okHttpParam);
        Response response= (client.newCall(request)).execute();
        return OkHttpUtils.getResponseByte(response);
    }

    /**
     * GET ignores every body argument. For other methods a non-null jsonBody takes precedence and
     * both form maps are then ignored. method must not be null, because equals is called on it.
     */
    private static Request getOkHttpRequest(String url, Map<String, String> headers, Map<String, String> formParams, Map<String, String> encodedFormParams,
                                             String jsonBody,
                                             String method, String charset) throws Exception{
        Request request=null;
        if(method.equals(HTTP_GET))
        {
            request =new Request.Builder().url(url).build();
        }
        else{
            RequestBody requestBody;
            if(jsonBody==null){
                // Both form maps feed one body. add encodes keys and values itself, while
                // addEncoded expects them already encoded; with both maps null the form is empty.
                FormBody.Builder builder = new FormBody.Builder();
                if(formParams!=null)
                    for (String key : formParams.keySet()) {
                        builder.add(key, formParams.get(key));
                    }

                if(encodedFormParams!=null)
                    for (String key : encodedFormParams.keySet()) {
                        builder.addEncoded(key, encodedFormParams.get(key));
                    }

                requestBody = builder.build();
            }
            else
            {
                // The charset appears only in the content type, which RequestBody.create also uses
                // to encode the string; for example, a null charset gives "application/json;
                // charset=UTF-8".
                MediaType mediaType=MediaType.parse("application/json; charset=" + (charset==null?"UTF-8":charset));
                requestBody = RequestBody.create(jsonBody,mediaType);
            }


            if (HTTP_POST.equals(method)) {
                request = new Request.Builder()
                        .url(url)
                        .post(requestBody)
                        .build();
            } else if (HTTP_PUT.equals(method)) {
                request = new Request.Builder()
                        .url(url)
                        .put(requestBody)
                        .build();
            } else if (HTTP_DELETE.equals(method)) {
                request = new Request.Builder()
                        .url(url)
                        .delete(requestBody)
                        .build();
            } else if (HTTP_PATCH.equals(method)) {
                request = new Request.Builder()
                        .url(url)
                        .patch(requestBody)
                        .build();
            }else {
                // Any method other than the five constants, such as "post" in lower case, ends
                // here.
                throw new Exception(MOAWebservice_Error_Prefix+"getOkHttpRequest_MethodWrong");
            }
        }

        if(headers!=null)
        {
            for (String key : headers.keySet()) {
                // Each header rebuilds the request from a copy, and addHeader appends without
                // replacing, so an existing header name keeps its earlier values too.
                request=request.newBuilder().addHeader(key, headers.get(key)).build();
            }
        }

        return request;
    }
}
