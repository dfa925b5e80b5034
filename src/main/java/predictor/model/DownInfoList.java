/*
 * Wraps a public list of items, left null until some code assigns it.
 */
package predictor.model;

import java.util.ArrayList;

public class DownInfoList {
    public ArrayList<DownInfoItem> items;
}
