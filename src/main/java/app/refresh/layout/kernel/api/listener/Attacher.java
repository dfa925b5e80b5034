/*
 * A single callback that receives a Context along with the PackageDirResolver layout.
 */
package app.refresh.layout.kernel.api.listener;

import android.content.Context;

import app.refresh.layout.kernel.api.component.PackageDirResolver;

public interface Attacher {

    public void attach(Context context, PackageDirResolver layout);
}
