/*
 * Declares read and write access to a value of a caller-chosen type, with two distinct writer
 * methods.
 */
package com.jetbrains.data;

public interface DataHolder<Data> {
    Data getData();

    void putData(Data data);

    void setData(Data data);
}
