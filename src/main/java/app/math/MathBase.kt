/*
 * Empty open base class that MathRounding extends.
 */
package app.math

internal open class MathBase
