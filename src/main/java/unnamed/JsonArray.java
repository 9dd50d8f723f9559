/*
 * Holds an ordered list of JSON values and converts between that list and text. The tokener
 * constructor parses an array literal one element at a time, and the accessors read elements by
 * index. toString and write serialize the list: nested JsonEscape and JsonArray values go to their
 * own writers, and all other values go to JsonEscape.valueToString.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.util.Vector;

final class JsonArray
{
  /**
   * Elements in order; null entries come from empty slots in parsed text.
   */
  private Vector list = new Vector();

  public JsonArray()
  {
  }

  public JsonArray(JsonTokener tokener)
    throws ScriptException
  {
    this();

    if (tokener.nextClean() != '[') {
      throw tokener.syntaxError("A JSONArray text must start with '['");
    }
    // A bracket right after the opening one gives an empty array.
    if (tokener.nextClean() == ']') {
      return;
    }
    tokener.back();
    while (true) {
      // A comma where a value should be records null, so "[,1]" yields null and then 1.
      if (tokener.nextClean() == ',') {
        tokener.back();
        this.list.addElement(null);
      } else {
        tokener.back();
        this.list.addElement(tokener.nextValue());
      }

      switch (tokener.nextClean())
      {
      // Comma and semicolon both separate elements, and a separator just before the closing
      // bracket ends the array, so "[1,]" has one element.
      case ',':
      case ';':
        if (tokener.nextClean() == ']') {
          return;
        }
        tokener.back();
        break;
      case ']':
        return;
      default:
        throw tokener.syntaxError("Expected a ',' or ']'");
      }
    }
  }

  public JsonArray(String source)
    throws ScriptException
  {
    this(new JsonTokener(source));
  }

  public final Object get(int index)
    throws ScriptException
  {
    Object value;
    // A stored null counts as not found, just like an index out of range.
    if ((value = opt(index)) == null) {
      throw new ScriptException("JSONArray[" + index + "] not found.");
    }

    return value;
  }

  private String join(String separator)
    throws ScriptException
  {
    int size = this.list.size();
    StringBuffer buffer = new StringBuffer();

    for (int i = 0; i < size; i++) {
      if (i > 0)
        buffer.append(separator);
      buffer.append(JsonEscape.valueToString(this.list.elementAt(i)));
    }
    return buffer.toString();
  }

  public final int length()
  {
    return this.list.size();
  }

  public final Object opt(int index)
  {
    // Negative or too-large indexes give null rather than an exception.
    if ((index < 0) || (index >= this.list.size())) return null;
    return this.list.elementAt(index);
  }

  public final JsonArray put(Object value)
  {
    this.list.addElement(value);
    return this;
  }

  public final String toString()
  {
    try
    {
      // Any failure while joining makes toString return null.
      return '[' + join(",") + ']';
    } catch (Exception e) {
    }
    return null;
  }

  public final Writer write(Writer writer)
    throws ScriptException
  {
    boolean needsComma = false;

    int size = this.list.size();
    try
    {
      // Writes the opening bracket as code 91; 44 and 93 below are the comma and the closing
      // bracket.
      writer.write(91);

      for (int i = 0; i < size; i++) {
        if (needsComma) {
          writer.write(44);
        }
        Object value;
        if ((value = this.list.elementAt(i)) instanceof JsonEscape)
          ((JsonEscape)value).write(writer);
        else if ((value instanceof JsonArray))
          ((JsonArray)value).write(writer);
        else
          writer.write(JsonEscape.valueToString(value));
        needsComma = true;
      }
      writer.write(93);
      return writer;
    } catch (IOException e) {
      throw new ScriptException(e);
    }
  }
}
