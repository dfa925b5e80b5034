package app.module.common.thirdparty.news

import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.core.Observable

/** A news page built by the third-party news provider: given its page config, it builds the fragment. */
interface NewsHost {
    fun setConfig(config: Any)

    fun build(): Observable<Fragment>
}
