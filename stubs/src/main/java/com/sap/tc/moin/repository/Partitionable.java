// Stand-in for the modeling repository framework: marker of elements that live in a model partition.
package com.sap.tc.moin.repository;

public interface Partitionable {
}
