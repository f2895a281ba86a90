/*
 * Holds a catalog as plain mutable data: a locale header, a region, settings and a list of items,
 * each item carrying eleven text attributes. Nothing is parsed or checked, so price, stock, weight
 * and rating stay as whatever strings were stored, and every field starts null until it is set.
 * Fields are public and the getters and setters only read or write them, so either route gives the
 * same result.
 */
package app.catalog;

import common.Header;
import common.Settings;
import region.Region;

import java.util.List;

public class Catalog {
    public Header locale;
    public Region region;
    public Settings settings;
    public List<Item> items;
    public List<Item> getItems() { return items; }
    public Header getLocale() { return locale; }
    public Region getRegion() { return region; }
    public Settings getSettings() { return settings; }
    /**
     * Keeps the caller's list object itself rather than a copy, so later changes to that list show
     * through getItems.
     */
    public void setItems(List<Item> items) { this.items = items; }
    public void setLocale(Header locale) { this.locale = locale; }
    public void setRegion(Region region) { this.region = region; }
    public void setSettings(Settings settings) { this.settings = settings; }

    /**
     * One catalog entry whose numeric-looking fields stay text: a price stored as "9.99" comes
     * back as that string, so a reader must convert it and handle null or non-numeric values
     * itself.
     */
    public static class Item {
        public String name;
        public String sku;
        public String brand;
        public String category;
        public String price;
        public String stock;
        public String size;
        public String weight;
        public String material;
        public String color;
        public String rating;
        public String getSku() { return sku; }
        public String getBrand() { return brand; }
        public String getSize() { return size; }
        public String getCategory() { return category; }
        public String getColor() { return color; }
        public String getMaterial() { return material; }
        public String getWeight() { return weight; }
        public String getStock() { return stock; }
        public String getPrice() { return price; }
        public String getName() { return name; }
        public String getRating() { return rating; }
        public void setSku(String v) { this.sku = v; }
        public void setBrand(String v) { this.brand = v; }
        public void setSize(String v) { this.size = v; }
        public void setCategory(String v) { this.category = v; }
        public void setColor(String v) { this.color = v; }
        public void setMaterial(String v) { this.material = v; }
        public void setWeight(String v) { this.weight = v; }
        public void setStock(String v) { this.stock = v; }
        public void setPrice(String v) { this.price = v; }
        public void setName(String v) { this.name = v; }
        public void setRating(String v) { this.rating = v; }
    }
}
