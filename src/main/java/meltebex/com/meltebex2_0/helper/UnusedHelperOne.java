/*
 * Declares a final class with no fields or methods of its own.
 */
package meltebex.com.meltebex2_0.helper;

public final class UnusedHelperOne {
}
