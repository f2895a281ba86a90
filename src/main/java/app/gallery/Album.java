/*
 * Holds an album as plain mutable data: the locale header, region and settings, plus separate
 * lists of photos and captions. The two lists are independent, and no field ties a caption to a
 * photo, so any pairing by position is left to the code that reads them. Every value is a string
 * or reference that stays null until it is set.
 */
package app.gallery;

import common.Header;
import common.Settings;
import region.Region;

import java.util.List;

public class Album {
    public Header locale;
    public Region region;
    public Settings settings;
    public List<Photo> photos;
    public List<Caption> captions;
    public Header getLocale() { return locale; }
    public Region getRegion() { return region; }
    public Settings getSettings() { return settings; }
    public List<Photo> getPhotos() { return photos; }
    public List<Caption> getCaptions() { return captions; }
    public void setLocale(Header locale) { this.locale = locale; }
    public void setRegion(Region region) { this.region = region; }
    public void setSettings(Settings settings) { this.settings = settings; }
    /**
     * Stores the caller's list itself, so changes made to it afterwards are visible through
     * getPhotos.
     */
    public void setPhotos(List<Photo> photos) { this.photos = photos; }
    public void setCaptions(List<Caption> captions) { this.captions = captions; }

    public static class Photo {
        public String path;
        public String alt;
        public String getPath() { return path; }
        public String getAlt() { return alt; }
        public void setPath(String v) { this.path = v; }
        public void setAlt(String v) { this.alt = v; }
    }

    public static class Caption {
        public String text;
        public String credit;
        public String type;
        public String getText() { return text; }
        public String getCredit() { return credit; }
        public String getType() { return type; }
        public void setText(String v) { this.text = v; }
        public void setCredit(String v) { this.credit = v; }
        public void setType(String v) { this.type = v; }
    }
}
