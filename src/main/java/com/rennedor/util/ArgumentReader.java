/*
 * Reads positional script arguments from a Vector. A null list raises IllegalArgumentException,
 * and an index at or past the end raises IndexOutOfBoundsException.
 */
package com.rennedor.util;

import java.util.Vector;

import unnamed.ScriptValue;

public final class ArgumentReader
{
  public static final ScriptValue getArgument(Vector args, int index)
  {
    if (args == null)
      throw new IllegalArgumentException("Missing parameter list.");
    if (args.size() <= index)
      throw new IndexOutOfBoundsException("Missing parameter.");
    return (ScriptValue)args.elementAt(index);
  }

  public static final String getStringArgument(Vector args, int index, boolean strict)
  {
    ScriptValue arg = getArgument(args, index);

    // Strict mode rejects any type other than 16; otherwise the value is converted.
    if ((strict) && (arg.getType() != 16)) {
      throw new IllegalArgumentException("Argument must be String.");
    }
    return arg.toStringValue().getString();
  }
}
