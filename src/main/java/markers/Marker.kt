/*
 * Declares the empty root interface that both other marker interfaces extend, directly or
 * transitively.
 */
package markers

interface Marker
