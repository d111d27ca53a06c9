// Stand-in for com.mapbox.navigator.AdasisConfigBuilderInterface of the Mapbox Navigation native library, which is not served.
// A plain stand-in: AdasisConfigBuilder in the tree implements it; it has no members.
package com.mapbox.navigator;

public interface AdasisConfigBuilderInterface {
}
