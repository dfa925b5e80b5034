/*
 * Gives Glide a loader for NullRequest models that never yields data: Factory builds it,
 * buildLoadData pairs a key from the model's string with NullFetcher, and that fetcher reports a
 * FileNotFoundException instead of a stream.
 */
package app.image.loader.request

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import java.io.FileNotFoundException
import java.io.InputStream

/** Loads nothing for a NullRequest: every load fails, so the request shows its error or placeholder. */
internal class NullRequestLoader : ModelLoader<NullRequest, InputStream> {

    override fun handles(model: NullRequest): Boolean = true

    /**
     * Width, height and options are ignored, so requests whose models print the same string share
     * one key.
     */
    override fun buildLoadData(model: NullRequest, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream> =
        ModelLoader.LoadData(ObjectKey(model.toString()), NullFetcher())

    private class NullFetcher : DataFetcher<InputStream> {
        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            // Fails at once on the calling thread, so cleanup and cancel have nothing to undo.
            callback.onLoadFailed(FileNotFoundException("null request"))
        }

        override fun cleanup() {}

        override fun cancel() {}

        override fun getDataClass(): Class<InputStream> = InputStream::class.java

        override fun getDataSource(): DataSource = DataSource.LOCAL
    }

    class Factory : ModelLoaderFactory<NullRequest, InputStream> {
        /**
         * Each build returns a fresh, stateless loader.
         */
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<NullRequest, InputStream> = NullRequestLoader()

        override fun teardown() {}
    }
}
