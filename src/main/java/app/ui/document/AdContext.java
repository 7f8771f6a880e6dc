package app.ui.document;

/**
 * A screen that hosts an ad slot (EmptyAdListener is built for one).
 */
public interface AdContext {
}
