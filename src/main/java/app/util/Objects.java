package app.util;

import java.util.Collections;
import java.util.Set;

public final class Objects {

    private Objects() {
    }

    /**
     * The object as a set: empty for null, else holding the object alone.
     */
    public static Set wrap(Object object) {
        return object == null ? Collections.EMPTY_SET : Collections.singleton(object);
    }
}
