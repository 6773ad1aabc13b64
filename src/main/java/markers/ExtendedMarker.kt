/*
 * Declares an empty interface that refines Marker without adding any members.
 */
package markers

interface ExtendedMarker : Marker
