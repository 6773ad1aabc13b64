/*
 * Declares an empty subtype of ExtendedMarker, so every implementer is also a Marker.
 */
package markers

interface FinalMarker : ExtendedMarker
