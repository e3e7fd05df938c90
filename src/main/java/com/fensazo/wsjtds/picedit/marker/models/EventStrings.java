package com.fensazo.wsjtds.picedit.marker.models;

/** An EventBus message: its event name and what it carries. */
public class EventStrings {
    /** The tools tab's: a video was picked; value is its path, type the tool to open. */
    public static final String EVENT_JUMP = "event_jump";
    private String event;
    private String value;
    private int type;
    private boolean canScroll;
    private Sticker sticker;

    /**
     * Each constructor fills only its own fields. The rest stay null, false or 0, so read a field
     * only for the event that sets it.
     */
    public EventStrings(String event, boolean canScroll) {
        this.event = event;
        this.canScroll = canScroll;
    }

    public EventStrings(String event, Sticker sticker) {
        this.event = event;
        this.sticker = sticker;
    }

    public EventStrings(String event, String value, int type) {
        this.event = event;
        this.value = value;
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public int getType() {
        return type;
    }

    public String getEvent() {
        return event;
    }

    public boolean isCanScroll() {
        return canScroll;
    }

    public Sticker getSticker() {
        return sticker;
    }
}
