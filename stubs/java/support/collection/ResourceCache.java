// Stand-in for the content SDK's resource cache of the like emoji (icons and animations by key).
package support.collection;

public class ResourceCache<T> {
}
