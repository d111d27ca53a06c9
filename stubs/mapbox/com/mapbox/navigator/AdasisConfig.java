// Stand-in for com.mapbox.navigator.AdasisConfig of the Mapbox Navigation native library, which is not served.
// A plain stand-in: only named as the return type of AdasisConfigBuilder's native methods.
package com.mapbox.navigator;

public class AdasisConfig implements java.io.Serializable {
}
