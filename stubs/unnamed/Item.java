/*
 * Stand-in for an unidentified list item with an id (ComposeLambda kind 2 marks it selected when a
 * set holds the id), kept as data.
 */
package unnamed;

public final class Item {
    public Object id;
}
