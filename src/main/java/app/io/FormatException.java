package app.io;

import java.io.IOException;

/**
 * Thrown when a stream does not hold the expected format.
 */
public class FormatException extends IOException {

    public FormatException() {
    }

}
