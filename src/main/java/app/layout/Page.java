/*
 * Holds a mutable record of a SheetInfo, a Header stored under the name paragraph, a Style and a
 * single Cell of 15 string parts. Unlike Chapter and Sheet, it carries exactly one Cell rather
 * than a list. Getters return fields as stored and setters overwrite them; the fields are also
 * public, and reading or writing them directly has the same effect as using the accessors.
 */
package app.layout;

import document.SheetInfo;
import format.Header;
import format.Style;

public class Page {

   public SheetInfo sheet;

   public Header paragraph;

   /**
    * The Cell is held by reference, so changing parts on the object returned by getCell changes
    * this Page's content; it is null until setCell is called.
    */
   public Cell cell;

   public Style style;

   public Header getParagraph()
   {
      return paragraph;
   }

   public SheetInfo getSheet()
   {
      return sheet;
   }

   public Cell getCell()
   {
      return cell;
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

   public void setCell(Cell cell)
   {
      this.cell = cell;
   }

   public void setStyle(Style style)
   {
      this.style = style;
   }

   /**
    * Fifteen string parts numbered 1 to 15 with get/set pairs. The fields take Java's default of
    * null, so a part that was never set reads as null rather than "", and code that concatenates
    * or compares parts should expect that.
    */
   public static class Cell {
      public String part1;

      public String part2;

      public String part3;

      public String part4;

      public String part5;

      public String part6;

      public String part7;

      public String part8;

      public String part9;

      public String part10;

      public String part11;

      public String part12;

      public String part13;

      public String part14;

      public String part15;

      /**
       * Returns the stored part unchanged, which may be null; the other part getters behave the
       * same way.
       */
      public String getPart14()
      {
         return part14;
      }

      public String getPart15()
      {
         return part15;
      }

      public String getPart3()
      {
         return part3;
      }

      public String getPart10()
      {
         return part10;
      }

      public String getPart4()
      {
         return part4;
      }

      public String getPart1()
      {
         return part1;
      }

      public String getPart11()
      {
         return part11;
      }

      public String getPart12()
      {
         return part12;
      }

      public String getPart2()
      {
         return part2;
      }

      public String getPart5()
      {
         return part5;
      }

      public String getPart13()
      {
         return part13;
      }

      public String getPart6()
      {
         return part6;
      }

      public String getPart7()
      {
         return part7;
      }

      public String getPart8()
      {
         return part8;
      }

      public String getPart9()
      {
         return part9;
      }

      /**
       * Overwrites the part with the argument, null included, without checks; every part setter
       * follows this pattern.
       */
      public void setPart14(String part14)
      {
         this.part14 = part14;
      }

      public void setPart15(String part15)
      {
         this.part15 = part15;
      }

      public void setPart3(String part3)
      {
         this.part3 = part3;
      }

      public void setPart10(String part10)
      {
         this.part10 = part10;
      }

      public void setPart4(String part4)
      {
         this.part4 = part4;
      }

      public void setPart1(String part1)
      {
         this.part1 = part1;
      }

      public void setPart11(String part11)
      {
         this.part11 = part11;
      }

      public void setPart12(String part12)
      {
         this.part12 = part12;
      }

      public void setPart2(String part2)
      {
         this.part2 = part2;
      }

      public void setPart5(String part5)
      {
         this.part5 = part5;
      }

      public void setPart13(String part13)
      {
         this.part13 = part13;
      }

      public void setPart6(String part6)
      {
         this.part6 = part6;
      }

      public void setPart7(String part7)
      {
         this.part7 = part7;
      }

      public void setPart8(String part8)
      {
         this.part8 = part8;
      }

      public void setPart9(String part9)
      {
         this.part9 = part9;
      }
   }
}
