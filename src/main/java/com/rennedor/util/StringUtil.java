package com.rennedor.util;

import java.util.Vector;

/**
 * String helpers that CLDC's String lacks.
 */
public final class StringUtil
{
  /**
   * Splits text at every occurrence of separator. With trim, each piece loses its surrounding
   * white space (a "\r" before a "\n" too) and pieces left empty are dropped; without it every
   * piece is kept as it is, empty ones included, so "a||b" gives three.
   */
  public static Vector split(String text, String separator, boolean trim)
  {
    Vector pieces = new Vector();
    int start = 0;
    while (true) {
      int end = text.indexOf(separator, start);
      // With no separator left, the rest of the text is the last piece: "a|" gives "a" and,
      // without trim, "".
      String piece = text.substring(start, end < 0 ? text.length() : end);
      if (trim)
        piece = piece.trim();
      if (!trim || piece.length() > 0)
        pieces.addElement(piece);
      if (end < 0)
        return pieces;
      start = end + separator.length();
    }
  }
}
