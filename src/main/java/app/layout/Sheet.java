/*
 * Holds a mutable record of a SheetInfo, a Header under the name paragraph, a Style and an ordered
 * list of Row entries, each with 14 string values. It has the same shape as Chapter, except that
 * its rows have fewer fields and those start as null instead of empty strings. The accessors only
 * read or replace fields, which are also public.
 */
package app.layout;

import document.SheetInfo;
import format.Header;
import format.Style;

import java.util.List;

public class Sheet {

   public SheetInfo sheet;

   public Header paragraph;

   public Style style;

   /**
    * Shares the caller's list: setRows keeps the given reference and getRows hands it back, so
    * edits made through either are visible to every holder. It is null until setRows is called.
    */
   public List<Row> rows;

   public Header getParagraph()
   {
      return paragraph;
   }

   public SheetInfo getSheet()
   {
      return sheet;
   }

   public List<Row> getRows()
   {
      return rows;
   }

   public Style getStyle()
   {
      return style;
   }

   public void setParagraph(Header paragraph)
   {
      this.paragraph = paragraph;
   }

   public void setSheet(SheetInfo sheet)
   {
      this.sheet = sheet;
   }

   /**
    * The parameter is named lines but fills the rows field; passing null sets rows to null.
    */
   public void setRows(List<Row> lines)
   {
      this.rows = lines;
   }

   public void setStyle(Style style)
   {
      this.style = style;
   }

   /**
    * A row of fourteen string values numbered 1 to 14. None has a starting value, so each reads as
    * null until its setter runs or the field is assigned directly.
    */
   public static class Row {
      public String value1;

      public String value2;

      public String value3;

      public String value4;

      public String value5;

      public String value6;

      public String value7;

      public String value8;

      public String value9;

      public String value10;

      public String value11;

      public String value12;

      public String value13;

      public String value14;

      /**
       * Returns the value as stored, possibly null; every value getter works this way.
       */
      public String getValue13()
      {
         return value13;
      }

      public String getValue14()
      {
         return value14;
      }

      public String getValue1()
      {
         return value1;
      }

      public String getValue9()
      {
         return value9;
      }

      public String getValue3()
      {
         return value3;
      }

      public String getValue11()
      {
         return value11;
      }

      public String getValue10()
      {
         return value10;
      }

      public String getValue12()
      {
         return value12;
      }

      public String getValue2()
      {
         return value2;
      }

      public String getValue4()
      {
         return value4;
      }

      public String getValue5()
      {
         return value5;
      }

      public String getValue6()
      {
         return value6;
      }

      public String getValue7()
      {
         return value7;
      }

      public String getValue8()
      {
         return value8;
      }

      /**
       * Replaces the value with the argument, null included, with no validation; the other value
       * setters behave identically.
       */
      public void setValue13(String value13)
      {
         this.value13 = value13;
      }

      public void setValue14(String value14)
      {
         this.value14 = value14;
      }

      public void setValue1(String value1)
      {
         this.value1 = value1;
      }

      public void setValue9(String value9)
      {
         this.value9 = value9;
      }

      public void setValue3(String value3)
      {
         this.value3 = value3;
      }

      public void setValue11(String value11)
      {
         this.value11 = value11;
      }

      public void setValue10(String value10)
      {
         this.value10 = value10;
      }

      public void setValue12(String value12)
      {
         this.value12 = value12;
      }

      public void setValue2(String value2)
      {
         this.value2 = value2;
      }

      public void setValue4(String value4)
      {
         this.value4 = value4;
      }

      public void setValue5(String value5)
      {
         this.value5 = value5;
      }

      public void setValue6(String value6)
      {
         this.value6 = value6;
      }

      public void setValue7(String value7)
      {
         this.value7 = value7;
      }

      public void setValue8(String value8)
      {
         this.value8 = value8;
      }
   }
}
