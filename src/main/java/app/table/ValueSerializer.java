/*
 * Contract for handling a node-owned value. writeValue and readValue move the value through Java
 * object streams and may throw IOException. mergeValues receives a cloned value along with the new
 * and old node and returns the value to keep.
 */
package app.table;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Writes, reads and copies a value that belongs to a node.
 */
public interface ValueSerializer {

    public void writeValue(final Node node, 
                           final Object value, 
                           final ObjectOutputStream stream) throws IOException;

    public Object readValue(final Node node, 
                            final ObjectInputStream stream) throws IOException;
    
    public Object mergeValues(final Node node, 
                              final Object cloned, 
                              final Node oldNode);
    
}
