/*
 * Generic callback that reports either a typed result or a Throwable to the caller.
 */
package com.dorlebex.pengcheng.net;

public interface CommonCallBack<T> {


    void onSuccess(T t);

    void onError(Throwable e);
}
