/*
 * Singleton relaying posted objects to subscribers filtered by class.
 */
package com.daltano.ecar.app;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus on RxJava.
 */
public class EventBus {

    private static final EventBus instance = new EventBus();
    /**
     * Serialized so post may run on several threads; a PublishSubject replays nothing, so
     * subscribers miss earlier events.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static EventBus getInstance() {
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
