package app.dp.news.item;

import app.net.holder.AbstractHolder;
import app.net.holder.Payload;

/**
 * Presenter of the news tabs page: it holds the page; the channels come from the settings and
 * each channel list loads through its own presenter.
 */
public class AdEventHandler extends AbstractHolder<Payload> {
}
