/*
 * Plain holder of a slot's type, value and extra string.
 */
package app.news.model;

public class DynamicSlotInfo {

    public String slotType;
    public String slotValue;
    public String slotExtra;

}
