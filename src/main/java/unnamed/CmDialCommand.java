package unnamed;

/**
 * The CMDial host object (AppClass) under the name the results page registers.
 */
public class CmDialCommand extends AppClass {
}
