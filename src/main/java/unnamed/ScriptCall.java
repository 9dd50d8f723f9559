/*
 * Runs a script method call given as text, such as f('x', 2), on a page as a scheduled task.
 * parseCall splits the text into a method name and a vector of argument values, and run passes
 * both to page.callMethod. When async is 0, run then asks the TaskScheduler to run the same object
 * again after delay. Only the words true, false, null and undefined become the page's matching
 * values. Every other argument, numbers included, becomes a string value after backslash escapes
 * are resolved.
 */
package unnamed;

import com.rennedor.util.TaskScheduler;
import java.util.Vector;

final class ScriptCall implements Runnable {
    /**
     * Interval passed to reschedule.
     */
    private int delay = -1;
    /**
     * Set from repeat; 0 makes run reschedule itself after each call.
     */
    private int async = 0;
    private Page page = null;
    private String name = null;
    private Vector args = new Vector();

    public ScriptCall(Monitor monitor, Page page, int repeat, int wait) {
        async = repeat;
        this.page = page;
        delay = wait;
        System.currentTimeMillis();
    }

    /**
     * Resolves backslash escapes. Each escape pair becomes one character, so the output never
     * outgrows the input array. "a\\nb" gives 'a', a newline and 'b', and an unknown escape such
     * as "\\q" gives '?'.
     */
    private static String unescape(String str) {
        int length = str.length();
        char[] chars = new char[length];
        int pos = 0;
        for (int i = 0; i < length; i++) {
            char ch;
            // A backslash in the last position has nothing to escape and is copied as it is.
            if ((ch = str.charAt(i)) == '\\' && i != length - 1) {
                switch ((ch = str.charAt(i + 1))) {
                    case 'b':
                        chars[pos] = '\b';
                        break;

                    default:
                        chars[pos] = '?';
                        break;

                    case 't':
                        chars[pos] = '\t';
                        break;

                    case 'n':
                        chars[pos] = '\n';
                        break;

                    case 'f':
                        chars[pos] = '\f';
                        break;

                    case 'r':
                        chars[pos] = '\r';
                        break;

                    case '0':
                        chars[pos] = 0;
                        break;

                    case '"':
                        chars[pos] = '"';
                        break;

                    case '\'':
                        chars[pos] = '\'';
                        break;

                    case '\\':
                        chars[pos] = '\\';
                        break;
                }
                // Two input characters were consumed, so i moves one extra step.
                pos++;
                i++;
            } else {
                chars[pos] = ch;
                pos++;
            }
        }

        return new String(chars, 0, pos);
    }

    /**
     * Turns one argument text into a value appended to args.
     */
    private void addArgument(String a) {
        char ch;
        // The four keywords are matched exactly and give the page's shared values; "True" or "2"
        // fall through to a string.
        if (a.equals("false")) {
            args.addElement(page.falseValue);
            return;
        }
        if (a.equals("true")) {
            args.addElement(page.trueValue);
            return;
        }
        if (a.equals("null")) {
            args.addElement(page.nullValue);
            return;
        }
        if (a.equals("undefined")) {
            args.addElement(page.undefinedValue);
            return;
        }
        int length = a.length();
        char[] chars = new char[length];
        int pos = 0;
        for (int i = 0; i < length - 1; i++) {
            if ((ch = a.charAt(i)) == '\\') {
                switch ((ch = a.charAt(i + 1))) {
                    case 'b':
                        chars[pos] = '\b';
                        break;

                    default:
                        chars[pos] = '?';
                        break;

                    case 't':
                        chars[pos] = '\t';
                        break;

                    case 'n':
                        chars[pos] = '\n';
                        break;

                    case 'f':
                        chars[pos] = '\f';
                        break;

                    case 'r':
                        chars[pos] = '\r';
                        break;

                    case 'O':
                        chars[pos] = 0;
                        break;

                    case '"':
                        chars[pos] = '"';
                        break;

                    case '\'':
                        chars[pos] = '\'';
                        break;

                    case '\\':
                        chars[pos] = '\\';
                        break;
                }
                pos++;
                i++;
            } else {
                chars[pos] = ch;
                pos++;
            }
        }
        // The stored value is built from unescape on the raw text.
        args.addElement(new ScriptValue(page, unescape(a)));
    }

