package unnamed;

/**
 * Instance side of Boolean: a boolean seen as an object (toString, valueOf).
 */
public class u extends PrimitiveWrapper {
}
