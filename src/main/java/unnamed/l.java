package unnamed;

/**
 * Static side of Date: the scripts read no Date statics, so it has no properties.
 */
public class l extends NativeFunction {
}
