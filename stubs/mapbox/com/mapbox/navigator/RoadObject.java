// Stand-in for com.mapbox.navigator.RoadObject of the Mapbox Navigation native library, which is not served.
// A plain stand-in: only named as the native road object a tunnel.Tunnel carries.
package com.mapbox.navigator;

public class RoadObject implements java.io.Serializable {
}
