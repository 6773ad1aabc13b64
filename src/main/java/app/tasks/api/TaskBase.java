/*
 * Declares an empty abstract base type with no fields or methods.
 */
package app.tasks.api;

public abstract class TaskBase {}
