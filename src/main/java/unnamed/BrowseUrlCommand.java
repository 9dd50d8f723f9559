package unnamed;

/**
 * The CMBrowseUrl host object (BrowseUrlHandler) under the name the details page registers.
 */
public class BrowseUrlCommand extends BrowseUrlHandler {
}
