// Stand-in for com.mapbox.navigator.Shield of the Mapbox Navigation native library, which is not served.
// A plain stand-in: only named as the type of Road's shield field; nothing reads it.
package com.mapbox.navigator;

public class Shield implements java.io.Serializable {
}
