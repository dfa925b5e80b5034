/*
 * Keeps at most maxSize entries in insertion order. put first removes any existing key so that it
 * moves to the end, then evicts the oldest entry when the map is full.
 */
package app.common;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class LimitedLinkedMap<K, V> {
  public LinkedHashMap<K, V> map;
  public int maxSize;

  public LimitedLinkedMap(int maxSize) {
    this.map = new LinkedHashMap<K, V>(maxSize);
    this.maxSize = maxSize;
  }

  public void put(K key, V value) {
    map.remove(key);
    if (maxSize == map.size()) {
      Iterator<K> iterator = map.keySet().iterator();
      K next = iterator.next();
      map.remove(next);
    }
    map.put(key, value);
  }
}
