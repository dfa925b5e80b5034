// Stand-in for the GDT ad SDK's marker of an activity that may carry a banner (ad service, not served by Maven Central).
package com.qq.e.base;

public interface IInApp {
}
