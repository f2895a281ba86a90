/*
 * Declares an empty class with no members or behavior.
 */
package app.ads5

class PlaceholderA
