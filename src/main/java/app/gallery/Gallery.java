/*
 * Holds a gallery as plain mutable data: the locale header, region and settings, a list of tags,
 * and a list of album links. Albums are referred to only through Link records holding url, host
 * and title text, not embedded Album objects, so nothing here reaches an album's photos. Nothing
 * is validated, lists are stored by reference, and fields start null.
 */
package app.gallery;

import common.Header;
import common.Settings;
import region.Region;

import java.util.List;

public class Gallery {
    public Header locale;
    public Region region;
    public List<Tag> tags;
    public Settings settings;
    public List<Link> albums;
    public Header getLocale() { return locale; }
    public Region getRegion() { return region; }
    public List<Tag> getTags() { return tags; }
    public Settings getSettings() { return settings; }
    public List<Link> getAlbums() { return albums; }
    public void setLocale(Header locale) { this.locale = locale; }
    public void setRegion(Region region) { this.region = region; }
    public void setTags(List<Tag> tags) { this.tags = tags; }
    public void setSettings(Settings settings) { this.settings = settings; }
    public void setAlbums(List<Link> albums) { this.albums = albums; }

    public static class Tag {
        public String value;
        public String label;
        public String kind;
        public String getKind() { return value; }
        public String getLabel() { return label; }
        public String getValue() { return kind; }
        public void setKind(String v) { this.value = v; }
        public void setLabel(String v) { this.label = v; }
        public void setValue(String v) { this.kind = v; }
    }

    /**
     * Refers to one album by text alone; host and url are stored separately, and no check keeps
     * the two consistent.
     */
    public static class Link {
        public String url;
        public String host;
        public String title;
        public String getHost() { return host; }
        public String getTitle() { return title; }
        public String getUrl() { return url; }
        public void setHost(String v) { this.host = v; }
        public void setTitle(String v) { this.title = v; }
        public void setUrl(String v) { this.url = v; }
    }
}
