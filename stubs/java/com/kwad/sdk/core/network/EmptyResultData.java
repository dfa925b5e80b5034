// Stand-in for the Kuaishou SDK empty API result.
package com.kwad.sdk.core.network;

public class EmptyResultData {
}