    /**
     * Parses "name(arg, ...)" into name and args, clearing any previous arguments. Text without
     * '(' is taken whole as the name, with no arguments.
     */
    protected final void parseCall(String call) {
        if (call == null || call.length() == 0) {
            page.reportError("Error", "Invalid arguments.");
        }
        args.removeAllElements();
        int sp = call.indexOf('(');
        if (sp == -1) {
            name = call;
            return;
        }
        int end = call.length();
        // Trailing spaces and ';' are stepped over to reach the closing ')'. Any other trailing
        // character stops the scan and is reported as a missing ')'.
        for (; call.charAt(end - 1) != ')'; end--) {
            if (call.charAt(end - 1) != ' ' && call.charAt(end - 1) != ';')
                break;
        }

        if (call.charAt(end - 1) != ')') {
            page.reportError("Error", "Missing ) after argument list");
        }
        // Worked example: "f('x', 2);" gives end=9 at the ')' and name "f". The quoted x is read
        // up to the second quote. At the comma the outer loop goes round again, and 2 is the last
        // bare argument because no comma follows. args ends up holding the strings "x" and "2".
        name = call.substring(0, sp);
        sp++;
        for (; ; sp++) {
            boolean stringLiteral = false;
            char startChar = 0;
            // Leading blanks before each argument are skipped.
            for (; call.charAt(sp) == ' ' || call.charAt(sp) == '\t'; sp++) ;
            // A quoted argument may use either quote character, and only the same character closes
            // it.
            if (call.charAt(sp) == '\'' || call.charAt(sp) == '"') {
                startChar = call.charAt(sp);
                stringLiteral = true;
                sp++;
            }
            if (sp >= end) {
                page.reportError("Error", "Invalid arguments");
            }
            if (stringLiteral) {
                int p;
                // A quote preceded by a backslash is escaped and does not close the literal, so
                // the search moves on to the next one.
                for (p = call.indexOf(startChar, sp); ; p = call.indexOf(startChar, p + 1)) {
                    if (p <= 0 || call.charAt(p - 1) != '\\')
                        break;
                }

                if (p > 0) {
                    addArgument(call.substring(sp, p));
                } else {
                    page.reportError("Error", "Unterminated string literal");
                }
                // Moves just past the closing quote; the check below then expects blanks followed
                // by ',' or ')'.
                sp = p + 1;
            } else {
                int p;
                // A bare argument runs up to the next ','; the last one runs up to just before
                // ')', and empty parentheses give no argument.
                if ((p = call.indexOf(',', sp)) > 0) {
                    addArgument(call.substring(sp, p));
                    // sp is left on the comma; the outer loop's sp++ steps past it.
                    sp = p;
                } else {
                    if (sp < end - 1)
                        addArgument(call.substring(sp, end - 1));
                    break;
                }
            }
            if (sp >= end) {
                page.reportError("Error", "Missing ) after argument list");
            }
            // Between arguments only blanks may come before the next ',' or ')'.
            char test = call.charAt(sp);
            while (test != ',' && test != ')') {
                if (test != ' ' && test != '\t') {
                    page.reportError("Error", "Missing ) after argument list");
                    continue;
                }
                if (sp >= end - 1) {
                    page.reportError("Error", "Missing ) after argument list");
                    continue;
                }
                sp++;
                test = call.charAt(sp);
            }

            // A ')' ends the list; a ',' starts the next argument.
            if (test == ')')
                break;
        }

    }

    /**
     * The same name and args are used on every run; calling parseCall again replaces them.
     */
    public final void run() {
        page.callMethod(name, args);
        // Any async value other than 0 makes this a single run.
        if (async == 0)
            TaskScheduler.getInstance().reschedule(this, delay);
    }
}
