package com.example.a14409.countdownday.entity;

/**
 * Message posted on the greenrobot bus; MainActivity2.onReceiveMsg dispatches on its text.
 */
public class EventMessage {
    private String message;

    public EventMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
