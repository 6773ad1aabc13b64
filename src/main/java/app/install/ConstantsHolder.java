/*
 * Declares an empty final class holding no constants or methods.
 */
package app.install;

public final class ConstantsHolder {
}
