package com.rennedor.util;

/**
 * Picks objects out of a collection, for example the nodes of a tree with a given tag name.
 */
public interface ObjectFilter
{
  /**
   * True when the object is one to keep.
   */
  boolean matches(Object object);
}
