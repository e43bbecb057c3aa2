// Stand-in for the modeling repository framework: a connection-bound wrapper around a repository element.
package com.sap.tc.moin.repository.spi.core;

public interface Wrapper<T> {

    T unwrap();
}
