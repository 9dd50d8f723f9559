package unnamed;

/**
 * Instance side of Date: a time value with its getters, setters and text forms.
 */
public class fl extends DateFunction {
}
