/*
 * Declares an empty Holder class with a nested, empty Marker class.
 */
package ad.gdt

class Holder {

    class Marker

}
