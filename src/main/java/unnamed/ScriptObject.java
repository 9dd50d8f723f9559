/*
 * Declares what a script object offers: three ways to call it with a page, an environment and a
 * parameter vector; get and set of its prototype; lookups by property name, by index, by value and
 * of a constructor; and enumeration of its keys.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public interface ScriptObject {
    ScriptValue call(Page page, Environment environment, Vector params);

    ScriptValue attach(Page page, Environment environment, Vector params);

    ScriptValue bindThis(Page page, Environment environment, Vector params);

    void setPrototype(ScriptObject prototype);

    ScriptObject getPrototype();

    ScriptValue getProperty(String name);

    ScriptValue setProperty(String name);

    ScriptValue property(String name);

    ScriptValue member(String name);

    ScriptValue get(String name);

    ScriptValue getMethod(String methodName);

    ScriptValue getLocal(String name);

    ScriptValue getGlobal(String name);

    ScriptValue getIndexed(int index);

    /**
     * The index may be an int or a script value; both forms return a ScriptValue.
     */
    ScriptValue getIndexed(ScriptValue index);

    ScriptValue getValueOf(ScriptValue key);

    ScriptValue getConstructor(String name);

    Enumeration keys();
}
