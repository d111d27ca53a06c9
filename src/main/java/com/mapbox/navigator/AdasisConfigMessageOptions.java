/*
 * Immutable value for one optional ADASISv2 message type: an on/off flag plus a radius and a
 * repetition distance. All three are compared, hashed and printed field by field.
 */
package com.mapbox.navigator;

import static com.mapbox.bindgen.RecordUtils.fieldToString;

import java.io.Serializable;
import java.util.Objects;

/**
 * Configurable options for the optional ADASISv2 message types.
 */
public class AdasisConfigMessageOptions implements Serializable {

  private final boolean enable;
  private final int radiusMeters;
  private final int repetitionMeters;

  /**
   * Defaults: enabled, a 2000 m radius, and a resend after every 300 m of movement.
   */
  public AdasisConfigMessageOptions() {
    enable = true;
    radiusMeters = 2000;
    repetitionMeters = 300;
  }

  /**
   * Values are stored unchecked; for example, a radiusMeters of 0 or a negative repetitionMeters
   * is kept as is.
   */
  public AdasisConfigMessageOptions(boolean enable, int radiusMeters, int repetitionMeters) {
    this.enable = enable;
    this.radiusMeters = radiusMeters;
    this.repetitionMeters = repetitionMeters;
  }

  /**
   * Enabling this optional message
   */
  public boolean getEnable() {
    return enable;
  }

  /**
   * Maximum distance (meters) to specify in the message
   */
  public int getRadiusMeters() {
    return radiusMeters;
  }

  /**
   * Send the message again once the position has moved by the specified distance (meters)
   */
  public int getRepetitionMeters() {
    return repetitionMeters;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AdasisConfigMessageOptions that = (AdasisConfigMessageOptions) o;
    // All three fields must match. enable is compared first, so differing flags return false
    // before the distances are checked.
    if (enable != that.enable) {
      return false;
    }
    if (radiusMeters != that.radiusMeters) {
      return false;
    }
    if (repetitionMeters != that.repetitionMeters) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses exactly the fields that equals compares, keeping hashCode consistent with equals.
    return Objects.hash(enable, radiusMeters, repetitionMeters);
  }

  @Override
  public String toString() {
    return
            "[" +
                    "enable: " + fieldToString(this.enable) + ", " +
                    "radiusMeters: " + fieldToString(this.radiusMeters) + ", " +
                    "repetitionMeters: " + fieldToString(this.repetitionMeters) +
                    "]";
  }

}
