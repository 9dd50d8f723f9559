package unnamed;

/**
 * The CMBrowseUrl host object (BrowseUrlHandler) under the name the results page registers.
 */
public class CmBrowseUrlCommand extends BrowseUrlHandler {
}
