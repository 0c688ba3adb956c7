/*
 * Turns the editor's styled text into plain text with markup: "*" for bold, "_" for italic and "-"
 * for strikethrough. convertToGooglePlusFormat gathers the bold, italic and strikethrough spans,
 * trims their trailing whitespace, and turns them into Ranges. Those become position-sorted
 * SpecSymbols, which are inserted into a copy of the text. The other helpers filter spans down to
 * those two span classes and map between typeface ids, spans and EditOption.
 */
package com.zentefen.thepluseditor.app;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.style.CharacterStyle;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Utilities {
  /**
   * Each range yields an opener at its start and a closer at its end. The list is then sorted by
   * position only.
   */
  static ArrayList<SpecSymbol> rangesToSpecSymbolsArray(ArrayList<Range> ranges) {
    ArrayList<SpecSymbol> array = new ArrayList<SpecSymbol>();
    for (Range r : ranges) {
      array.add(new SpecSymbol(r.start, specSymbolForEditOption(r.editOption), true));
      array.add(new SpecSymbol(r.end, specSymbolForEditOption(r.editOption), false));
    }
    Collections.sort(array, new Comparator<SpecSymbol>() {
      public int compare(SpecSymbol one, SpecSymbol other) {
        return one.position.compareTo(other.position);
      }
    });
    return array;
  }

  /**
   * NORMAL yields an empty marker, which the converter skips when inserting.
   */
  static String specSymbolForEditOption(EditorActivity.EditOption option) {
    String s = "";
    switch (option) {
      case BOLD:
        s = "*";
        break;
      case ITALIC:
        s = "_";
        break;
      case STRIKETHROUGH:
        s = "-";
        break;
      default:
        break;
    }
    return s;
  }

  /**
   * The strikethrough id gets a StrikethroughSpan; any other value is passed to StyleSpan as its
   * style, for example Typeface.BOLD.
   */
  static Object spanForTypeface(Integer typeface) {
    CharacterStyle style;
    switch (typeface) {
      case EditorActivity.STRIKETHROUGH_TYPEFACE:
        style = new StrikethroughSpan();
        break;
      default:
        style = new StyleSpan(typeface);
    }
    return style;
  }

  /**
   * A StyleSpan whose style is neither BOLD nor ITALIC, such as BOLD_ITALIC, maps to NORMAL and so
   * gets no marker.
   */
  static EditorActivity.EditOption editOptionWithCharacterStyle(CharacterStyle style) {
    return
        style instanceof StrikethroughSpan ? EditorActivity.EditOption.STRIKETHROUGH :
            (style instanceof StyleSpan ?
                (((StyleSpan) style).getStyle() == Typeface.BOLD ? EditorActivity.EditOption.BOLD :
                    (((StyleSpan) style).getStyle() == Typeface.ITALIC ? EditorActivity.EditOption.ITALIC : EditorActivity.EditOption.NORMAL)) :
                EditorActivity.EditOption.NORMAL);
  }

  static String convertToGooglePlusFormat(Editable str) {
    ArrayList<Range> ranges = new ArrayList<Range>();
    for (CharacterStyle s : getStyleSpansForAllText(str)) {
      Integer start = str.getSpanStart(s);
      Integer end = str.getSpanEnd(s);
      if (start == end) continue;
      // strip extra spaces and newline characters
      while (end > start && (str.charAt(end - 1) == ' ' || str.charAt(end - 1) == '\n')) end -= 1;

      // Only spans with text left after trimming become ranges. For example, bold over "hi \n" at
      // 0..4 trims to 0..2, so the closer lands right after "hi".
      if (start < end) {
        ranges.add(new Range(start, end, editOptionWithCharacterStyle(s)));
      }
    }
    StringBuilder message = new StringBuilder(str);
    ArrayList<SpecSymbol> symbols = rangesToSpecSymbolsArray(ranges);
    ArrayList<SpecSymbol> cleanedSymbols = new ArrayList<SpecSymbol>();
    Integer symbolShift = 0;
    ArrayList<SpecSymbol> tempStart;
    ArrayList<SpecSymbol> tempEnd;
    // The loop runs up to length inclusive, so closers sitting at the very end of the text are
    // placed too.
    for (int i = 0; i <= str.length(); i++) {
      tempStart = new ArrayList<SpecSymbol>();
      tempEnd = new ArrayList<SpecSymbol>();
      for (SpecSymbol s : symbols) {
        if (s.position == i) {
          if (s.start) {
            tempStart.add(s);
          } else {
            tempEnd.add(s);
          }
        }
      }
      // Openers are sorted ascending by character and closers descending, so nested markers mirror
      // each other. For example, bold and italic over "hi" at 0..2 give "*_" at 0 and "_*" at 2,
      // producing "*_hi_*".
      Collections.sort(tempStart, new Comparator<SpecSymbol>() {
        public int compare(SpecSymbol one, SpecSymbol other) {
          return one.symbol.compareTo(other.symbol);
        }
      });
      Collections.sort(tempEnd, new Comparator<SpecSymbol>() {
        public int compare(SpecSymbol one, SpecSymbol other) {
          return other.symbol.compareTo(one.symbol);
        }
      });

      // At one position all closers come before all openers.
      tempEnd.addAll(tempStart);
      for(SpecSymbol s : tempEnd) {
        if (s.symbol.length() != 0) {
          // symbolShift counts the characters already inserted, since each insert moves every
          // later original offset right by that amount.
          message.insert(s.position + symbolShift, s.symbol);
          symbolShift += s.symbol.length();
        }
      }
    }
    return message.toString();
  }

  static ArrayList<CharacterStyle> getStyleSpansForAllText(Editable str) {
    return getStyleSpansForRange(0, str.length(), str);
  }

  static ArrayList<CharacterStyle> getStyleSpansForRange(Integer start, Integer end, Editable str) {
    // Keeps only StrikethroughSpan and StyleSpan, the only span types the editor creates styles
    // from and the converter maps to markers.
    CharacterStyle[] styles = str.getSpans(start, end, CharacterStyle.class);
    ArrayList<CharacterStyle> goodList = new ArrayList<CharacterStyle>();
    for (CharacterStyle st : styles) {
      if ((st instanceof StrikethroughSpan) || (st instanceof StyleSpan)) {
        goodList.add(st);
      }
    }
    return goodList;
  }
}
