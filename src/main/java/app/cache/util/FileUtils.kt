/*
 * Deletes files and directory trees, and formats byte counts for display. delete(String?) turns
 * the path into a File and passes it to delete(File?). That method sends directories to
 * deleteRecursively and deletes plain files directly. formatSize and formatSizeWithUnit use the
 * same bands: the unit steps up once a value reaches 1000 of the current unit, but each step
 * divides by 1024. getSizeUnit returns the unit for formatSize's bands, so joining the two gives
 * the same text as formatSizeWithUnit.
 */
package app.cache.util

import java.io.File
import java.util.Locale

object FileUtils {
    /**
     * 递归删除指定目录下所有文件及文件夹
     */
    fun deleteRecursively(dir: File): Boolean {
        // A directory that doesn't exist counts as already deleted, so the call reports success.
        if (!dir.exists()) {
            return true
        }
        // A plain file passed here is refused, not deleted; delete(File?) is the route for files.
        if (!dir.isDirectory) {
            return false
        }
        // listFiles gives null when the directory can't be read. Then only the final delete of the
        // directory itself runs, and it fails if entries remain.
        val files = dir.listFiles()
        if (null != files && files.size != 0) { // 检查文件夹中是否有文件
            for (file in files) { // 遍历文件夹中所有文件
                if (file.isFile) { // 判断是否为文件
                    // The first failure stops the walk and returns false. Entries already removed
                    // stay gone and the rest stay in place.
                    if (!file.delete()) { // 删除文件
                        return false
                    }
                } else if (file.isDirectory) {
                    if (!deleteRecursively(file)) { // 删除文件夹
                        return false
                    }
                }
            }
        }

        // Children must go first because File.delete only removes an empty directory.
        return dir.delete()
    }

    fun delete(path: String?): Boolean {
        // A null or empty path becomes null, which delete(File?) reports as false.
        val file = if (path != null && path.isNotEmpty()) File(path) else null
        return delete(file)
    }

    /**
     * 文件 Size 格式化
     */
    fun formatSize(size: Long): String {
        // Each band keeps about three significant digits. For example, 1000 gives 0.98, 5000 gives
        // 4.88, 50000 gives 48.8, and 500000 gives 488 after toInt truncates. Locale.getDefault
        // may print a comma as the decimal separator.
        val format: String =
            when {
                // Negative sizes also land in this band and print unchanged.
                size < 1000 -> String.format(Locale.getDefault(), "%d", size)
                size < 10 * 1024 -> String.format(Locale.getDefault(), "%1.2f", size / 1024.0f)
                size < 100 * 1024 -> String.format(Locale.getDefault(), "%1.1f", size / 1024.0f)
                size < 1000 * 1024 -> String.format(Locale.getDefault(), "%d", (size / 1024.0f).toInt())
                size < 10 * 1024 * 1024 -> String.format(
                    Locale.getDefault(),
                    "%1.2f",
                    size / 1024.0f / 1024
                )

                size < 100 * 1024 * 1024 -> String.format(
                    Locale.getDefault(),
                    "%1.1f",
                    size / 1024.0f / 1024
                )

                size < 1000 * 1024 * 1024 -> String.format(
                    Locale.getDefault(),
                    "%d",
                    (size / 1024.0f / 1024).toInt()
                )

                // The L suffix makes this product a Long. The earlier bounds still fit in Int:
                // 1000 * 1024 * 1024 is about 1.05 billion.
                size < 10 * 1024 * 1024 * 1024L -> String.format(
                    Locale.getDefault(),
                    "%1.2f",
                    size / 1024.0f / 1024 / 1024
                )

                size < 100 * 1024 * 1024 * 1024L -> String.format(
                    Locale.getDefault(),
                    "%1.1f",
                    size / 1024.0f / 1024 / 1024
                )

                size < 1000 * 1024 * 1024 * 1024L -> String.format(
                    Locale.getDefault(),
                    "%d",
                    (size / 1024.0f / 1024 / 1024).toInt()
                )

                else -> String.format(
                    Locale.getDefault(),
                    "%1.2f",
                    size / 1024.0f / 1024 / 1024 / 1024
                )
            }

        return format
    }

    /**
     * 文件 Size 带单位 格式化
     */
    fun formatSizeWithUnit(size: Long): String {
        // Same bands and rounding as formatSize with the unit appended, so 1000 gives 0.98KB and
        // 5000 gives 4.88KB.
        val format: String =
            when {
                size < 1000 -> String.format(Locale.getDefault(), "%dB", size)
                size < 10 * 1024 -> String.format(Locale.getDefault(), "%1.2fKB", size / 1024.0f)
                size < 100 * 1024 -> String.format(Locale.getDefault(), "%1.1fKB", size / 1024.0f)
                size < 1000 * 1024 -> String.format(Locale.getDefault(), "%dKB", (size / 1024.0f).toInt())
                size < 10 * 1024 * 1024 -> String.format(
                    Locale.getDefault(),
                    "%1.2fMB",
                    size / 1024.0f / 1024
                )

                size < 100 * 1024 * 1024 -> String.format(
                    Locale.getDefault(),
                    "%1.1fMB",
                    size / 1024.0f / 1024
                )

                size < 1000 * 1024 * 1024 -> String.format(
                    Locale.getDefault(),
                    "%dMB",
                    (size / 1024.0f / 1024).toInt()
                )

                size < 10 * 1024 * 1024 * 1024L -> String.format(
                    Locale.getDefault(),
                    "%1.2fGB",
                    size / 1024.0f / 1024 / 1024
                )

                size < 100 * 1024 * 1024 * 1024L -> String.format(
                    Locale.getDefault(),
                    "%1.1fGB",
                    size / 1024.0f / 1024 / 1024
                )

                size < 1000 * 1024 * 1024 * 1024L -> String.format(
                    Locale.getDefault(),
                    "%dGB",
                    (size / 1024.0f / 1024 / 1024).toInt()
                )

                else -> String.format(
                    Locale.getDefault(),
                    "%1.2fTB",
                    size / 1024.0f / 1024 / 1024 / 1024
                )
            }

        return format
    }

    /**
     * 删除指定文件或文件夹
     */
    fun delete(file: File?): Boolean {
        // A null file counts as a failed deletion.
        if (file == null) {
            return false
        }
        // Directories are checked first. A path that doesn't exist counts as deleted. Anything
        // that exists but is neither file nor directory returns false untouched.
        return when {
            file.isDirectory -> deleteRecursively(file)
            !file.exists() -> true
            else -> file.isFile && file.delete()
        }
    }

    /**
     * 文件 Size 默认单位
     */
    fun getSizeUnit(size: Long): String {
        // The bounds match formatSize, so 1000 bytes reports KB, which pairs with its 0.98.
        return when {
            size < 1000 -> "B"
            size < 1000 * 1024 -> "KB"
            size < 1000 * 1024 * 1024 -> "MB"
            size < 1000 * 1024 * 1024 * 1024L -> "GB"
            else -> "TB"
        }
    }
}
