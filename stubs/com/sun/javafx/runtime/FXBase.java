/* Plain stand-in for the JavaFX 1.x runtime, written from this project's call sites (shared/host-api.md). */
package com.sun.javafx.runtime;

import com.sun.javafx.runtime.location.Location;

/**
 * Root of every FX class: it owns no slots, and its init protocol is addTriggers$, then the
 * defaults of every slot, then complete$ (userInit$ followed by postInit$).
 */
public class FXBase implements FXObject {
    public FXBase(boolean dummy) {
    }

    public static int VCNT$() {
        return 0;
    }

    public int count$() {
        return VCNT$();
    }

    public boolean isInitialized$(int varNum) {
        return false;
    }

    public void applyDefaults$(int varNum) {
    }

    public Location loc$(int varNum) {
        return null;
    }

    public void applyDefaults$() {
        applyDefaults$(this);
    }

    public static void applyDefaults$(FXObject object) {
        int count = object.count$();
        for (int i = 0; i < count; i++) {
            object.applyDefaults$(i);
        }
    }

    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public void addTriggers$() {
    }

    public void userInit$() {
    }

    public void postInit$() {
    }

    public void complete$() {
        userInit$();
        postInit$();
    }

    /** Maps each listed offset to its 1-based position in the list; every other slot maps to 0. */
    public static short[] makeInitMap$(int count, int[] offsets) {
        short[] map = new short[count];
        for (int k = 0; k < offsets.length; k++) {
            map[offsets[k]] = (short) (k + 1);
        }
        return map;
    }
}
