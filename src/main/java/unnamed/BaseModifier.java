/*
 * Abstract UiModifier base that adds no members of its own.
 */
package unnamed;

public abstract class BaseModifier implements UiModifier {}
