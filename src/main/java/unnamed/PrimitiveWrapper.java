/*
 * Script object wrapping one primitive value, supplied as the first init argument, and exposing
 * only toString and valueOf as callable methods.
 */
package unnamed;

import java.util.Vector;

public class PrimitiveWrapper extends NativeFunction
{
   private Page page;

   private ScriptValue value;

   /**
    * {@inheritDoc}
    *
    * @see unnamed.NativeFunction#init(unnamed.Page, java.util.Vector)
    */
   public final void init(final Page newPage, final Vector args)
   {
      page = newPage;
      value = (ScriptValue) args.elementAt(0);
   }

   /**
    * {@inheritDoc}
    *
    * @see unnamed.NativeFunction#getProperty(java.lang.String)
    */
   public final ScriptValue getProperty(final String name)
   {
      // Any other property name yields null; each access to either known name builds a new
      // BoundMethod.
      if (!name.equals("toString") && !name.equals("valueOf"))
      {
         return null;
      }
      else
      {
         return new ScriptValue(page, new BoundMethod(page, this, name));
      }
   }

   /**
    * {@inheritDoc}
    *
    * @see unnamed.NativeFunction#callMethod(java.lang.String, java.util.Vector)
    */
   public final ScriptValue callMethod(final String name, final Vector args)
   {
      if (name.equals("toString"))
      {
         int radix = 10;
         if (args != null && args.size() > 0)
         {
            final ScriptValue radixValue = ((ScriptValue) args.elementAt(0))
               .toNumber();
            // asBoolean of a number tells NaN, so any number is taken as the radix; NaN leaves
            // it at 10.
            if (!radixValue.asBoolean())
            {
               radix = (int) radixValue.getNumber();
               // The radix must lie in 2..36; if raiseError returns, Long.toString itself treats
               // an out-of-range radix as 10.
               if (radix < 2 || radix > 36)
               {
                  page.raiseError("Error", "Invalid radix");
               }
            }
         }
         // The number is cut to an int before conversion, so 255.9 with radix 16 prints "ff".
         return new ScriptValue(page, Long.toString(
            (int) value.toNumber().getNumber(), radix));
      }
      if (name.equals("valueOf"))
      {
         // valueOf hands back the stored ScriptValue itself; unknown method names fall through to
         // null.
         return value;
      }
      return null;
   }
}
