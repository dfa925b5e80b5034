// Stand-in for an obfuscated name of the content SDK's HTTP copy: the I/O failure a codec reports while reading response headers.
package com.bytedance.sdk.dp.proguard.bo;

import java.io.IOException;

public class o_2 extends IOException {
}
