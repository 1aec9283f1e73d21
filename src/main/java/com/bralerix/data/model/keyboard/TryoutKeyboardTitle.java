package com.bralerix.data.model.keyboard;

import com.bralerix.data.model.Multiple;

/** The tryout list's title row: its type and the time the screen opened ("HH:mm"). */
public final class TryoutKeyboardTitle implements Multiple {
    public final int type;
    public final String time;

    public TryoutKeyboardTitle(int type, String time) {
        this.type = type;
        this.time = time;
    }
}
