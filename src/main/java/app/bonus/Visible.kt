/*
 * Declares Visible, a class with no properties, methods or constructor parameters.
 */
package app.bonus

class Visible
