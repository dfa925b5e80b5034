/*
 * Empty abstract base that marks subclasses as AdCard.AdMarker implementations.
 */
package app.ad.widget.card;

public abstract class BaseAdEventHandler implements AdCard.AdMarker {

}
