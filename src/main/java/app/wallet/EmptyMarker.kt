/*
 * Declares a class with no properties, methods or constructor parameters.
 */
package app.wallet

class EmptyMarker
