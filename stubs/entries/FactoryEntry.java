/* Stand-in for a library internal, renamed: an entry and its factory. */
package entries;

import factories.DefaultFactory;

public class FactoryEntry {
    public final DefaultFactory factory;

    public FactoryEntry(DefaultFactory factory) {
        this.factory = factory;
    }
}
