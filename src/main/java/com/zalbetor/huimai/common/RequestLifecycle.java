/*
 * Keeps a process-wide table from each owner object to the Rx subscriptions it started, so all of
 * that owner's requests can be unsubscribed in one call. Callers bind each subscription before
 * starting its request and call cancel from the owner's teardown. Both methods lock the one shared
 * instance, so requests from any thread can register safely.
 */
package com.zalbetor.huimai.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import rx.Subscription;

/**
 * Ties requests to the activity or fragment that made them, so they are cancelled when it is destroyed.
 */
public class RequestLifecycle {
    private static final RequestLifecycle INSTANCE = new RequestLifecycle();
    /**
     * Owners are weak keys, so an owner that is collected without cancel drops its entry but its
     * subscriptions are never unsubscribed.
     */
    private final Map<Object, List<Subscription>> owners = new WeakHashMap<>();

    public static RequestLifecycle getInstance() {
        return INSTANCE;
    }

    public synchronized void bind(Object owner, Subscription subscription) {
        List<Subscription> list = owners.get(owner);
        if (list == null) {
            list = new ArrayList<>();
            owners.put(owner, list);
        }
        list.add(subscription);
    }

    public synchronized void cancel(Object owner) {
        // Removing rather than reading means a second cancel does nothing, and a later bind for
        // the same owner starts a fresh list.
        List<Subscription> list = owners.remove(owner);
        if (list != null) {
            for (Subscription subscription : list) {
                subscription.unsubscribe();
            }
        }
    }
}
