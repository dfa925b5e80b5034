/*
 * Drives a search screen whose keyword and hot words live in a SearchViewModel shared with the
 * host activity. initLayout wires the input, buttons and a wrapping chip list; tapping a chip
 * searches its text. onActivityCreated binds the model, may prefill the keyword from the
 * process-wide ExpiringCache and starts loading hot words. onFirstVisible then focuses the input
 * and opens the keyboard. Searches run only when the activity is a SearchActivity.
 */
package app.feature.settings.ui.item.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.common.text.codec.decode.StringDecoder
import app.data.resource.ResultCallback
import app.ui.binding.SearchPageBinding
import app.search.SearchActivity
import app.weather.base.core.ui.adapter.ItemListAdapter
import app.base.cache.ExpiringCache
import app.base.component.BaseBindingFragment
import app.base.component.ScreenMetrics
import app.base.component.StateSafeActivity
import app.image.loader.result.Result2
import app.ui.drawable.TintedRectDrawable
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import kotlinx.coroutines.launch

class TagPickerFragment: BaseBindingFragment<ViewDataBinding>() {

    companion object {
    }

    /**
     * Activity-scoped, so every fragment of the same activity sees one keyword and hot-word state;
     * lazy, so it must first be read after attachment.
     */
    val viewModel: SearchViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
    }

    val adapter = ItemListAdapter()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        return SearchPageBinding.inflate(inflater, container, false)
    }

    override fun initLayout() {
        (binding as SearchPageBinding).searchInput.setOnEditorActionListener { _, actionId, _ ->
            if (
                actionId == EditorInfo.IME_NULL
                || actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_DONE
            ) {
                (binding as SearchPageBinding).searchButton.performClick()
            }
            // Returning true marks every editor action as handled, even ones that start no search.
            true
        }
        (binding as SearchPageBinding).clearButton.setOnClickListener {
            (activity as? StateSafeActivity)?.closeActivity()
        }
        (binding as SearchPageBinding).searchButton.setOnClickListener {
            // search with the trimmed keyword, ignoring blank input
            val key: CharSequence? = viewModel.keyword.value?.trim().let { if (it?.isEmpty() == true) null else it }
            // Example: "  rain " trims to "rain" and searches, while "   " trims to empty, becomes
            // null and does nothing.
            if (key != null) {
                (activity as? SearchActivity)?.let { viewModel.search(key.toString(), it) }
            }
        }
        (binding as SearchPageBinding).emptyText.setOnClickListener { (activity as? SearchActivity)?.let { viewModel.search("", it) } }
        // Tapping a SearchPresenter entry searches its own text without reading the keyword field.
        adapter.register(
            SearchPresenter::class, ItemAdapter(object : ResultCallback<SearchPresenter> {
                override fun accept(item: SearchPresenter) {
                    (activity as? SearchActivity)?.let { viewModel.search(item.text, it) }
                }
            })
        )
        (binding as SearchPageBinding).resultList.let {
            // Row direction with wrapping places entries left to right and starts a new line when
            // one fills.
            it.layoutManager = FlexboxLayoutManager(requireContext(), FlexDirection.ROW, FlexWrap.WRAP)
            it.addItemDecoration(FlexboxItemDecoration(requireContext()).apply {
                setDrawable(TintedRectDrawable(ScreenMetrics.itemSpacing()))
            })
            it.clipToPadding = false
            it.adapter = adapter
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (binding as SearchPageBinding).setSearchModel(viewModel)
        // create the shared cache on first use
        if (ExpiringCache.instance == null) {
            ExpiringCache.instance = ExpiringCache()
        }
        // Only a non-empty CharSequence cached under the decoded key prefills the keyword; a
        // missing, non-text or empty value leaves it unchanged.
        ExpiringCache.instance!!.get(StringDecoder.decode(byteArrayOf(), 218))?.let { it as? CharSequence }?.let {
            if (it.isEmpty()) null else it
        }
            ?.let { viewModel.keyword.value = it }
        viewModel.hotwordsSource.let {
            // Loading and Success both replace the list, a null value counting as empty, so the
            // final result overwrites any interim data; an Error keeps the current list.
            it.observe(viewLifecycleOwner, Observer<Result2<List<Any>>> { result ->
                when(result) {
                    is Result2.Loading -> adapter.submitList(result.value.orEmpty())
                    is Result2.Success -> adapter.submitList(result.value.orEmpty())
                    is Result2.Error -> {
                    }
                }
            })
        }
        val model = viewModel
        // viewModelScope outlives this view, so loading is cancelled only when the view model is
        // cleared.
        model.viewModelScope.launch {
            model.loadHotwords()
        }
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        (binding as SearchPageBinding).searchInput.post(Runnable {
            (binding as SearchPageBinding).searchInput.let {
                // Puts the caret after a prefilled keyword, for example at 4 for "rain"; empty
                // text keeps the default position.
                val pos: Int = it.text?.length ?: 0
                if (pos > 0) it.setSelection(pos)
                it.requestFocus()
            }
            (binding as SearchPageBinding).searchInput.let { the ->
                (the.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).
                showSoftInput(the, 0)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
