package com.bralerix.event.app;

import org.greenrobot.eventbus.EventBus;

/** Posts an app event (a code and its data) on an EventBus. */
public final class AppBusEvents {

    private AppBusEvents() {
    }

    public static void post(int code, Object data, EventBus bus) {
        bus.post(new Event(code, data));
    }

    /** An app event: 23 = tryout screen closed, 46 = a theme pack was downloaded. */
    public static final class Event {
        public final int code;
        public final Object data;

        public Event(int code, Object data) {
            this.code = code;
            this.data = data;
        }
    }
}
