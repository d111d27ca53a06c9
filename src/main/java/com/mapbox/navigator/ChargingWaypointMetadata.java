/*
 * Immutable record of eight values for a charging waypoint, set once by the single constructor
 * with no defaults. The getters expose the values, and equals, hashCode and toString use them
 * field by field.
 */
package com.mapbox.navigator;

import static com.mapbox.bindgen.RecordUtils.fieldToString;

import java.io.Serializable;
import java.util.Objects;

public class ChargingWaypointMetadata implements Serializable {

  private final String type;
  private final String name;
  private final long chargeTime;
  private final int chargeTo;
  private final int chargeAtArrival;
  private final String plugType;
  private final int powerKw;
  private final String stationId;

  /**
   * No argument is checked, so the four String fields may be null and the numbers may hold any
   * value. chargeTime is a long, while the other numeric fields are int.
   */
  public ChargingWaypointMetadata(String type,
                                  String name,
                                  long chargeTime,
                                  int chargeTo,
                                  int chargeAtArrival,
                                  String plugType,
                                  int powerKw,
                                  String stationId) {
    this.type = type;
    this.name = name;
    this.chargeTime = chargeTime;
    this.chargeTo = chargeTo;
    this.chargeAtArrival = chargeAtArrival;
    this.plugType = plugType;
    this.powerKw = powerKw;
    this.stationId = stationId;
  }

  public String getType() {
    return type;
  }


  public String getName() {
    return name;
  }


  public long getChargeTime() {
    return chargeTime;
  }


  public int getChargeTo() {
    return chargeTo;
  }


  public int getChargeAtArrival() {
    return chargeAtArrival;
  }


  public String getPlugType() {
    return plugType;
  }


  public int getPowerKw() {
    return powerKw;
  }


  public String getStationId() {
    return stationId;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ChargingWaypointMetadata that = (ChargingWaypointMetadata) o;
    // String fields go through Objects.equals, so two nulls count as equal and a null never throws
    // here. Primitive fields are compared with !=.
    if (!Objects.equals(type, that.type)) {
      return false;
    }
    if (!Objects.equals(name, that.name)) {
      return false;
    }
    if (chargeTime != that.chargeTime) {
      return false;
    }
    if (chargeTo != that.chargeTo) {
      return false;
    }
    if (chargeAtArrival != that.chargeAtArrival) {
      return false;
    }
    if (!Objects.equals(plugType, that.plugType)) {
      return false;
    }
    if (powerKw != that.powerKw) {
      return false;
    }
    if (!Objects.equals(stationId, that.stationId)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Objects.hash accepts null strings and covers the same eight fields as equals, so equal
    // records hash alike.
    return Objects.hash(type, name, chargeTime, chargeTo, chargeAtArrival, plugType, powerKw, stationId);
  }

  @Override
  public String toString() {
    // Prints all eight fields in declaration order inside brackets, each rendered through
    // fieldToString.
    return
            "[" +
                    "type: " + fieldToString(this.type) + ", " +
                    "name: " + fieldToString(this.name) + ", " +
                    "chargeTime: " + fieldToString(this.chargeTime) + ", " +
                    "chargeTo: " + fieldToString(this.chargeTo) + ", " +
                    "chargeAtArrival: " + fieldToString(this.chargeAtArrival) + ", " +
                    "plugType: " + fieldToString(this.plugType) + ", " +
                    "powerKw: " + fieldToString(this.powerKw) + ", " +
                    "stationId: " + fieldToString(this.stationId) +
                    "]";
  }


}
