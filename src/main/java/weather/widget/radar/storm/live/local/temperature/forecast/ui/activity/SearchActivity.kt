/*
 * An activity for finding a place and adding it to the saved locations. Typed or spoken text goes
 * to WeatherLoader, and the returned models are kept in searchResults. The same models, formatted
 * by LocationFormatter, become the lines of the search field's drop-down. Picking a line stores
 * that model in the database and finishes with RESULT_OK, unless a saved location already has the
 * same name with case ignored. The back arrow and the back key finish with RESULT_CANCELED.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.ui.activity

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import weather.loader.WeatherLoader
import viewbinding.RecyclerSearchBinding
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.basic.GeoActivity
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel
import weather.widget.radar.storm.live.local.temperature.forecast.utils.LocationFormatter
import java.util.Locale

class SearchActivity : GeoActivity() {
    /**
     * Assigned in onCreate before anything else reads it; getContainerView and every listener use
     * it, so none of them may run before that assignment.
     */
    private lateinit var binding: RecyclerSearchBinding

    /**
     * Registered in onCreate so the launcher exists before startSpeechRecognition can use it; its
     * callback feeds the first transcription into the same search path as typing.
     */
    lateinit var speechLauncher: ActivityResultLauncher<Intent>
    private var locationList: List<LocationModel> = emptyList()
    private var savedLocations: List<LocationModel>? = null
    /**
     * Holds the models from the latest completed search, in the order their formatted lines were
     * given to the adapter, so a line can be mapped back to its model.
     */
    val searchResults = ArrayList<LocationModel>()

    override fun getContainerView(): View = binding.coordinatorLayout

    private var suppressDropdown = true
    /**
     * One-shot guard: the first call to startSpeechRecognition clears it, and every later call
     * does nothing.
     */
    private var speechNotStarted = true

    /**
     * The result code is RESULT_OK only when a location was inserted, and no data intent is
     * attached. The card is made invisible before the exit transition runs.
     */
    private fun finishWithResult(added: Boolean) {
        setResult(if (added) RESULT_OK else RESULT_CANCELED, null)
        binding.searchCard.alpha = 0f

        ActivityCompat.finishAfterTransition(this)
    }

    private fun loadSavedLocations() {
        savedLocations = WeatherFlow.getDatabase().weatherDao.getAllLocations()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadSavedLocations()
        setupListeners()
        // Reads the current weather record with id 1. When it has a weatherStateId, that state and
        // its day flag are passed on; otherwise state 1 with day set to true is used.
        if (WeatherFlow.getDatabase()?.weatherDao?.getCurrent(1)?.weatherStateId != null) {
            applyWeatherState(
                WeatherFlow.getDatabase()?.weatherDao?.getCurrent(1)?.weatherStateId,
                WeatherFlow.getDatabase()?.weatherDao?.getCurrent(1)?.isWeatherStateIdDay
            )
        } else {
            applyWeatherState(1, true)
        }
        // Callers ask for voice input with the boolean extra "voice"; when it is absent the
        // default is false, and the field just takes focus.
        val doNavigateToVoice = intent.getBooleanExtra("voice", false)
        speechLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                val data: Intent? = result.data
                val results = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                // A cancelled recognizer or one with no candidates gives null or an empty list,
                // which leaves the field unchanged. Otherwise the first candidate becomes the
                // query.
                if (!results.isNullOrEmpty()) {
                    val query = results[0]
                    binding.searchInput.setText(query)
                    searchLocations(binding.searchInput.text.toString())
                }
            }
        if (doNavigateToVoice) startSpeechRecognition() else binding.searchInput.requestFocus()
    }

    @SuppressLint("ClickableViewAccessibility", "UseCompatLoadingForDrawables")
    private fun setupListeners() {
        binding.backArrow.setOnClickListener {
            // Finishing happens in the callback handed to showInterstitial, not directly on click.
            WeatherFlow.admobUtil.showInterstitial(this, 25) {
                finishWithResult(false)
            }
        }

        // Setting empty text fires onTextChanged with an empty sequence, which hides this button
        // again.
        binding.clearButton.setOnClickListener {
            binding.searchInput.setText("")
        }

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // count is the number of characters just inserted. A pure deletion gives 0, which
                // alone would hide the clear button and skip the search; what remains decides.
                if (s.isNotEmpty()) {
                    binding.clearButton.visibility = View.VISIBLE
                    searchLocations(binding.searchInput.text.toString())
                } else binding.clearButton.visibility = View.INVISIBLE
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Transparent dropdown background
        binding.searchInput.setDropDownBackgroundResource(android.R.color.transparent)

        // Gaining focus reopens the drop-down only while suppressDropdown is false.
        binding.searchInput.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus && !suppressDropdown) {
                    binding.searchInput.showDropDown()
                }
            }
        // Here shown is a position in the adapter's current, possibly filtered, list rather than
        // in searchResults.
        binding.searchInput.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, shown, _ ->
                // The drop-down may show the old results filtered by what was typed since, so the
                // line shown at the clicked position is looked up among the results.
                val position = searchResults.indexOfFirst { LocationFormatter.describe(it) == binding.searchInput.adapter.getItem(shown) }
                lifecycleScope.launch {
                    // This is a case-insensitive duplicate check on names using the default
                    // locale. For example, a saved "Paris" blocks a result named "paris". If the
                    // database is null, the chain yields null, which is not true, so the insert
                    // goes ahead.
                    val alreadyAdded = WeatherFlow.getDatabase()?.weatherDao?.getAllLocations()
                        ?.map { it.name?.lowercase(Locale.getDefault()) }
                        ?.contains(searchResults[position].name?.lowercase(Locale.getDefault())) == true
                    if (alreadyAdded) {
                        Toast.makeText(
                            this@SearchActivity,
                            getString(R.string.already_added),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@launch
                    }
                    // position indexes searchResults; the shown line is found there because
                    // both lists are refilled from the same results in the same order.
                    WeatherFlow.getDatabase()?.weatherDao?.insertLocations(searchResults[position])
                    finishWithResult(true)
                }

            }

        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = linearLayoutManager
        // The progress view starts fully transparent.
        binding.progressView.alpha = 0f
        val animatorSet = AnimatorInflater.loadAnimator(
            this@SearchActivity,
            R.animator.rotation
        ) as AnimatorSet
    }

    override fun onBackPressed() {
        // Unless the keyboard is forced visible, close the search with a cancelled result
        if (window.attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) finishWithResult(false) else super.onBackPressed()
    }

    /**
     * Each call builds a fresh WeatherLoader and a fresh list of lines. The success callback
     * replaces searchResults and the adapter together, which keeps both lists filled from the same
     * results in the same order.
     */
    private fun searchLocations(query: String) {
        val areaList = ArrayList<String>()
        WeatherLoader(null).searchLocations(query, this,
            object : WeatherLoader.Callback {
                override fun onLocationsLoaded(locationModelList: List<LocationModel>) {
                    searchResults.clear()
                    areaList.clear()
                    searchResults.addAll(locationModelList)
                    locationModelList.forEach {
                        // Lines are produced with the same formatter the click handler uses, so a
                        // clicked line compares equal to the line built from its model.
                        areaList.add(LocationFormatter.describe(it))
                    }
                    val adapter =
                        ArrayAdapter(
                            this@SearchActivity,
                            R.layout.simple_spinner_item,
                            R.id.spinnerItem,
                            areaList
                        )
                    binding.searchInput.setAdapter(adapter)

                    // Show the dropdown as soon as results arrive
                    if (!isDestroyed && !isFinishing) {
                        binding.searchInput.showDropDown()
                    }
                }

                override fun onError() {
                }

            })
    }

    /**
     * Waits 100 ms inside lifecycleScope and then launches the system recognizer. If no app
     * handles ACTION_RECOGNIZE_SPEECH, launch throws ActivityNotFoundException, and a toast is
     * shown instead.
     */
    fun startSpeechRecognition() {
        if (speechNotStarted) {
            speechNotStarted = false
            lifecycleScope.launch {
                delay(100)
                try {
                    val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                        putExtra(
                            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                        )
                        putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak Now...")
                    }
                    speechLauncher.launch(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        this@SearchActivity, "Your phone do not support speech recognition",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

    }
}
