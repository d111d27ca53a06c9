// Stand-in for objectbox-kotlin (io.objectbox:objectbox-kotlin), whose store (objectbox-java) is not served
// for Linux Arm: the boxFor<T>() extension on the in-memory BoxStore. Kotlin, since a reified extension
// can't be written in Java like the rest of this folder.
package io.objectbox.kotlin

import io.objectbox.Box
import io.objectbox.BoxStore

inline fun <reified T : Any> BoxStore.boxFor(): Box<T> = boxFor(T::class.java)
