// Stand-in for com.mapbox.navigator.ADASISv2MessageInterface of the Mapbox Navigation native library, which is not served.
// A plain stand-in: ADASISv2Message in the tree implements it; nothing calls through it.
package com.mapbox.navigator;

public interface ADASISv2MessageInterface {
}
