/*
 * Shows a full-height bottom sheet for searching places and reports the chosen GeoPlace.
 * showLocationPicker fetches the current location first, except for full-address searches, then
 * builds the sheet. Typing runs a GeoLocator search whose results fill SuggestionAdapter, and
 * tapping a row records the place and dismisses the sheet. The dismiss listener calls
 * PlaceSelectionListener only when a choice was recorded. The adapter callback, the text watcher
 * and the dismiss listener share selectedLocation and locationChosen through closures.
 */
package meltebex.com.meltebex2_0.helper

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.location.Location
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.models.GeoPlace
import meltebex.com.meltebex2_0.databinding.LocationAutocompleteBindingBase
import meltebex.com.meltebex2_0.databinding.LocationSearchItemBinding
import meltebex.com.meltebex2_0.datamanagement.GeoLocator
import meltebex.com.meltebex2_0.ui.EmptyTextWatcher
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

object PlaceSearchHelper {

	/**
	 * The place is null when the user cleared the field or when handling the chosen row threw.
	 */
	interface PlaceSelectionListener {
		fun onLocationSelected(geoPlace: GeoPlace?)
	}

	/**
	 * Two of the three permission-callback values are ignored; only the current location is passed
	 * on, and it stays null for full-address searches.
	 */
	fun showLocationPicker(activity: AppCompatActivity, hint: String, value: String?, iconStart: Int, iconTint: Int, showIconOnResults: Boolean, isFullAddressSearch: Boolean, listener: PlaceSelectionListener) {

		if(!isFullAddressSearch) {
			LocationManager.checkLocationPermissions(activity) { currentLocation, _, _ ->
				showDialog(activity, hint, value, iconStart, iconTint, showIconOnResults, isFullAddressSearch, currentLocation, listener)
			}
		} else {
			showDialog(activity, hint, value, iconStart, iconTint, showIconOnResults, isFullAddressSearch, null, listener)
		}
	}

