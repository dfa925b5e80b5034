// Stand-in for the "vf" build of the Pangle ad SDK (com.bykv): one loaded express ad.
package com.bykv.vk.openvk;

public interface TTNtExpressObject {
}
