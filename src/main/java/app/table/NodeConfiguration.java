package app.table;

/**
 * A named node configuration: one instance of each part type, or null.
 */
class NodeConfiguration {

    final String name;
    al alImpl;
    iy iyImpl;
    hl hlImpl;
    V vImpl;
    ha haImpl;
    hF hFImpl;
    ao aoImpl;
    hJ hJImpl;
    aP aPImpl;
    d9 d9Impl;
    a5 a5Impl;
    app.h.b.Z zImpl;
    gq gqImpl;
    bf bfImpl;
    cm cmImpl;
    fm fmImpl;
    hA hAImpl;

    NodeConfiguration(String name) {
        this.name = name;
    }
}
