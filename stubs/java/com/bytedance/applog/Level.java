// Stand-in for the ByteDance analytics SDK's request detail level (com.bytedance.applog; no registry serves it).
package com.bytedance.applog;

public enum Level {
    L0,
    L1
}
