package unnamed;

/**
 * Instance side of Number: a number seen as an object (toString with a radix, valueOf).
 */
public class co extends PrimitiveWrapper {
}
