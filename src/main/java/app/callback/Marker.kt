/*
 * Empty marker interface with no members to implement.
 */
package app.callback

interface Marker
