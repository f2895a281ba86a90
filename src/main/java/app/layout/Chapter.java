/*
 * Holds a mutable record made of a SheetInfo, a Header kept in the field named paragraph, a Style
 * and an ordered list of Line rows, each Line carrying 27 text columns. No method computes
 * anything: every getter returns its field as stored and every setter replaces it. The fields are
 * also public, so code may read or write them directly with the same effect. No call order is
 * enforced, and only the Line columns get a starting value, so sheet, paragraph, style and lines
 * stay null until set.
 */
package app.layout;

import document.SheetInfo;
import format.Header;
import format.Style;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so a new Chapter starts with all four fields
 * null, and callers that read getLines before setLines must handle null.
 */
public class Chapter {

   public SheetInfo sheet;

   public Header paragraph;

   public Style style;

   /**
    * Kept by reference, with no copy on set or get, so the list passed to setLines is the same
    * object getLines returns, and adding to or removing from either shows in both. Rows are held
    * in list order; nothing here sorts them or checks for null entries or duplicates.
    */
   public List<Line> lines;

   public Header getParagraph()
   {
      return paragraph;
   }

   public SheetInfo getSheet()
   {
      return sheet;
   }

   public List<Line> getLines()
   {
      return lines;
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
    * Replaces the whole list reference rather than merging rows; null is accepted and makes
    * getLines return null.
    */
   public void setLines(List<Line> lines)
   {
      this.lines = lines;
   }

   public void setStyle(Style style)
   {
      this.style = style;
   }

   /**
    * One row of 27 string columns numbered 1 to 27, exposed both as public fields and through
    * get/set pairs. The accessors are declared in no numeric order, so find a column by its name
    * rather than by its position in the source.
    */
   public static class Line {
      /**
       * Each column starts as the empty string rather than null, so a Line with only some columns
       * set still returns "" for the others; only an explicit set with null makes a getter return
       * null. Page.Cell and Sheet.Row differ here, because their fields start null.
       */
      public String column1 = "";

      public String column2 = "";

      public String column3 = "";

      public String column4 = "";

      public String column5 = "";

      public String column6 = "";

      public String column7 = "";

      public String column8 = "";

      public String column9 = "";

      public String column10 = "";

      public String column11 = "";

      public String column12 = "";

      public String column13 = "";

      public String column14 = "";

      public String column15 = "";

      public String column16 = "";

      public String column17 = "";

      public String column18 = "";

      public String column19 = "";

      public String column20 = "";

      public String column21 = "";

      public String column22 = "";

      public String column23 = "";

      public String column24 = "";

      public String column25 = "";

      public String column26 = "";

      public String column27 = "";

      /**
       * Returns the field as it is, with no trimming or default substitution; every column getter
       * works the same way.
       */
      public String getColumn25()
      {
         return column25;
      }

      public String getColumn1()
      {
         return column1;
      }

      public String getColumn21()
      {
         return column21;
      }

      public String getColumn9()
      {
         return column9;
      }

      public String getColumn11()
      {
         return column11;
      }

      public String getColumn6()
      {
         return column6;
      }

      public String getColumn27()
      {
         return column27;
      }

      public String getColumn4()
      {
         return column4;
      }

      public String getColumn5()
      {
         return column5;
      }

      public String getColumn22()
      {
         return column22;
      }

      public String getColumn23()
      {
         return column23;
      }

      public String getColumn2()
      {
         return column2;
      }

      public String getColumn3()
      {
         return column3;
      }

      public String getColumn7()
      {
         return column7;
      }

      public String getColumn8()
      {
         return column8;
      }

      public String getColumn10()
      {
         return column10;
      }

      public String getColumn12()
      {
         return column12;
      }

      public String getColumn26()
      {
         return column26;
      }

      public String getColumn24()
      {
         return column24;
      }

      public String getColumn13()
      {
         return column13;
      }

      public String getColumn17()
      {
         return column17;
      }

      public String getColumn14()
      {
         return column14;
      }

      public String getColumn18()
      {
         return column18;
      }

      public String getColumn15()
      {
         return column15;
      }

      public String getColumn19()
      {
         return column19;
      }

      public String getColumn16()
      {
         return column16;
      }

      public String getColumn20()
      {
         return column20;
      }

      /**
       * Stores the argument as given, including null, and overwrites any earlier value; every
       * column setter behaves likewise and none checks length or content.
       */
      public void setColumn25(String column25)
      {
         this.column25 = column25;
      }

      public void setColumn1(String column1)
      {
         this.column1 = column1;
      }

      public void setColumn21(String column21)
      {
         this.column21 = column21;
      }

      public void setColumn9(String column9)
      {
         this.column9 = column9;
      }

      public void setColumn11(String column11)
      {
         this.column11 = column11;
      }

      public void setColumn6(String column6)
      {
         this.column6 = column6;
      }

      public void setColumn27(String column27)
      {
         this.column27 = column27;
      }

      public void setColumn4(String column4)
      {
         this.column4 = column4;
      }

      public void setColumn5(String column5)
      {
         this.column5 = column5;
      }

      public void setColumn22(String column22)
      {
         this.column22 = column22;
      }

      public void setColumn23(String column23)
      {
         this.column23 = column23;
      }

      public void setColumn2(String column2)
      {
         this.column2 = column2;
      }

      public void setColumn3(String column3)
      {
         this.column3 = column3;
      }

      public void setColumn7(String column7)
      {
         this.column7 = column7;
      }

      public void setColumn8(String column8)
      {
         this.column8 = column8;
      }

      public void setColumn10(String column10)
      {
         this.column10 = column10;
      }

      public void setColumn12(String column12)
      {
         this.column12 = column12;
      }

      public void setColumn26(String column26)
      {
         this.column26 = column26;
      }

      public void setColumn24(String column24)
      {
         this.column24 = column24;
      }

      public void setColumn13(String column13)
      {
         this.column13 = column13;
      }

      public void setColumn17(String column17)
      {
         this.column17 = column17;
      }

      public void setColumn14(String column14)
      {
         this.column14 = column14;
      }

      public void setColumn18(String column18)
      {
         this.column18 = column18;
      }

      public void setColumn15(String column15)
      {
         this.column15 = column15;
      }

      public void setColumn19(String column19)
      {
         this.column19 = column19;
      }

      public void setColumn16(String column16)
      {
         this.column16 = column16;
      }

      public void setColumn20(String column20)
      {
         this.column20 = column20;
      }
   }
}
