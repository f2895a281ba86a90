/*
 * Declares a final class with no fields, methods or constructors.
 */
package app.wallet;

public final class EmptyHolderOne {

    }
