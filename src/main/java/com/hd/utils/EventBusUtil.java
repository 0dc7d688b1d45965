package com.hd.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the app's common event bus. It is a bus of its own, apart from EventBus.getDefault(), so
 * the app's events (login, user info, dynamics, messages) never mix with the chat events posted on
 * the default bus.
 */
public class EventBusUtil {

    private static final EventBusUtil instance = new EventBusUtil();

    private final EventBus commonEventBus;

    private EventBusUtil() {
        commonEventBus = EventBus.builder().build();
    }

    public static EventBusUtil getInstance() {
        return instance;
    }

    /**
     * The same bus for the whole app: subscribers register on it in onCreate and unregister in
     * onDestroy.
     */
    public EventBus getCommonEventBus() {
        return commonEventBus;
    }
}
