/*
 * Lets implementing types expose an integer tag through getTag.
 */
package unnamed;

public interface Tagged {
	int getTag();
}
