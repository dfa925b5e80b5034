// Stand-in for the "ob" build of the Pangle ad SDK (com.ttshell): the one placeholder ad that every load
// answers with (the app's loaders only count what they get, so it holds nothing).
package com.ttshell.sdk.api;

final class PlaceholderOb implements TTNativeExpressOb, TTFeedOb, TTRewardVideoOb {
}
