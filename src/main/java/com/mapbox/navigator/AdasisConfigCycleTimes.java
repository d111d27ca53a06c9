/*
 * Immutable value holding three ADAS send intervals. The values are set once in a constructor,
 * then compared, hashed and printed field by field.
 */
package com.mapbox.navigator;

import static com.mapbox.bindgen.RecordUtils.fieldToString;

import java.io.Serializable;
import java.util.Objects;

/**
 * Cycle times (milliseconds except mentioned) to send certain messages to ADAS
 *
 */
public class AdasisConfigCycleTimes implements Serializable {

  private final int metadataCycleOnStartMs;
  private final int metadataCycleSeconds;
  private final int positionCycleMs;

  /**
   * Defaults: metadata every 100 ms at start, then every 5 seconds, and position every 200 ms.
   */
  public AdasisConfigCycleTimes() {
    metadataCycleOnStartMs = 100;
    metadataCycleSeconds = 5;
    positionCycleMs = 200;
  }

  /**
   * No range check is made, so zero or negative intervals are stored as given.
   */
  public AdasisConfigCycleTimes(int metadataCycleOnStartMs,
                                int metadataCycleSeconds,
                                int positionCycleMs) {
    this.metadataCycleOnStartMs = metadataCycleOnStartMs;
    this.metadataCycleSeconds = metadataCycleSeconds;
    this.positionCycleMs = positionCycleMs;
  }

  public int getMetadataCycleOnStartMs() {
    return metadataCycleOnStartMs;
  }

  public int getMetadataCycleSeconds() {
    return metadataCycleSeconds;
  }

  public int getPositionCycleMs() {
    return positionCycleMs;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Requires an exact class match, so a subclass instance never equals a base instance even when
    // all three numbers agree.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AdasisConfigCycleTimes that = (AdasisConfigCycleTimes) o;
    if (metadataCycleOnStartMs != that.metadataCycleOnStartMs) {
      return false;
    }
    if (metadataCycleSeconds != that.metadataCycleSeconds) {
      return false;
    }
    if (positionCycleMs != that.positionCycleMs) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equals compares, so equal instances share a hash code.
    return Objects.hash(metadataCycleOnStartMs, metadataCycleSeconds, positionCycleMs);
  }

  @Override
  public String toString() {
    return
            "[" +
                    "metadataCycleOnStartMs: " + fieldToString(this.metadataCycleOnStartMs) + ", " +
                    "metadataCycleSeconds: " + fieldToString(this.metadataCycleSeconds) + ", " +
                    "positionCycleMs: " + fieldToString(this.positionCycleMs) +
                    "]";
  }

}
