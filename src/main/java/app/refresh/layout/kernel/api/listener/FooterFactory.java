/*
 * Builds a Footer from a Context and a parent PackageDirResolver; with one method, it can be
 * written as a lambda.
 */
package app.refresh.layout.kernel.api.listener;

import android.content.Context;

import app.refresh.layout.kernel.api.component.Footer;
import app.refresh.layout.kernel.api.component.PackageDirResolver;

public interface FooterFactory {
    public Footer createFooter(Context context, PackageDirResolver parent);
}
