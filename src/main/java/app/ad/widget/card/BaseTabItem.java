/*
 * Empty abstract base through which subclasses implement AdCard.NamedItem.
 */
package app.ad.widget.card;

public abstract class BaseTabItem implements AdCard.NamedItem {

}
