package app.table;

public class Connector extends EdgePath {
    private ConnectorSpec spec;
    static ConnectorSpec getSpec(Connector c) { return c.spec; }
    static void setSpec(Connector c, ConnectorSpec s) { c.spec = s; }
    public void update() { }
}
