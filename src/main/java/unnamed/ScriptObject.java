package unnamed;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A script-side object: it offers property, method, local, global and indexed lookup, a prototype
 * chain and key enumeration.
 */
public interface ScriptObject {
    void call(Page page, Environment environment, Vector params);

    void setPrototype(ScriptObject prototype);

    ScriptObject getPrototype();

    ScriptValue getProperty(String params);

    ScriptValue getMethod(String methodName);

    ScriptValue getLocal(String methodName);

    ScriptValue getGlobal(String value);

    ScriptValue getIndexed(int index);

    ScriptValue getValueOf(ScriptValue param);

    ScriptValue getConstructor(String param);

    Enumeration keys();
}
