// Stand-in for objectbox-java (io.objectbox:objectbox-java), whose native store is not served for Linux Arm:
// marks a class as stored by ObjectBox. Here it only documents that; the in-memory store reads the
// generated EntityInfo classes instead.
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Entity {
}
