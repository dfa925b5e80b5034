// Stand-in for the ad SDK's marker interface of the app's start activity (the SDK is not served by Maven Central).
package com.qq.e.base;

public interface IStart {
}
