// Stand-in for the GDT ad SDK's marker of an activity shown outside the app, such as a lock screen (ad service, not served by Maven Central).
package com.qq.e.base;

public interface IOutApp {
}
