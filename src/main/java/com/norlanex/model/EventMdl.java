/*
 * Pairs a color int and a millisecond timestamp with an arbitrary data object in final fields.
 * equals and hashCode both use all three, so events can be compared and used as hash keys. Java
 * serialization of an event succeeds only if data is null or itself Serializable.
 */
package com.norlanex.model;

import android.os.Build;

import java.io.Serializable;
import java.util.Objects;

public class EventMdl implements Serializable {
    private final Object data;
    private final int color;
    /**
     * No getter exposes timeInMillis; only toString, equals and hashCode read it.
     */
    private final long timeInMillis;

    public EventMdl(int color, long timeInMillis, Object data) {
        this.color = color;
        this.timeInMillis = timeInMillis;
        this.data = data;
    }


    public int getColor() {
        return color;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "Event{" +
                "color=" + color +
                ", timeInMillis=" + timeInMillis +
                ", data=" + data +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        EventMdl event = (EventMdl) o;

        if (color != event.color) return false;
        if (timeInMillis != event.timeInMillis) return false;
        // Objects.equals needs API 19; older devices never report equal events.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            return Objects.equals(data, event.data);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = color;
        // Folds the 64-bit time into 32 bits by XORing its high and low halves, the same mix
        // Long.hashCode uses.
        result = 31 * result + (int) (timeInMillis ^ (timeInMillis >>> 32));
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }
}
