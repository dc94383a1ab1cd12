/*
 * Passes a repository and an array of visitors to NodeBuilderBase unchanged.
 */
package unnamed;

public final class ArrayNodeBuilder extends NodeBuilderBase {
    public ArrayNodeBuilder(DnsRepository repository, ReadOnlyArrayIterator[] visitors) {
        super(repository, visitors);
    }
}
