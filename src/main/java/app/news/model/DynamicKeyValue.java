/*
 * Plain mutable pair of a string key and a string value.
 */
package app.news.model;

public class DynamicKeyValue {
    public String key;
    public String value;

}
