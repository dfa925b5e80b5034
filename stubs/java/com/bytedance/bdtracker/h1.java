// Stand-in for the ByteDance analytics SDK's session store type (com.bytedance.bdtracker, no registry serves it); only held as a field.
package com.bytedance.bdtracker;

public class h1 {
}
