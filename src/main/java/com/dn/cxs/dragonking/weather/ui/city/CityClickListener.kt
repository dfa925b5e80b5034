/*
 * Handles taps on the city-selection screen by an integer code: 0 closes the host's activity, 1
 * requests a new location that will be selected, and 2 clears the search box and hides the
 * keyboard.
 */
package com.dn.cxs.dragonking.weather.ui.city

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class CityClickListener(
    private val type: Int, private val host: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Any other code does nothing, and the host must be a SelectCityFragment or the cast
        // throws.
        when (type) {
            0 -> {
                (host as SelectCityFragment).requireActivity().finish()
            }

            1 -> {
                (host as SelectCityFragment).requestLocation(true)
            }

            2 -> {
                (host as SelectCityFragment).cityBinding.selectSearchEt.setText("")
                (host as SelectCityFragment).requireContext().run {
                    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(
                        (host as SelectCityFragment).requireView().windowToken, InputMethodManager.HIDE_NOT_ALWAYS
                    )
                }
            }
        }
    }
}
