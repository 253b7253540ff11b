package app.table;

import java.util.HashMap;

/**
 * Maps objects to objects.
 */
final class ObjectMap extends HashMap {
}
