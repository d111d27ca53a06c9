/*
 * Immutable value pairing a road's text and image base URL with a Shield. It is compared, hashed
 * and printed over those three fields.
 */
package com.mapbox.navigator;

import static com.mapbox.bindgen.RecordUtils.fieldToString;

import java.io.Serializable;
import java.util.Objects;

public class Road implements Serializable {

  private final String text;
  private final String imageBaseUrl;
  private final Shield shield;

  /**
   * References are stored as passed, and any of the three may be null.
   */
  public Road(String text, String imageBaseUrl, Shield shield) {
    this.text = text;
    this.imageBaseUrl = imageBaseUrl;
    this.shield = shield;
  }

  public String getText() {
    return text;
  }


  public String getImageBaseUrl() {
    return imageBaseUrl;
  }


  public Shield getShield() {
    return shield;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Road that = (Road) o;
    if (!Objects.equals(text, that.text)) {
      return false;
    }
    if (!Objects.equals(imageBaseUrl, that.imageBaseUrl)) {
      return false;
    }
    // Shield equality is decided by Shield's own equals. A null shield on both sides counts as
    // equal.
    if (!Objects.equals(shield, that.shield)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields as equals, so equal roads hash alike as long as Shield's
    // hashCode agrees with its equals.
    return Objects.hash(text, imageBaseUrl, shield);
  }

  @Override
  public String toString() {
    return
            "[" +
                    "text: " + fieldToString(this.text) + ", " +
                    "imageBaseUrl: " + fieldToString(this.imageBaseUrl) + ", " +
                    "shield: " + fieldToString(this.shield) +
                    "]";
  }


}
