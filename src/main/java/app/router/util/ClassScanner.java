package app.router.util;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import java.util.Set;

/** Finds the app's classes in a package by reading its dex files. */
public final class ClassScanner {

    public static Set<String> scan(Context context, String packageName) throws Exception {
        return ClassUtils.getFileNameByPackageName(context, packageName);
    }
}
