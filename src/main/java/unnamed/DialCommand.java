package unnamed;

/**
 * The CMDial host object (AppClass) under the name the details page registers.
 */
public class DialCommand extends AppClass {
}
