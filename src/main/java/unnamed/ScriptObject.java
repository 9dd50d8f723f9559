package unnamed;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A script-side object: it offers property, method, local, global and indexed lookup, a prototype
 * chain and key enumeration.
 */
public interface ScriptObject {
    ScriptValue call(Page page, Environment environment, Vector params);

    ScriptValue attach(Page page, Environment environment, Vector params);

    ScriptValue bindThis(Page page, Environment environment, Vector params);

    void setPrototype(ScriptObject prototype);

    ScriptObject getPrototype();

    ScriptValue getProperty(String params);

    ScriptValue setProperty(String params);

    ScriptValue property(String params);

    ScriptValue member(String params);

    ScriptValue get(String params);

    ScriptValue getMethod(String methodName);

    ScriptValue getLocal(String methodName);

    ScriptValue getGlobal(String value);

    ScriptValue getIndexed(int index);

    ScriptValue getIndexed(ScriptValue index);

    ScriptValue getValueOf(ScriptValue param);

    ScriptValue getConstructor(String param);

    Enumeration keys();
}
