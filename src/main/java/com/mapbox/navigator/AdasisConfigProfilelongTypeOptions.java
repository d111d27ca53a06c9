package com.mapbox.navigator;

import static com.mapbox.bindgen.RecordUtils.fieldToString;

import java.io.Serializable;
import java.util.Objects;

/**
 * Selectable profile options depending on configured ADAS type
 */
public class AdasisConfigProfilelongTypeOptions implements Serializable {

  private final boolean lat;
  private final boolean lon;
  private final boolean alt;
  private final boolean trafficSign;
  private final boolean extendedLane;

  /**
   * Defaults match the getter docs: curvature for lat, lon and alt on, while traffic sign and
   * extended lane stay off.
   */
  public AdasisConfigProfilelongTypeOptions() {
    lat = true;
    lon = true;
    alt = true;
    trafficSign = false;
    extendedLane = false;
  }

  /**
   * Argument order is lat, lon, alt, trafficSign, extendedLane; all are booleans, so swapping two
   * still compiles without error.
   */
  public AdasisConfigProfilelongTypeOptions(boolean lat, boolean lon, boolean alt,
                                            boolean trafficSign,
                                            boolean extendedLane) {
    this.lat = lat;
    this.lon = lon;
    this.alt = alt;
    this.trafficSign = trafficSign;
    this.extendedLane = extendedLane;
  }

  /**
   * Add latitude curvature segment to the shape (enabled by default)
   */
  public boolean getLat() {
    return lat;
  }

  /**
   * Add longitude curvature segment to the shape (enabled by default)
   */
  public boolean getLon() {
    return lon;
  }

  /**
   * Add altitude curvature segment to the shape (enabled by default)
   */
  public boolean getAlt() {
    return alt;
  }

  /**
   * Add traffic sign segment to the shape / path (disabled by default)
   */
  public boolean getTrafficSign() {
    return trafficSign;
  }

  /**
   * Add extended lane information to the shape / path (disabled by default)
   */
  public boolean getExtendedLane() {
    return extendedLane;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AdasisConfigProfilelongTypeOptions that = (AdasisConfigProfilelongTypeOptions) o;
    if (lat != that.lat) {
      return false;
    }
    if (lon != that.lon) {
      return false;
    }
    if (alt != that.alt) {
      return false;
    }
    if (trafficSign != that.trafficSign) {
      return false;
    }
    if (extendedLane != that.extendedLane) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Hashes the same five flags that equals compares, keeping the equals/hashCode contract.
    return Objects.hash(lat, lon, alt, trafficSign, extendedLane);
  }

  @Override
  public String toString() {
    return
            "[" +
                    "lat: " + fieldToString(this.lat) + ", " +
                    "lon: " + fieldToString(this.lon) + ", " +
                    "alt: " + fieldToString(this.alt) + ", " +
                    "trafficSign: " + fieldToString(this.trafficSign) + ", " +
                    "extendedLane: " + fieldToString(this.extendedLane) +
                    "]";
  }

}
