package unnamed;

/**
 * Static side of Number: the scripts read no Number constants, so it has no properties.
 */
public class fc extends NativeFunction {
}
