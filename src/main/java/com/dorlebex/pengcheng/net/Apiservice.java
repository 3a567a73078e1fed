/*
 * Retrofit endpoint that sends a GET to a caller-supplied relative path and emits an UpDataBean as
 * a Flowable.
 */
package com.dorlebex.pengcheng.net;

import com.dorlebex.pengcheng.bean.UpDataBean;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface Apiservice {


    @GET("{url}")
    Flowable<UpDataBean> executeGet(@Path("url") String url);
}
