package com.hd.network_library.rxjava;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 基于 RxJava 的简单事件总线：post 发出的事件交给当时已订阅的观察者（例如 RxCallBack 发出的加载框 ProgressEvent）。
 */
public class RxBus {

    private static volatile RxBus defaultInstance;

    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * 发送事件；没有订阅者时事件被丢弃。
     */
    public void post(Object event) {
        bus.onNext(event);
    }
}
