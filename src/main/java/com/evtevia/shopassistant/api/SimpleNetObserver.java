/*
 * onNext forwards each value to onSuccess, so subclasses that override onError can call super to
 * keep the LogUtils line, and onSubscribe keeps no Disposable.
 */
package com.evtevia.shopassistant.api;

import com.blankj.utilcode.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 网络请求的观察者：只需处理成功的结果，错误写入日志
 */
public abstract class SimpleNetObserver<T> implements Observer<T> {

    public abstract void onSuccess(T t);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e(e);
    }

    @Override
    public void onComplete() {
    }
}
