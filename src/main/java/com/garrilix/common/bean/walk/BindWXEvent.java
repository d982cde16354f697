/*
 * Immutable: both values are fixed in the constructor and held in final fields, so one event can
 * be handed to several receivers without any of them changing it.
 */
package com.garrilix.common.bean.walk;

/**
 * WeChat's authorisation answer: the code to log in with and the position (the request's state)
 * it was asked for.
 */
public class BindWXEvent {
    private final String code;
    private final String position;

    public BindWXEvent(String code, String position) {
        this.code = code;
        this.position = position;
    }

    public String getCode() { return code; }
    public String getPosition() { return position; }
}
