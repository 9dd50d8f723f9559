package com.rennedor.util;

import java.util.Vector;

import unnamed.ScriptValue;

/**
 * Fetches typed arguments from a script call's argument list.
 */
public final class ArgumentReader
{
  public static final ScriptValue getArgument(Vector paramVector, int paramInt)
  {
    if (paramVector == null)
      throw new IllegalArgumentException("Missing parameter list.");
    // Indexes at or past the end throw instead of returning null.
    if (paramVector.size() <= paramInt)
      throw new IndexOutOfBoundsException("Missing parameter.");
    return (ScriptValue)paramVector.elementAt(paramInt);
  }

  public static final String getStringArgument(Vector paramVector, int paramInt, boolean paramBoolean)
  {
    ScriptValue localObject = getArgument(paramVector, paramInt);

    // Type 16 is checked as the String type; when strict is false any value is converted to a
    // string.
    if ((paramBoolean) && (localObject.getType() != 16)) {
      throw new IllegalArgumentException("Argument must be String.");
    }
    return localObject.toStringValue().getString();
  }
}
