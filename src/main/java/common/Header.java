package common;

/** A part of the catalog/gallery/layout records (app.catalog, app.gallery, app.layout) that they only hold. */
public class Header {
}
