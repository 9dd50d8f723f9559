package unnamed;

/**
 * Math: the scripts call no Math functions, so the object has no properties.
 */
public class cf extends NativeFunction {
}
