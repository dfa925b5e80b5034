package app.draw.comment;

/** A plain ad's page in the draw feed. */
public class DrawAdItem {
}
