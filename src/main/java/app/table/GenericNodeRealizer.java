package app.table;

public class GenericNodeRealizer extends Config {
    NodeConfiguration configuration;
    void updateConfiguration() { }
    void invalidate() { }
}
