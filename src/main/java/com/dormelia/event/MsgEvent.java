/*
 * Carries three text fields for one push message and has no logic. Every field is null until set,
 * so a reader checks before showing the message or acting on it.
 */
package com.dormelia.event;

/**
 * A push message: title and alert are shown, toAction is where a tap leads.
 */
public class MsgEvent {
    private String title;
    private String alert;
    private String toAction;

    public MsgEvent() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getToAction() {
        return toAction;
    }

    public void setToAction(String toAction) {
        this.toAction = toAction;
    }
}
