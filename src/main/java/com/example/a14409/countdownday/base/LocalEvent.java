package com.example.a14409.countdownday.base;

import com.google.common.eventbus.EventBus;

/**
 * In-process bus for theme changes ("change" when the list background changes).
 */
public class LocalEvent {
    public static final EventBus theme = new EventBus("theme");
}