	private fun showDialog(activity: AppCompatActivity, hint: String, value: String?, iconStart: Int, iconTint: Int, showIconOnResults: Boolean, isFullAddressSearch: Boolean, currentLocation: Location?, listener: PlaceSelectionListener) {
		val dialog = BottomSheetDialog(activity)
		val binding = LocationAutocompleteBindingBase.inflate(LayoutInflater.from(activity))
		dialog.setContentView(binding.root)

		binding.autoCompleteLocationInput.setStartIconDrawable(ContextCompat.getDrawable(binding.root.context, iconStart))
		binding.autoCompleteLocationInput.setStartIconTintList(ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, iconTint)))
		binding.autoCompleteLocationInput.hint = hint
		binding.autocompleteLocationEdit.setText(value ?: "")
		// Kept so the original end icon can be put back after each search, because switching
		// endIconMode replaces the drawable.
		val endIconDrawable = binding.autoCompleteLocationInput.endIconDrawable

		var selectedLocation: GeoPlace? = null
		// locationChosen decides whether dismissing reports anything. Closing through focus loss
		// or the keyboard action without a pick or a clear reports nothing.
		var locationChosen = false

		var autoFillDisposable: Disposable? = null
		// When showIconOnResults is false the adapter gets a null icon, which also drops the
		// "recents" header row.
		val adapter = SuggestionAdapter(binding.autocompleteLocationEdit, if(showIconOnResults) iconStart else null, isFullAddressSearch, currentLocation, object : SuggestionAdapter.SuggestionSelectedListener {
			override fun onSuggestionSelected(place: GeoPlace?) {
				try {
					if(place != null) {
						// Recent places are saved only for non-full-address searches, which are
						// the only ones whose empty list shows recents.
						if(!isFullAddressSearch) { AppPrefs.saveRecentPlace(place) }
						selectedLocation = place
						locationChosen = true
						dialog.dismiss()
					} else {
						Timber.e("#LOCATION SEARCH non valid selection made")
					}
				} catch (e: Exception) {
					Timber.e(e, "Location selection failed")
					selectedLocation = null
					locationChosen = true
					dialog.dismiss()
				}
			}
		})

		binding.suggestions.adapter = adapter

		binding.autocompleteLocationEdit.addTextChangedListener(object : EmptyTextWatcher() {
			override fun afterTextChanged(s: Editable) {
				// Edits are ignored while the field is unfocused.
				if(binding.autocompleteLocationEdit.hasFocus()) {
					val chars = s.toString()
					// Clearing the field counts as a choice of "no place", so a later dismiss
					// reports null. The empty update lets the adapter show the current location
					// and recents.
					if(chars.isBlank()) {
						autoFillDisposable.let { it?.dispose() }
						locationChosen = true
						selectedLocation = null
						adapter.updateSuggestions(listOf())
					} else {
						// Disposing the previous search drops its result if it is still within its
						// 500 ms delay, so an older query cannot overwrite a newer one.
						autoFillDisposable.also { it?.dispose() }
						GeoLocator.instance.searchGeoPlaces(chars, isFullAddressSearch, currentLocation)
							.delay(500, TimeUnit.MILLISECONDS)
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.doOnSubscribe {
								// The clear icon is hidden and the progress bar shown while a
								// search runs. doFinally and doOnDispose both restore them,
								// covering completion, error and replacement by a newer keystroke.
								binding.apply {
									autoCompleteLocationInput.endIconMode = TextInputLayout.END_ICON_NONE
									progressBar.visibility = View.VISIBLE
								}
							}
							.doFinally{
								binding.apply {
									autoCompleteLocationInput.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
									autoCompleteLocationInput.endIconDrawable = endIconDrawable
									progressBar.visibility = View.GONE
								}
							}
							.doOnDispose {
								binding.apply {
									autoCompleteLocationInput.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
									autoCompleteLocationInput.endIconDrawable = endIconDrawable
									progressBar.visibility = View.GONE
								}
							}
							.also { autoFillDisposable = it.subscribe(
								{ filteredSuggestions -> adapter.updateSuggestions(filteredSuggestions) },
								{ error -> adapter.updateSuggestions(listOf()); Timber.e(error, "SEARCH FAILED") }
							)}
					}
				}
			}
		})

		// Leaving the field closes the sheet. Gaining focus resets the list to current location
		// and recents.
		binding.autocompleteLocationEdit.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
			if (!hasFocus) {
				dialog.dismiss()
			} else {
				adapter.updateSuggestions(listOf())
			}
		}

		dialog.setOnDismissListener {
			DialogUtils.hideKeyboard(binding.autocompleteLocationEdit)
			if(locationChosen) {
				locationChosen = false
				// The flag is reset first so the listener fires at most once for each recorded
				// choice.
				listener.onLocationSelected(selectedLocation)
			}
			dialog.dismiss()
		}

		binding.autocompleteLocationEdit.setKeyBoardListener(object : ClearFocusTextInputEditText.KeyBoardListener {
			override fun onKeyboardAction() {
				dialog.dismiss()
			}
		})

		// design_bottom_sheet is the Material dialog's container. Matching the parent's height,
		// disabling fit-to-contents and dragging, and forcing STATE_EXPANDED keeps the sheet fixed
		// at full height.
		dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { bottomSheet ->
			bottomSheet.layoutParams?.let {
				it.height = ViewGroup.LayoutParams.MATCH_PARENT
				bottomSheet.layoutParams = it
			}
			val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
			bottomSheetBehavior.setFitToContents(false)
			bottomSheetBehavior.setDraggable(false)
			bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
		}

		DialogUtils.showKeyboard(binding.autocompleteLocationEdit)
		dialog.show()
	}

	//region View Adapter
	private class SuggestionAdapter(
			private val autoCompleteTextView: TextInputEditText,
			private val iconStart: Int?,
			private val isFullAddressSearch: Boolean,
			private val currentLocation: Location?,
			private val listener: SuggestionSelectedListener,
	) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

		/**
		 * displayList and masterList are parallel, index for index. A null in masterList marks the
		 * non-clickable "recents" header.
		 */
		private val displayList: ArrayList<String> = arrayListOf()
		private val masterList: ArrayList<GeoPlace?> = arrayListOf()
		/**
		 * True when row 0 is the reverse-geocoded current location, which onBindViewHolder labels.
		 */
		private var currentLocationIsFirst = false

		interface SuggestionSelectedListener{
			fun onSuggestionSelected(place: GeoPlace?)
		}

		@SuppressLint("NotifyDataSetChanged")
		fun updateSuggestions(suggestions: List<GeoPlace>) {
			// Results that arrive after the field lost focus are discarded, and the list is left
			// unchanged.
			if(!autoCompleteTextView.hasFocus()) { return }

			currentLocationIsFirst = false
			masterList.clear()
			displayList.clear()

			if(!isFullAddressSearch && currentLocation != null) {
				// If reverse geocoding returns null, no current-location row is added.
				GeoLookup.getInstance().reverseGeocode(currentLocation.latitude, currentLocation.longitude)?.let {
					masterList.add(it)
					displayList.add(it.address)
					currentLocationIsFirst = true
				}
			}
			suggestions.forEach {
				masterList.add(it)
				displayList.add(it.address)
			}

			//add recents if empty
			if(suggestions.isEmpty() && !isFullAddressSearch) {
				// Example with empty suggestions, a current location, an icon and two recents:
				// rows are current location, "recents" header, recent 1 and recent 2, giving
				// getItemCount 4.
				AppPrefs.getRecentPlaces().also { if(it.isNotEmpty()) {
					// The header is added only when an icon is set, so without an icon the recents
					// follow with no header row.
					iconStart?.let {
						masterList.add(null)
						displayList.add(App.getInstance().getString(R.string.recents))
					}
					it.forEach {
						masterList.add(it)
						displayList.add(it.address)
					}
				}}
			}

			notifyDataSetChanged()
		}

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
			val itemBinding = LocationSearchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			return SuggestionViewHolder(itemBinding.root)
		}

		/**
		 * Holders are reused, so visibility and clickability are reset before each bind.
		 */
		override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
			(DataBindingUtil.getBinding<LocationSearchItemBinding>(holder.itemView) as LocationSearchItemBinding?)?.apply binding@{

				//reset state
				textLabel.isVisible = false
				textMain.isVisible = true
				itemIcon.isVisible = false
				holder.itemView.isClickable = true

				iconStart?.let {
					itemIcon.setImageDrawable(ContextCompat.getDrawable(this.root.context, it))
					itemIcon.isVisible = true
				}

				textMain.text = displayList[position]
				val geoPlace = masterList[position]

				when {
					// The current-location check comes first, so row 0 gets its label even though
					// its place is non-null. Only header rows reach the null branch.
					currentLocationIsFirst && position == 0 -> {
						textLabel.text = App.getInstance().getString(R.string.current_location)
						textLabel.isVisible = true
					}
					geoPlace == null -> {
						itemIcon.isVisible = false
						holder.itemView.isClickable = false
					}
				}

				// The click looks up masterList at click time using the bound position, and header
				// rows (null) do nothing.
				holder.itemView.setOnClickListener {
					if(masterList[position] == null) { return@setOnClickListener }
					listener.onSuggestionSelected(masterList[position])
				}
			}
		}

		override fun getItemCount(): Int = displayList.size

		inner class SuggestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
	}
	//endregion
}
