package app.table;

/**
 * A handler of a connector spec, registered under this type in ConfigRegistry.
 */
public interface CopyHandler {
}
