/*
 * Describes a table as plain mutable data: a locale header, settings and region like the
 * catalog's, a single Cell of display attributes, and a list of Row records. Only one Cell is held
 * per table, not one per row. All attributes are strings with no parsing or checking, and each
 * field stays null until it is set through its setter or directly.
 */
package app.catalog;

import common.Header;
import common.Settings;
import region.Region;

import java.util.List;

public class Table {
    public Header locale;
    public Settings settings;
    public Region region;
    /**
     * A single instance: setting it replaces the whole object, and a Cell passed to two tables is
     * shared by both, so changing its fields affects each of them.
     */
    public Cell cell;
    public List<Row> rows;
    public Header getLocale() { return locale; }
    public Region getRegion() { return region; }
    public Cell getCell() { return cell; }
    public List<Row> getRows() { return rows; }
    public Settings getSettings() { return settings; }
    public void setLocale(Header locale) { this.locale = locale; }
    public void setRegion(Region region) { this.region = region; }
    public void setCell(Cell cell) { this.cell = cell; }
    /**
     * Stores the given list by reference, so rows added to it afterwards appear in getRows.
     */
    public void setRows(List<Row> rows) { this.rows = rows; }
    public void setSettings(Settings settings) { this.settings = settings; }

    /**
     * Display attributes kept as text: width, height and span values such as "120" or "2" are not
     * converted to numbers here, so a reader must parse them and expect null or malformed values.
     */
    public static class Cell {
        public String code;
        public String hint;
        public String width;
        public String height;
        public String span;
        public String align;
        public String color;
        public String font;
        public String shade;
        public String label;
        public String border;
        public String getCode() { return code; }
        public String getHint() { return hint; }
        public String getAlign() { return align; }
        public String getColor() { return color; }
        public String getLabel() { return label; }
        public String getFont() { return font; }
        public String getShade() { return shade; }
        public String getWidth() { return width; }
        public String getHeight() { return height; }
        public String getSpan() { return span; }
        public String getBorder() { return border; }
        public void setCode(String v) { this.code = v; }
        public void setHint(String v) { this.hint = v; }
        public void setAlign(String v) { this.align = v; }
        public void setColor(String v) { this.color = v; }
        public void setLabel(String v) { this.label = v; }
        public void setFont(String v) { this.font = v; }
        public void setShade(String v) { this.shade = v; }
        public void setWidth(String v) { this.width = v; }
        public void setHeight(String v) { this.height = v; }
        public void setSpan(String v) { this.span = v; }
        public void setBorder(String v) { this.border = v; }
    }

    /**
     * One table record with eleven text fields; date and size are free text with no format
     * enforced, and url is neither checked nor resolved.
     */
    public static class Row {
        public String title;
        public String owner;
        public String size;
        public String date;
        public String kind;
        public String status;
        public String url;
        public String author;
        public String summary;
        public String tag;
        public String notes;
        public String getTitle() { return title; }
        public String getSummary() { return summary; }
        public String getNotes() { return notes; }
        public String getSize() { return size; }
        public String getDate() { return date; }
        public String getUrl() { return url; }
        public String getAuthor() { return author; }
        public String getTag() { return tag; }
        public String getStatus() { return status; }
        public String getOwner() { return owner; }
        public String getKind() { return kind; }
        public void setTitle(String v) { this.title = v; }
        public void setSummary(String v) { this.summary = v; }
        public void setNotes(String v) { this.notes = v; }
        public void setSize(String v) { this.size = v; }
        public void setDate(String v) { this.date = v; }
        public void setUrl(String v) { this.url = v; }
        public void setAuthor(String v) { this.author = v; }
        public void setTag(String v) { this.tag = v; }
        public void setStatus(String v) { this.status = v; }
        public void setOwner(String v) { this.owner = v; }
        public void setKind(String v) { this.kind = v; }
    }
}
