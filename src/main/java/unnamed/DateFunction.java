/*
 * Implements a script Date object around a single stored millisecond time value, dateValue, which
 * init sets from no arguments (now), one number or parseable value, or date and time components.
 * getProperty hands out a BoundMethod for each supported name, and callMethod later dispatches on
 * that same name. Getters read one Calendar field in the default zone or UTC. The set* methods
 * other than setTime go through setComponent, which writes one field and chains to the next
 * smaller field for extra arguments, and the to*String methods format the value. When asBoolean
 * reports the stored value as invalid, getters give NaN and formatters give the page's invalidDate
 * text.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

public class DateFunction extends NativeFunction
{
  /**
   * Indexed by Calendar.MONTH, which is 0 for January; only toUTCString uses it.
   */
  private static final String[] monthNames = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };

  /**
   * Indexed directly by Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7, so slot 0 is
   * never read.
   */
  private static final String[] dayNames = { null, "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };

  /**
   * Owning page: it supplies the NaN and invalidDate values, error throwing and the global Date
   * lookup.
   */
  private Page page;

  /**
   * Milliseconds since the epoch, or the page's NaN value once a setter gets an invalid number;
   * every getter, setter and formatter works on this one value.
   */
  private ScriptValue dateValue;

  public final void init(Page page, Vector args)
  {
    this.page = page;
    this.dateValue = new ScriptValue(page);
    // Looked up so that a single non-numeric argument can be handed to the global Date's parse
    // method.
    ScriptValue dateConstructor = page.lookup("Date");

    if ((args != null) && (args.size() != 0))
    {
      if (args.size() == 1)
      {
        ScriptValue arg;

        // a single numeric argument is the time value itself, anything else is parsed
        if (!(arg = (ScriptValue)args.elementAt(0)).toNumber().asBoolean())
        {
          this.dateValue.assign(arg.toNumber());
          return;
        }

        // The whole argument vector goes to parse, and its result is coerced to a number before
        // being stored.
        this.dateValue.assign(dateConstructor.toObject().getLocal("parse").call(args).toNumber());
        return;
      }
      // Two or more arguments are year, month counted from 0, day and so on, in the default zone;
      // for example (2024, 0, 15) gives 15 January 2024.
      this.dateValue.setNumber(parseDate(null, args));
      return;
    }

    // With no arguments the object holds the current time.
    this.dateValue.setNumber(System.currentTimeMillis());
  }

  /**
   * Only names that callMethod handles are exposed, each as a new BoundMethod tied to this object
   * and the name; any other name yields null.
   */
  public final ScriptValue getProperty(String name)
  {
    if ((name.equals("getDate")) || (name.equals("getDay")) || (name.equals("getFullYear")) || 
      (name.equals("getHours")) || (name.equals("getMilliseconds")) || (name.equals("getMinutes")) || (name.equals("getMonth")) || 
      (name.equals("getSeconds")) || (name.equals("getTimezoneOffset")) || (name.equals("getUTCDate")) || 
      (name.equals("getUTCDay")) || (name.equals("getUTCFullYear")) || 
      (name.equals("getUTCHours")) || (name.equals("getUTCMilliseconds")) || 
      (name.equals("getUTCMinutes")) || (name.equals("getUTCMonth")) || (name.equals("getUTCSeconds")) || 
      (name.equals("toString")) || (name.equals("getTime")) || (name.equals("setDate")) || (name.equals("setFullYear")) || 
      (name.equals("setHours")) || (name.equals("setMilliseconds")) || (name.equals("setMinutes")) || 
      (name.equals("setMonth")) || (name.equals("setTime")) || (name.equals("setSeconds")) || (name.equals("setUTCDate")) || 
      (name.equals("setUTCFullYear")) || (name.equals("setUTCHours")) || (name.equals("setUTCMilliseconds")) || 
      (name.equals("setUTCMinutes")) || (name.equals("setUTCMonth")) || (name.equals("setUTCSeconds")) || 
      (name.equals("toUTCString")) || (name.equals("toLocaleString")) || 
      (name.equals("toLocaleDateString")) || (name.equals("toLocaleTimeString")) || (name.equals("valueOf"))) return new ScriptValue(this.page, new BoundMethod(this.page, this, name));
    return null;
  }

  /**
   * Getters and string methods return a value; every set* branch, setTime included, updates
   * dateValue and then reaches the final null.
   */
  public final ScriptValue callMethod(String name, Vector args)
  {
    if (name.equals("getDate"))
      return getField(false, Calendar.DAY_OF_MONTH);
    if (name.equals("getDay"))
      return getField(false, Calendar.DAY_OF_WEEK);
    if (name.equals("getFullYear"))
      return getField(false, Calendar.YEAR);
    if (name.equals("getHours"))
      return getField(false, Calendar.HOUR_OF_DAY);
    if (name.equals("getMilliseconds"))
      return getField(false, Calendar.MILLISECOND);
    if (name.equals("getMinutes"))
      return getField(false, Calendar.MINUTE);
    if (name.equals("getMonth"))
      return getField(false, Calendar.MONTH);
    if (name.equals("getSeconds"))
      return getField(false, Calendar.SECOND);
    if (name.equals("getUTCDate"))
      return getField(true, Calendar.DAY_OF_MONTH);
    if (name.equals("getUTCDay"))
      return getField(true, Calendar.DAY_OF_WEEK);
    if (name.equals("getUTCFullYear"))
      return getField(true, Calendar.YEAR);
    if (name.equals("getUTCHours"))
      return getField(true, Calendar.HOUR_OF_DAY);
    if (name.equals("getUTCMilliseconds"))
      return getField(true, Calendar.MILLISECOND);
    if (name.equals("getUTCMinutes"))
      return getField(true, Calendar.MINUTE);
    if (name.equals("getUTCMonth"))
      return getField(true, Calendar.MONTH);
    if (name.equals("getUTCSeconds"))
      return getField(true, Calendar.SECOND);
    // Both names return the raw millisecond value, which is NaN when the date is invalid.
    if ((name.equals("getTime")) || (name.equals("valueOf")))
      return new ScriptValue(this.page, this.dateValue);
    if (name.equals("setDate"))
      setDay(false, args, 0);
    else if (name.equals("setFullYear"))
      setYear(false, args, 0);
    else if (name.equals("setHours"))
      setHours(false, args, 0);
    else if (name.equals("setMilliseconds"))
      setMilliseconds(false, args, 0);
    else if (name.equals("setMinutes"))
      setMinutes(false, args, 0);
    else if (name.equals("setMonth"))
      setMonth(false, args, 0);
    else if (name.equals("setTime"))
    {
      // setTime needs an argument; its numeric form replaces the stored time directly, with no
      // Calendar step.
      if ((args == null) || (args.size() < 1))
        this.page.throwError("Error", "Argument not optional");
      this.dateValue.assign(((ScriptValue)args.elementAt(0)).toNumber());
    }
    else if (name.equals("setSeconds"))
      setSeconds(false, args, 0);
    else if (name.equals("getTimezoneOffset"))
    {
      // Minutes from local time to UTC at this date, daylight saving included: west of UTC is
      // positive.
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(new Date(this.dateValue.getNumber()));
      // Era 1 selects AD, and the last argument is milliseconds into the local day; in a default
      // zone two hours east of UTC, getOffset returns 7200000, which gives -120.
      return new ScriptValue(this.page, -TimeZone.getDefault().getOffset(1, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_WEEK), ((calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)) * 60 + calendar.get(Calendar.SECOND)) * 1000 + calendar.get(Calendar.MILLISECOND)) / 60000);
    }
    // The UTC setters mirror the local ones but read and write their fields in UTC.
    if (name.equals("setUTCDate"))
      setDay(true, args, 0);
    else if (name.equals("setUTCFullYear"))
      setYear(true, args, 0);
    else if (name.equals("setUTCHours"))
      setHours(true, args, 0);
    else if (name.equals("setUTCMilliseconds"))
      setMilliseconds(true, args, 0);
    else if (name.equals("setUTCMinutes"))
      setMinutes(true, args, 0);
    else if (name.equals("setUTCMonth"))
      setMonth(true, args, 0);
    else if (name.equals("setUTCSeconds"))
      setSeconds(true, args, 0);
    else {
      // When asBoolean reports the stored time as invalid, the page's invalidDate text is
      // returned in place of a formatted date.
      if (name.equals("toString"))
        return new ScriptValue(this.page, this.dateValue.asBoolean() ? this.page.invalidDate.getString() : new Date(this.dateValue.getNumber()).toString());
      // Fixed-layout UTC text; for 0 ms it gives Thu 01 Jan 1970 00:00:00 UTC, and years below
      // 1000 are zero-padded to four digits.
      if (name.equals("toUTCString"))
      {
        if (this.dateValue.asBoolean())
          return new ScriptValue(this.page, this.page.invalidDate);
        Date date = new Date(this.dateValue.getNumber());
        Calendar calendar;
        (calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))).setTime(date);
        return new ScriptValue(this.page, dayNames[calendar.get(Calendar.DAY_OF_WEEK)] + " " + padLeft(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)), 2, '0') + " " + monthNames[calendar.get(Calendar.MONTH)] + " " + padLeft(String.valueOf(calendar.get(Calendar.YEAR)), 4, '0') + " " + padLeft(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)), 2, '0') + ":" + padLeft(String.valueOf(calendar.get(Calendar.MINUTE)), 2, '0') + ":" + padLeft(String.valueOf(calendar.get(Calendar.SECOND)), 2, '0') + " UTC");
      }if (name.equals("toLocaleString"))
      {
        if (this.dateValue.asBoolean())
          return new ScriptValue(this.page, this.page.invalidDate);
        // The default-zone date and time are joined with a space, for example 03/05/24 14:07:09.
        return new ScriptValue(this.page, localeDate() + " " + localeTime());
      }if (name.equals("toLocaleDateString"))
      {
        if (this.dateValue.asBoolean())
          return new ScriptValue(this.page, this.page.invalidDate);
        return new ScriptValue(this.page, localeDate());
      }if (name.equals("toLocaleTimeString"))
      {
        if (this.dateValue.asBoolean())
          return new ScriptValue(this.page, this.page.invalidDate);
        return new ScriptValue(this.page, localeTime());
      }
    }
    return null;
  }

  /**
   * Month, day, two-digit year in the default zone, for example 03/05/24. Calendar.MONTH is
   * zero-based, so 1 is added.
   */
  private String localeDate()
  {
    Calendar calendar;
    (calendar = Calendar.getInstance()).setTime(new Date(this.dateValue.getNumber()));
    return padLeft(String.valueOf(calendar.get(Calendar.MONTH) + 1), 2, '0') + "/" + padLeft(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)), 2, '0') + "/" + padLeft(String.valueOf(calendar.get(Calendar.YEAR) % 100), 2, '0');
  }

  /**
   * Hours on a 24-hour clock, then minutes and seconds, in the default zone and each padded to two
   * digits, for example 09:05:00.
   */
  private String localeTime()
  {
    Calendar calendar;
    (calendar = Calendar.getInstance()).setTime(new Date(this.dateValue.getNumber()));
    return padLeft(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)), 2, '0') + ":" + padLeft(String.valueOf(calendar.get(Calendar.MINUTE)), 2, '0') + ":" + padLeft(String.valueOf(calendar.get(Calendar.SECOND)), 2, '0');
  }

  /**
   * Prepends padChar until the text reaches width, and longer text is returned unchanged:
   * padLeft("7", 2, '0') gives "07", while "123" stays "123".
   */
  private static String padLeft(String text, int width, char padChar)
  {
    for (int length = text.length(); length < width; length++)
      text = padChar + text;
    return text;
  }

  /**
   * Components are taken in the named zone, or in the default zone when timeZone is null. Any
   * field that is not supplied keeps the current moment's value, and a null args gives the current
   * time. Each value is truncated to int, and Calendar's default lenient mode rolls over
   * out-of-range values, so month 12 of 2023 becomes January 2024.
   */
  public static long parseDate(String timeZone, Vector args)
  {
    Calendar calendar = Calendar.getInstance(timeZone != null ? TimeZone.getTimeZone(timeZone) : TimeZone.getDefault());

    if (args != null)
    {
      if (args.size() > 0) calendar.set(Calendar.YEAR, (int)((ScriptValue)args.elementAt(0)).toNumber().getNumber());
      if (args.size() > 1) calendar.set(Calendar.MONTH, (int)((ScriptValue)args.elementAt(1)).toNumber().getNumber());
      if (args.size() > 2) calendar.set(Calendar.DAY_OF_MONTH, (int)((ScriptValue)args.elementAt(2)).toNumber().getNumber());
      if (args.size() > 3) calendar.set(Calendar.HOUR_OF_DAY, (int)((ScriptValue)args.elementAt(3)).toNumber().getNumber());
      if (args.size() > 4) calendar.set(Calendar.MINUTE, (int)((ScriptValue)args.elementAt(4)).toNumber().getNumber());
      if (args.size() > 5) calendar.set(Calendar.SECOND, (int)((ScriptValue)args.elementAt(5)).toNumber().getNumber());
      if (args.size() > 6) { calendar.set(Calendar.MILLISECOND, (int)((ScriptValue)args.elementAt(6)).toNumber().getNumber());
      }
    }
    return calendar.getTime().getTime();
  }

  private ScriptValue getField(boolean utc, int field)
  {
    // An invalid stored time yields NaN without building a calendar.
    if (this.dateValue.asBoolean()) {
      return new ScriptValue(this.page, this.page.nanValue);
    }
    // The same instant is read in UTC or in the default zone, depending on utc.
    Calendar calendar = utc ? Calendar.getInstance(TimeZone.getTimeZone("UTC")) : Calendar.getInstance();
    calendar.setTime(new Date(this.dateValue.getNumber()));
    // Calendar counts the week's days from 1 for Sunday; scripts count them from 0.
    return new ScriptValue(this.page, calendar.get(field) - (field == Calendar.DAY_OF_WEEK ? 1 : 0));
  }

  // Sets one calendar field from args[index]; returns whether further arguments follow.
  private boolean setComponent(boolean utc, int field, Vector args, int index)
  {
    if ((args == null) || (args.size() < 1))
      this.page.throwError("Error", "Argument not optional");
    // Once the date is invalid, a setter leaves it invalid and stops the chain.
    if (this.dateValue.asBoolean()) {
      return false;
    }
    ScriptValue value = (ScriptValue)args.elementAt(index);

    // A valid number sets the field on a calendar that holds the current instant, so the other
    // fields are kept; leniency rolls over, so setDate(32) in January gives 1 February. An invalid
    // number makes the whole date NaN.
    if (!(value = value.toNumber()).asBoolean()) {
      Calendar calendar = utc ? Calendar.getInstance(TimeZone.getTimeZone("UTC")) : Calendar.getInstance();
      calendar.setTime(new Date(this.dateValue.getNumber()));
      calendar.set(field, (int)value.getNumber());
      this.dateValue.setNumber(calendar.getTime().getTime());
    }
    else {
      this.dateValue.assign(this.page.nanValue);
    }
    // The result drives the chained setters: it is true only when another argument follows this
    // index.
    if (index + 1 >= args.size()) {
      return false;
    }
    return true;
  }

  private void setYear(boolean utc, Vector args, int index)
  {
    // Chains year, then month, then day, one argument each, so setFullYear(2024, 1, 29) gives 29
    // February 2024.
    if (setComponent(utc, Calendar.YEAR, args, 0)) setMonth(utc, args, index + 1);
  }

  private void setMonth(boolean utc, Vector args, int index) {
    // Months count from 0; an extra argument goes on to set the day.
    if (setComponent(utc, Calendar.MONTH, args, index)) setDay(utc, args, index + 1);
  }

  private void setDay(boolean utc, Vector args, int index) {
    // The day ends the date chain, so any further arguments are ignored.
    setComponent(utc, Calendar.DAY_OF_MONTH, args, index);
  }

  private void setHours(boolean utc, Vector args, int index) {
    // Chains hours, then minutes, seconds and milliseconds, so setHours(10, 30) gives 10:30 and
    // leaves the seconds as they were.
    if (setComponent(utc, Calendar.HOUR_OF_DAY, args, 0)) setMinutes(utc, args, index + 1);
  }

  private void setMinutes(boolean utc, Vector args, int index) {
    if (setComponent(utc, Calendar.MINUTE, args, index)) setSeconds(utc, args, index + 1);
  }

  private void setSeconds(boolean utc, Vector args, int index) {
    if (setComponent(utc, Calendar.SECOND, args, index)) setMilliseconds(utc, args, index + 1);
  }

  private void setMilliseconds(boolean utc, Vector args, int index) {
    // Milliseconds end the time chain.
    setComponent(utc, Calendar.MILLISECOND, args, index);
  }
}
